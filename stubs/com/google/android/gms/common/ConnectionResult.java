// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult: the status codes.
// (play-services-base is served, but it brings play-services-tasks, whose Task stubs/ already stands in for.)
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_DISABLED = 3;
}
