/*
 * Launches the app under Robolectric with native graphics on a fixed 360x740dp xhdpi screen, and
 * saves whatever is on top as a PNG. ProgramHost is used as a closeable resource: launch() returns
 * the activity shown after the splash, adUserId() reports what the ad SDK received from the ad
 * server, and leaving use closes the host.
 */
package com.welrevex.adabazi.start

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * README's start command (`mvn -B -ntp test -Pstart`), not part of the test run: does the host's
 * part (ProgramHost: the stand-in servers, the manifest's providers), runs the launcher activity,
 * lets the splash finish, then reports the screen that shows and writes it to
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartCommand {

    @Test fun start() {
        ProgramHost().use { host ->
            val shown = host.launch()
            println("start: ad SDK started, user id from the ad server: ${host.adUserId()}")
            // If a dialog is still showing over the activity, its window is drawn instead, since
            // it is what the user sees. A dismissed dialog is ignored.
            val window = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window ?: shown.window
            val view = window.decorView
            // The bitmap takes the decor view's own laid-out size, so the picture matches the
            // configured screen.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val png = File("target/start-screen.png")
            // PNG is lossless, so the quality argument of 100 has no effect. File.outputStream
            // throws if the target directory does not exist.
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("start: screen shown: ${shown.javaClass.name}")
            println("start: picture: ${png.absolutePath}")
        }
    }
}
