package com.welrevex.adabazi.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import gameserver.GameServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * README's start command (`mvn -B -ntp test -Pstart`), not part of the test run: starts the game
 * server stand-in, runs the launcher activity, lets the splash finish, then reports the screen that
 * shows and writes it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartCommand {

    @Test fun start() {
        GameServer.start().use {
            val app: Application = ApplicationProvider.getApplicationContext()
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var shown: Activity? = null
            while (intent != null) {
                val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                println("start: launching ${activityClass.name}")
                val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
                shown = activity
                intent = null
                for (i in 0 until 100) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                    Thread.sleep(20)
                    intent = shadowOf(activity).nextStartedActivity
                    if (intent != null || activity.isFinishing) break
                    if (i >= 30 && !activity.javaClass.simpleName.startsWith("Splash")) break
                }
            }
            val window = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window ?: shown!!.window
            val view = window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val png = File("target/start-screen.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("start: screen shown: ${shown!!.javaClass.name}")
            println("start: picture: ${png.absolutePath}")
        }
    }
}
