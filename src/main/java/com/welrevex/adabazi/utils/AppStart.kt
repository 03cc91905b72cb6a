/*
 * Applies the app typeface and the stored language, the language by changing the JVM default
 * locale and the given context's resource configuration.
 */
package com.welrevex.adabazi.utils

import android.content.Context
import android.content.res.Configuration
import com.welrevex.adabazi.Utilities.AppConfiguration
import com.welrevex.adabazi.data.local.prefs.Preferences
import java.util.Locale

/** Replaces the default sans-serif typeface with the app font, as the older AppConfiguration does. */
fun setFontApp(context: Context) = AppConfiguration.setFontApp(context)

/**
 * Applies the stored language (LANGUAGE_CODE, "fa" when unset) to the default locale and to the
 * context's resources.
 */
fun localization(context: Context) {
    val locale = Locale(Preferences.getInstance(context).getLanguageCode("fa"))
    // Locale.setDefault affects formatting in the whole process, not just this context.
    Locale.setDefault(locale)
    // Works on a copy of the current configuration, so only updateConfiguration changes what the
    // resources use.
    val config = Configuration(context.resources.configuration)
    config.setLocale(locale)
    @Suppress("DEPRECATION")
    context.resources.updateConfiguration(config, context.resources.displayMetrics)
}
