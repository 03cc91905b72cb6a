/*
 * Shared helpers for the Robolectric tests. They drop the app's database and preferences
 * singletons between tests and advance the paused main looper in small steps, with real sleeps
 * between steps so background work can finish. They also run Room work off the main thread, read
 * the latest toast, and flip Retrofit's platform detection so its callbacks land on the main
 * looper.
 */
package com.welrevex.adabazi

import android.os.Looper
import android.widget.TextView
import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.prefs.Preferences
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Closes the app's database and drops it and the preferences, so the next test opens both anew. */
fun resetAppStores() {
    ContentDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        .run { (get(null) as ContentDatabase?)?.close(); set(null, null) }
    Preferences::class.java.getDeclaredField("preferences").apply { isAccessible = true }.set(null, null)
}

fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Until [done] holds (20 s at most), runs the main looper [step] ms at a time, letting half that real time pass between. */
fun waitUntil(what: String = "the condition", step: Long = 50, done: () -> Boolean) {
    // The 20 s limit is wall-clock time, not looper time; with the default step of 50, each pass
    // sleeps 25 ms, so at most about 800 passes fit.
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        idle(step)
        Thread.sleep(step / 2)
    }
}

/** Runs the main looper until [get] gives a value, and returns it. */
fun <T> waitFor(get: () -> T?): T {
    var got: T? = null
    idle(50)
    // The value that passes the check is captured in got, so get is not called again after the
    // loop, and got!! cannot fail because the loop ends only on a non-null value.
    waitUntil { get().also { got = it } != null }
    return got!!
}

/** Runs [work] on a thread of its own and waits for it (Room refuses the main thread). */
fun <T> offMain(work: () -> T): T {
    var result: Result<T>? = null
    // run here is Kotlin's scope function, not Thread.run(): start then join blocks the caller
    // until work ends, and runCatching carries any exception over to be rethrown by getOrThrow.
    Thread { result = runCatching(work) }.run { start(); join() }
    return result!!.getOrThrow()
}

/** The text of the app's latest toast (its own toast layout). */
fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.ToasterMessage)?.text?.toString()

/**
 * Retrofit answers on the main looper only on Android, told by java.vm.name when its Platform class
 * starts (the JVM's classes outlive a test); on OkHttp's threads LiveData.setValue would throw.
 * Gives the main-looper executor Platform holds (null if it started before, without it).
 */
fun platformAsAndroid(): Any? {
    val vm = System.getProperty("java.vm.name")
    System.setProperty("java.vm.name", "Dalvik")
    try {
        return Class.forName("retrofit2.Platform").getDeclaredField("callbackExecutor").apply { isAccessible = true }.get(null)
    } finally {
        System.setProperty("java.vm.name", vm)
    }
}
