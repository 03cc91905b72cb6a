// Stand-in for Google Play services' com.google.android.gms.common.GoogleApiAvailability (see
// ConnectionResult): whether the Play services app (com.google.android.gms) is installed and enabled
// on the device, and its version, read from the package manager.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class GoogleApiAvailability {
    private static final String GMS_PACKAGE = "com.google.android.gms";
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * Checks only that the package is installed and enabled; the real method also checks its
     * signature and version, answering SERVICE_VERSION_UPDATE_REQUIRED or SERVICE_INVALID when
     * they fail.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        PackageInfo info = packageInfo(context);
        if (info == null) return ConnectionResult.SERVICE_MISSING;
        return info.applicationInfo != null && !info.applicationInfo.enabled
                ? ConnectionResult.SERVICE_DISABLED : ConnectionResult.SUCCESS;
    }

    public int getApkVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public String getErrorString(int errorCode) {
        switch (errorCode) {
            case ConnectionResult.SUCCESS: return "SUCCESS";
            case ConnectionResult.SERVICE_MISSING: return "SERVICE_MISSING";
            case ConnectionResult.SERVICE_DISABLED: return "SERVICE_DISABLED";
            default: return "UNKNOWN_ERROR_CODE(" + errorCode + ")";
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
