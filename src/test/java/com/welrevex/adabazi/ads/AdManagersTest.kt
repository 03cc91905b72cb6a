/*
 * Drives AdManagers on a Robolectric ad screen against a local test ad server, checking which
 * view, dialog or analytics log line each ad kind ends in. Order in setup matters: the server is
 * started and configured before the app starts, and the screen and its AdManagers are made only
 * after that. In teardown the managers are destroyed before the server is stopped.
 */
package com.welrevex.adabazi.ads

import adserver.TapsellAdServer
import android.view.View
import android.widget.TextView
import com.welrevex.adabazi.data.local.prefs.Preferences
import com.welrevex.adabazi.utils.AdManagers
import ir.tapsell.TapsellTestProcess.AdScreen
import ir.tapsell.TapsellTestProcess.startAdServer
import ir.tapsell.TapsellTestProcess.stopAdServer
import ir.tapsell.TapsellTestProcess.startApp
import com.welrevex.adabazi.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The game and omen screens' ads: the Tapsell mediation's billboard network has no ads here, so Adivery's stand-in answers. */
@RunWith(RobolectricTestRunner::class)
class AdManagersTest {
    private lateinit var adServer: TapsellAdServer
    private lateinit var screen: AdScreen
    private lateinit var ads: AdManagers
    private val activity get() = screen.activity
    private val preferences get() = Preferences.getInstance(activity)

    @Before fun start() {
        adServer = startAdServer()
        // Turned off before startApp, so no request in these tests is answered by the billboard
        // network.
        adServer.billboard.serving = false
        startApp()
        screen = AdScreen()
        ads = screen.ads()
    }

    @After fun stop() {
        ads.destroy()
        stopAdServer(adServer)
    }

    @Test fun bannerOfTapsellTypeFallsBackToAdivery() {
        preferences.setBannerType(AdManagers.TAPSELL)
        ads.requestAndShowStandardBanner(preferences.getBannerType(1))
        waitUntil { screen.adivery.childCount == 1 }
        assertEquals("Adivery banner", (screen.adivery.getChildAt(0) as TextView).text.toString())
        assertEquals(View.VISIBLE, screen.adivery.visibility)
        assertEquals(View.GONE, screen.banner.visibility)
        // waterfallRequests holds pairs; the test only needs some request whose first element is
        // this id.
        assertTrue(adServer.waterfallRequests.any { it.first == "64a1f0c2e4b0a1b2c3d40001" })
    }

    @Test fun interstitialByKeyIsRequestedThenShown() {
        preferences.setInterstitialType(AdManagers.TAPSELL)
        ads.requestInterstitialAd("adabaziInterstitial", activity)
        ads.showInterstitialAd("adabaziInterstitial", activity)
        // Showing right after requesting, before any load is logged, must not open a dialog.
        assertEquals(null, ShadowDialog.getLatestDialog())
        // The load is seen through the log line written under the FirebaseAnalytics tag, not
        // through a callback.
        waitUntil { ShadowLog.getLogsForTag("FirebaseAnalytics").any { "v4_adivery_loaded_interstitial" in it.msg } }
        // The same show call, made after the load is logged, now opens the interstitial dialog.
        ads.showInterstitialAd("adabaziInterstitial", activity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Adivery interstitial (game)", dialog.window!!.decorView.findViewWithTag<TextView>("adivery-interstitial").text.toString())
    }

    @Test fun videoByKeyFallsBackToAdiveryAndRewardsWhenClosed() {
        preferences.setRewardedType(AdManagers.TAPSELL)
        ads.requestAndShowVideoAd("boomVideo", activity)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Adivery rewarded video (boom)", dialog.window!!.decorView.findViewWithTag<TextView>("adivery-rewarded").text.toString())
        // Dismissing the rewarded dialog is what the test expects to produce the watch-video log
        // line.
        dialog.dismiss()
        waitUntil { ShadowLog.getLogsForTag("FirebaseAnalytics").any { "v4_watch_video" in it.msg } }
    }
}
