/*
 * Drives the app's own ad code (AdManagers and the omen screen) with the billboard network
 * serving. It checks pages, clicks, element timing, full-screen ads, video and native ads against
 * what the ad server recorded. Setup order matters: the server and a fresh process start, the SDK
 * boots, and the app's preferences choose Tapsell for banner, interstitial and rewarded before
 * AdManagers is built from the screen. Teardown destroys the managers, stops the server and ends
 * the process, then resets the app's stores.
 */
package ir.tapsell.mediation.billboard

import com.welrevex.adabazi.resetAppStores
import adserver.TapsellAdServer
import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.welrevex.adabazi.data.local.prefs.Preferences
import com.welrevex.adabazi.ui.omen.OmenActivity
import com.welrevex.adabazi.utils.AdManagers
import ir.tapsell.TapsellTestProcess.AdScreen
import ir.tapsell.TapsellTestProcess.startAdServer
import ir.tapsell.TapsellTestProcess.stopAdServer
import ir.tapsell.TapsellTestProcess.startApp
import ir.tapsell.mediation.R
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer
import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity
import ir.tapsell.mediation.billboard.utils.media.Player
import com.welrevex.adabazi.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

/** Tapsell's own ad network (billboard) filling the app's zones (omen and game screens) with the ad server stand-in's ads. */
@RunWith(RobolectricTestRunner::class)
class BillboardAdsTest {
    /**
     * This is a getter, so each access reads the current Application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var adServer: TapsellAdServer
    private lateinit var activity: Activity
    private lateinit var ads: AdManagers

    @Before fun start() {
        adServer = startAdServer()
        startApp()
        val screen = AdScreen()
        activity = screen.activity
        Preferences.getInstance(app).apply {
            setBannerType(AdManagers.TAPSELL)
            setInterstitialType(AdManagers.TAPSELL)
            setRewardedType(AdManagers.TAPSELL)
        }
        // Built after the preferences are written, so it sees Tapsell chosen for all three types.
        ads = screen.ads()
    }

    @After fun stop() {
        ads.destroy()
        stopAdServer(adServer)
        resetAppStores()
    }

    @Test fun bannerFillsFromTheBillboardShowsItsPageAndPostsItsImpression() {
        val page = showBanner()
        val served = adServer.billboard.servedAds.single()
        // The server recorded the request the SDK sent: zone billboard-banner-zone at size
        // BANNER_320_50.
        assertEquals(mapOf("type" to "Banner", "zoneId" to "billboard-banner-zone", "size" to "BANNER_320_50"), served["request"])
        // On the page, child 0 is the image, which loads asynchronously, and child 1 is the
        // Install button.
        assertEquals("Install", (page.getChildAt(1) as Button).text.toString())
        waitUntil { (page.getChildAt(0) as ImageView).drawable != null }
        waitUntil { event("Impression") != null }
        // The impression's suggestionId must equal the adId of the ad the server served.
        assertEquals((served["ad"] as Map<*, *>)["adId"], event("Impression")!!["suggestionId"])
        // The app logs the banner load to Firebase Analytics, seen here through the
        // FirebaseAnalytics log tag.
        waitUntil { analytics("v4_tapsell_loaded_banner") }
    }

    @Test fun clickOnAnElementOpensItsLinkAndIsPosted() {
        showBanner().getChildAt(1).performClick()
        // nextStartedActivity takes the intent the click started; its data is the element's link.
        assertEquals("https://shop.example/offer", shadowOf(app).nextStartedActivity.dataString)
        waitUntil { event("Click") != null }
        assertEquals("install", event("Click")!!["elementTag"])
    }

    @Test fun elementAppearsAndDisappearsOnItsTriggers() {
        val page = showBanner()
        // The badge appears 600 ms into the page and disappears 200 ms after a click on "Install".
        val badge = page.getChildAt(2)
        assertEquals(View.INVISIBLE, badge.visibility)
        waitUntil { badge.visibility == View.VISIBLE }
        page.getChildAt(1).performClick()
        waitUntil { badge.visibility == View.INVISIBLE }
    }

    @Test fun interstitialShowsFullScreenClosesAndItsClosureIsPosted() {
        ads.requestInterstitialAd("adabaziInterstitial", activity)
        // The show is retried on each poll until an activity start is recorded, because the
        // request may still be loading when the first show is called.
        waitUntil {
            ads.showInterstitialAd("adabaziInterstitial", activity)
            shadowOf(app).peekNextStartedActivity() != null
        }
        val screen = fullScreen().get()
        val page = page(screen)
        // Child 1 only becomes visible after a while; clicking it closes the screen and posts a
        // Closure event.
        waitUntil { page.getChildAt(1).visibility == View.VISIBLE }
        page.getChildAt(1).performClick()
        waitUntil { event("Closure") != null }
        assertEquals(true, screen.isFinishing)
    }

    @Test fun rewardedVideoPlaysPausesWithItsScreenAndRewardsOnClose() {
        ads.requestAndShowVideoAd("adabaziVideo", activity)
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val controller = fullScreen()
        val page = page(controller.get())
        // Child 0 of the video page is the player view; its player must exist once the activity is
        // set up.
        val player = (page.getChildAt(0) as BillboardPlayerView).getPlayer()!!
        waitUntil { player.state == Player.State.READY_PLAYING }
        // Pausing and resuming the activity moves the player between READY_PAUSED and
        // READY_PLAYING.
        controller.pause()
        waitUntil { player.state == Player.State.READY_PAUSED }
        controller.resume()
        waitUntil { player.state == Player.State.READY_PLAYING }
        // "Close" appears once the video completes.
        val close = page.getChildAt(2)
        assertEquals(View.INVISIBLE, close.visibility)
        waitUntil { close.visibility == View.VISIBLE }
        // The close button only appears when the video completes, so the player is ENDED by then.
        assertEquals(Player.State.ENDED, player.state)
        close.performClick()
        waitUntil { analytics("v4_watch_video") }
        waitUntil { event("Closure") != null }
        // completionState is posted as a one-element list; true means the video was watched to the
        // end.
        assertEquals(listOf(true), event("Closure")!!["completionState"])
    }

    @Test fun nativeAdFillsItsContainer() {
        var adId: String? = null
        // This is the same native zone id as in TapsellMediationTest.
        Tapsell.requestNativeAd("64a1f0c2e4b0a1b2c3d40010", activity, null, object : RequestResultListener {
            override fun onSuccess(id: String) { adId = id }
            // Throwing from the callback turns a failed request into a test error that carries the
            // SDK's message.
            override fun onFailure(message: String) = throw AssertionError(message)
        })
        waitUntil { adId != null }
        val container = NativeAdViewContainer(activity)
        // The container is made the content view so it is attached when the ad is shown into it.
        activity.setContentView(container)
        var impressions = 0
        Tapsell.showNativeAd(adId, container, activity, object : AdStateListener.Native {
            override fun onAdImpression() { impressions++ }
            override fun onAdClicked() {}
            override fun onAdFailed(message: String) = throw AssertionError(message)
        })
        waitUntil { impressions == 1 }
        assertEquals("Puzzle Quest", container.findViewById<TextView>(R.id.tapsell_native_ad_title).text.toString())
        assertEquals("A new puzzle every day", container.findViewById<TextView>(R.id.tapsell_native_ad_description).text.toString())
        assertEquals("Play", container.findViewById<TextView>(R.id.tapsell_native_ad_cta).text.toString())
        // The logo loads asynchronously, so the test waits for its drawable.
        waitUntil { container.findViewById<ImageView>(R.id.tapsell_native_ad_logo).drawable != null }
    }

    /** The banner's page in the omen screen's banner container, where it is asked for 3 s after the screen opens. */
    private fun showBanner(): ViewGroup {
        // Creating the omen screen is enough: the screen requests and shows its own banner.
        val omen = Robolectric.buildActivity(OmenActivity::class.java).setup().get()
        val banner = omen.findViewById<BannerContainer>(com.welrevex.adabazi.R.id.bannerContainerView)
        waitUntil { banner.childCount == 1 }
        // The banner container holds one wrapper, and the wrapper's first child is the ad page.
        return (banner.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
    }

    /** The full-screen ad's activity, started as Android starts it from the ad's intent. */
    private fun fullScreen(): ActivityController<FullScreenAdActivity> {
        // Takes the start intent the SDK issued and checks it names FullScreenAdActivity and
        // carries an ad id, then builds the activity from that intent.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FullScreenAdActivity::class.java.name, intent.component!!.className)
        assertNotNull(intent.getStringExtra("fullscreen-ad-id"))
        return Robolectric.buildActivity(FullScreenAdActivity::class.java, intent).setup()
    }

    /**
     * The page is the first child of the content view's first child.
     */
    private fun page(screen: Activity) =
        (screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup

    /**
     * The first event of this type the server recorded, or null while none has arrived.
     */
    private fun event(type: String) = adServer.billboard.events.firstOrNull { it["type"] == type }

    /**
     * True once any FirebaseAnalytics log message contains the event name.
     */
    private fun analytics(name: String) = ShadowLog.getLogsForTag("FirebaseAnalytics").any { name in it.msg }
}
