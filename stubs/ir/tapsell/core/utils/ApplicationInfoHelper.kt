// Stand-in for the Tapsell SDK's ir.tapsell.core.utils.ApplicationInfoHelper (missing from the copy):
// the app's manifest meta-data and the package that installed it.
package ir.tapsell.core.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

class ApplicationInfoHelper(private val context: Context) {
    fun getManifestMetaData(): Bundle? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData

    fun getInstallerPackageName(): String? = try {
        if (Build.VERSION.SDK_INT >= 30) context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        else @Suppress("DEPRECATION") context.packageManager.getInstallerPackageName(context.packageName)
    } catch (e: Exception) {
        null
    }

    fun isAppInstalledFromGooglePlay(): Boolean = getInstallerPackageName() == "com.android.vending"
}
