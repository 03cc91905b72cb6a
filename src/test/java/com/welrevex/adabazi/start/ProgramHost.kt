/*
 * Starts the servers the app talks to, then the ad test process, then launches the app from its
 * launcher intent as a device would, following each activity it starts until one stays. The
 * servers are fields created in declaration order, and the init block runs after them, so the app
 * starts only once every server is up. close stops them in reverse order. Tests wrap it in use, so
 * close runs even when an assertion fails.
 */
package com.welrevex.adabazi.start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSONObject
import com.welrevex.adabazi.utils.DatabaseValue
import com.welrevex.adabazi.waitFor
import gameserver.GameServer
import ir.tapsell.TapsellTestProcess
import ntpserver.NtpServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import paymentservice.PaymentService
import java.io.Closeable
import java.time.Duration

/**
 * The host's part of the program's start, as a device does it: the servers the program talks to
 * (their stand-ins: game server, ad server, NTP, payment service), then the app's process with the
 * providers its manifest declares; [launch] runs the launcher activity.
 */
class ProgramHost(gameData: JSONObject = GameServer.loadData()) : Closeable {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val gameServer = GameServer.start(gameData)
    /**
     * Public so tests can read the user ids and ads this server issued.
     */
    val adServer = TapsellTestProcess.startAdServer()
    private val ntpServer = NtpServer().start()
    private val paymentService = PaymentService(DatabaseValue.VALUE_REQUEST_USERNAME, DatabaseValue.VALUE_REQUEST_PASSWORD)

    /**
     * Runs after all field initialisers, so every server is running before startApp.
     */
    init {
        TapsellTestProcess.startApp()
    }

    /** Runs the launcher activity and each activity it starts until one stays; returns that one. */
    fun launch(): Activity {
        // Null when the package has no launcher activity; the loop then never runs and shown!!
        // throws.
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var shown: Activity? = null
        while (intent != null) {
            // asSubclass fails fast if the intent names a class that is not an Activity.
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            println("start: launching ${activityClass.name}")
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            shown = activity
            intent = null
            // Each round advances the main looper by 100 ms and sleeps 20 ms for background
            // threads. The loop ends when the activity starts another one or finishes.
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
                intent = shadowOf(activity).nextStartedActivity
                if (intent != null || activity.isFinishing) break
                // A non-splash activity gets 31 rounds, 3.1 s of looper time, before it is taken
                // as the one that stays; only a splash gets all 100.
                if (i >= 30 && !activity.javaClass.simpleName.startsWith("Splash")) break
            }
        }
        // The last activity built, which started nothing within its rounds.
        return shown!!
    }

    /** The user id that the ad SDK got from the ad server and stored. */
    fun adUserId(): String = waitFor {
        context.getSharedPreferences("tapsell_storage", Context.MODE_PRIVATE).getString("tapsell_user_id", null)
    }

    /**
     * Stops everything in reverse order of creation.
     */
    override fun close() {
        paymentService.close()
        ntpServer.stop()
        TapsellTestProcess.stopAdServer(adServer)
        gameServer.close()
    }
}
