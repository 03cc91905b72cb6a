/*
 * Normalises digits and yeh for display and storage, and offers Kotlin extension forms of the text
 * and network helpers.
 */
package com.welrevex.adabazi.utils

import android.content.Context
import com.welrevex.adabazi.Utilities.AppConfiguration

/**
 * Text as the app shows and stores it: ASCII digits become Persian digits and the Arabic yeh
 * (U+064A) becomes the Persian yeh (U+06CC), as the older AppConfiguration.synchronizeNumber and
 * ContentDatabase did for the Persian language.
 */
fun synchronizeText(text: String): String {
    // Sized to the input, since each character maps to exactly one character.
    val builder = StringBuilder(text.length)
    for (c in text) {
        builder.append(
            when (c) {
                in '0'..'9' -> '۰' + (c - '0')
                '\u064A' -> '\u06CC'
                else -> c
            }
        )
    }
    return builder.toString()
}

// Named apart on the JVM: both forms would otherwise compile to synchronizeText(String).
@JvmName("synchronizeTextOf")
fun String.synchronizeText(): String = synchronizeText(this)

/** True when the device has an active, connected network (the older AppConfiguration's check). */
fun isNetworkAvailable(context: Context): Boolean = AppConfiguration.isNetworkAvailable(context)

@JvmName("isNetworkAvailableOn")
fun Context.isNetworkAvailable(): Boolean = isNetworkAvailable(this)
