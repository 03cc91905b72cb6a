// Stand-in for Google Play services' com.google.android.gms.tasks.Tasks, which no registry here
// serves: only forResult, which the FirebaseMessaging stand-in uses for its token.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result);
    }
}
