package com.welrevex.adabazi

import android.os.Looper
import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.prefs.Preferences
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Closes the app's database and drops it and the preferences, so the next test opens both anew. */
fun resetAppStores() {
    ContentDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        .run { (get(null) as ContentDatabase?)?.close(); set(null, null) }
    Preferences::class.java.getDeclaredField("preferences").apply { isAccessible = true }.set(null, null)
}

fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Runs the main looper until [get] gives a value, and returns it. */
fun <T> waitFor(get: () -> T?): T {
    repeat(300) {
        idle(50)
        get()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}
