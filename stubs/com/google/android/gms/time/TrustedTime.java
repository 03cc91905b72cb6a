// Stand-in for Google Play services' com.google.android.gms.time.TrustedTime (play-services-time,
// which no registry here serves). This device has no trusted-time service: the client it makes knows
// no trusted time (see TrustedTimeClient).
package com.google.android.gms.time;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TrustedTime {
    private TrustedTime() {
    }

    public static Task<TrustedTimeClient> createClient(Context context) {
        return Tasks.forResult(new TrustedTimeClient());
    }
}
