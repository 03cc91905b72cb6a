// Stand-in for Google Play services' com.google.android.gms.time.TrustedTimeClient (see TrustedTime):
// with no trusted-time signal on this device it answers null, as the real client does when it has none.
package com.google.android.gms.time;

public class TrustedTimeClient {
    TrustedTimeClient() {
    }

    public Long computeCurrentUnixEpochMillis() {
        return null;
    }
}
