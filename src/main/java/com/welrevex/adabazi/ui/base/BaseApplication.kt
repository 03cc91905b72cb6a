/*
 * Process-wide startup that installs MultiDex, applies the app font and configures the Adivery
 * SDK. Sentry's AppStartMetrics calls come first, before super.onCreate, and last, after all the
 * other setup.
 */
package com.welrevex.adabazi.ui.base

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.adivery.sdk.Adivery
import com.welrevex.adabazi.utils.setFontApp
import io.sentry.android.core.performance.AppStartMetrics

class BaseApplication: Application() {

    override fun onCreate() {
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()
        val context: Context = this
        MultiDex.install(context)
        setFontApp(context)
        Adivery.configure(this, "YOUR_ADIVERY_APP_ID")
        AppStartMetrics.onApplicationPostCreate(this)
    }

}
