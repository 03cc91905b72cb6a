// Stands in for the Adivery ad SDK's entry point (com.adivery:sdk, not served here): configure()
// keeps the application and its app id for the ad requests that follow.
package com.adivery.sdk;

import android.app.Application;

public final class Adivery {

    static Application application;
    static String appId;

    private Adivery() {
    }

    public static void configure(Application app, String id) {
        application = app;
        appId = id;
    }
}
