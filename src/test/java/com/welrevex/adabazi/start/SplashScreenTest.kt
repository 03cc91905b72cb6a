/*
 * Launches the splash screen under Robolectric against a GameServer started with per-test data,
 * and follows it into Home or an update dialog. Tests edit data, or its settings object, before
 * starting the server, because the server serves that data; withUpdate edits the same object. When
 * the splash starts Home, home builds it from that intent and binds its layout for direct view
 * access. reset closes the server and clears app stores, so preferences and the database start
 * empty.
 */
package com.welrevex.adabazi.start

import com.welrevex.adabazi.resetAppStores
import com.welrevex.adabazi.idle
import com.welrevex.adabazi.waitFor
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSONObject
import com.welrevex.adabazi.R
import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.prefs.Preferences
import com.welrevex.adabazi.databinding.ActivityHomeBinding
import com.welrevex.adabazi.ui.home.HomeActivity
import com.welrevex.adabazi.ui.splash.SplashScreenActivity
import com.welrevex.adabazi.utils.Crypt
import gameserver.GameServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The program's start: the launcher's splash against the game server stand-in, then Home. */
@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val data = GameServer.loadData()
    /**
     * The same object as inside data, so a put here changes what the server sends.
     */
    private val settings = data.getJSONObject("settings")
    private var server: GameServer? = null

    @After fun reset() {
        server?.close()
        resetAppStores()
    }

    private fun launchSplash() = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()

    /**
     * Fails unless the intent targets Home, then binds the motion layout root so tests read views
     * through binding properties.
     */
    private fun home(intent: Intent): ActivityHomeBinding {
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        return ActivityHomeBinding.bind(home.findViewById(R.id.motionLayout))
    }

    /**
     * Edits data in place and returns it, so the server started with the result serves the update
     * section.
     */
    private fun withUpdate(force: Boolean): JSONObject = data.apply {
        getJSONObject("update").apply { put("versionCode", 73); put("forceUpdate", force) }
    }

    @Test fun firstOnlineStartJoinsSyncsAndHomeShowsTheServersData() {
        server = GameServer.start(data)
        val splash = launchSplash()
        val home = home(waitFor { shadowOf(splash).nextStartedActivity })
        // A fresh install makes two requests, 21 then 502, and stores a new uuid.
        assertEquals(listOf(21, 502), server!!.requestCodes())
        assertTrue(Preferences.getInstance(app).getUUID("").isNotEmpty())

        // Polls until every content row from the data has been stored.
        val stored = waitFor {
            ContentDatabase.getDatabase(app).adabaziContent.getAll().blockingFirst().takeIf { it.size == data.getJSONArray("contentAdabazi").size }
        }
        val first = data.getJSONArray("contentAdabazi").getJSONObject(0).getString("content")
        // Content is stored encrypted: the stored text differs from the served text and decrypts
        // back to it.
        assertNotEquals(first, stored.first().content)
        assertEquals(first, Crypt.getInstance().decrypt(stored.first().content))

        assertEquals(settings.getString("homeTitle"), home.bannerTitle.text.toString())
        // Banners load asynchronously; once all are in, the indicator holds one dot per banner.
        waitFor { home.viewPager.adapter?.itemCount?.takeIf { it == data.getJSONArray("banners").size } }
        assertEquals(home.viewPager.adapter!!.itemCount, home.indicatorHolder.childCount)
        assertEquals(View.VISIBLE, home.newsMarker.visibility)
        assertEquals(settings.getString("donateText"), home.donateText.text.toString())
        home.donateHolder.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(settings.getString("donateDialogTitle"), dialog.findViewById<TextView>(R.id.tvDonateTitleCard).text.toString())
    }

    /**
     * With a uuid already stored, only the 502 request is made, and the username is taken from the
     * matching user in the data.
     */
    @Test fun laterStartWithStoredUuidOnlySyncs() {
        val user = data.getJSONArray("users").getJSONObject(0)
        Preferences.getInstance(app).setUUID(user.getString("uuid"))
        server = GameServer.start(data)
        val splash = launchSplash()
        home(waitFor { shadowOf(splash).nextStartedActivity })
        assertEquals(listOf(502), server!!.requestCodes())
        assertEquals(user.getString("username"), Preferences.getInstance(app).getUsername(""))
    }

    @Test fun theSyncedSplashColorPaintsTheNextStart() {
        settings.put("splashColor", "#123456")
        server = GameServer.start(data)
        fun splashColor(splash: SplashScreenActivity) = (splash.findViewById<View>(R.id.SplashColor).background as ColorDrawable).color
        val first = launchSplash()
        // The first start shows the layout's colour because none is stored yet; the synced colour
        // paints only the next launch.
        assertEquals(app.getColor(R.color.splash_background_color), splashColor(first))
        waitFor { shadowOf(first).nextStartedActivity }
        assertEquals(Color.parseColor("#123456"), splashColor(launchSplash()))
        // One it can't read leaves the layout's colour.
        Preferences.getInstance(app).setSplashColor("#12345")
        assertEquals(app.getColor(R.color.splash_background_color), splashColor(launchSplash()))
    }

    @Test fun offlineStartOpensHomeAfter1800msWithWhatIsStored() {
        // With no active network, the splash does not contact a server.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        Preferences.getInstance(app).setHomeTitle("stored title")
        val start = SystemClock.uptimeMillis()
        val splash = launchSplash()
        // Idles to 1799 ms after start, counting the time the launch already used; Home must not
        // be started yet.
        idle(start + 1799 - SystemClock.uptimeMillis())
        assertNull(shadowOf(splash).nextStartedActivity)
        // Fifty more milliseconds passes 1800, and Home is started with the stored title.
        idle(50)
        val home = home(shadowOf(splash).nextStartedActivity)
        assertEquals("stored title", home.bannerTitle.text.toString())
        // The donate row stays hidden in this start.
        assertEquals(View.GONE, home.donateHolder.visibility)
    }

    @Test fun newerVersionOffersTheUpdateThenOpensHome() {
        server = GameServer.start(withUpdate(force = false))
        val splash = launchSplash()
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(app.getString(R.string.recommended_update), dialog.findViewById<TextView>(R.id.dialogUpdateHeader).text.toString())
        // Choosing the update opens the store page but leaves the dialog open.
        dialog.findViewById<View>(R.id.dialogRecommendedUpdateHolder).performClick()
        assertEquals("market://details?id=com.welrevex.adabazi", shadowOf(splash).nextStartedActivity.dataString)
        // Cancel then lets the splash continue to Home.
        dialog.findViewById<View>(R.id.dialogCancelUpdateHolder).performClick()
        home(waitFor { shadowOf(splash).nextStartedActivity })
    }

    @Test fun forcedUpdateDismissedFinishesWithoutHome() {
        server = GameServer.start(withUpdate(force = true))
        val splash = launchSplash()
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(app.getString(R.string.force_update), dialog.findViewById<TextView>(R.id.dialogUpdateHeader).text.toString())
        // The forced variant has no cancel row.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.dialogCancelUpdateHolder).visibility)
        dialog.dismiss()
        // After dismissal and 2 s of idling, the splash is finishing and has started nothing.
        idle(2000)
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
