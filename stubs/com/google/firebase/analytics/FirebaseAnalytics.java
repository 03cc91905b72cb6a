// Stand-in for Firebase Analytics' com.google.firebase.analytics.FirebaseAnalytics, which no
// registry here serves. It holds only what utils/Events.java calls: each event is written to the
// Android log (tag "FirebaseAnalytics") with its parameters instead of being sent to Firebase.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    /**
     * Ignores the context, which the real getInstance uses to set up collection.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "Logging event: " + name + ", params: " + params);
    }
}
