/*
 * Sends named events to Firebase Analytics, stamping each one with the current time; the
 * two-argument form logs an event with no parameters of its own.
 */
package com.welrevex.adabazi.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.sql.Timestamp;

public class Events {
    public static void log(Context context, String event, Bundle bundle) {
        // With a null context nothing is logged, since FirebaseAnalytics needs the context to get
        // its instance.
        if (context != null) {
            // A caller's bundle is modified in place, so it ends up holding the added "time"
            // entry.
            if (bundle == null) bundle = new Bundle();
            bundle.putString("time", new Timestamp(System.currentTimeMillis()).toString());
            FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
        }
    }

    public static void log(Context context, String event) {
        log(context, event, null);
    }

    public static void error(Throwable error) {
    }

}
