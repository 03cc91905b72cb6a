package com.welrevex.adabazi.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import com.welrevex.adabazi.data.local.prefs.Preferences
import java.util.Locale

/**
 * Replaces the default sans-serif typeface with the app font (assets/fonts/shabnam.ttf). Any
 * failure, such as a missing asset or a field that can't be set, is printed and the platform font
 * stays.
 */
fun setFontApp(context: Context) {
    try {
        val typeface = Typeface.createFromAsset(context.assets, "fonts/shabnam.ttf")
        val field = Typeface::class.java.getDeclaredField("SANS_SERIF")
        field.isAccessible = true
        field.set(null, typeface)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Applies the stored language (LANGUAGE_CODE, "fa" when unset) to the default locale and to the
 * context's resources.
 */
fun localization(context: Context) {
    val locale = Locale(Preferences.getInstance(context).getLanguageCode("fa"))
    Locale.setDefault(locale)
    val config = Configuration(context.resources.configuration)
    config.setLocale(locale)
    @Suppress("DEPRECATION")
    context.resources.updateConfiguration(config, context.resources.displayMetrics)
}
