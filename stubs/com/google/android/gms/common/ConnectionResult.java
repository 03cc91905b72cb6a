// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult, which no
// registry here serves without the gms Task classes that stubs/ already stands in for: the status codes.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_DISABLED = 3;
}
