/*
 * Exercises the mediation's public Tapsell calls against the local ad server, with its billboard
 * network switched off so requests fall to Legacy or fail. Each test starts a fresh process and
 * server, boots the SDK with startApp, and gets a resumed plain activity for shows. Callbacks are
 * collected by an Events listener as prefixed strings and polled with waitUntil. The SDK log, and
 * the reports and waterfall requests the server records, show what left the SDK.
 */
package ir.tapsell.mediation

import adserver.TapsellAdServer
import android.app.Activity
import android.widget.TextView
import ir.tapsell.TapsellTestProcess.startAdServer
import ir.tapsell.TapsellTestProcess.stopAdServer
import ir.tapsell.TapsellTestProcess.startApp
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.PreRollAdListener
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer
import com.welrevex.adabazi.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.net.URL

/** The mediation's public calls, with the ad server stand-in's waterfalls (the billboard network has no ads here; Legacy fills native and pre-roll ads). */
@RunWith(RobolectricTestRunner::class)
class TapsellMediationTest {
    private lateinit var adServer: TapsellAdServer
    private lateinit var activity: Activity

    @Before fun start() {
        adServer = startAdServer()
        // This is set before startApp, so the billboard network serves nothing at any point in
        // these tests.
        adServer.billboard.serving = false
        startApp()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After fun stop() {
        stopAdServer(adServer)
    }

    @Test fun initializationListenerIsToldOnceAnAdNetworkIsReady() {
        var told = false
        Tapsell.setInitializationListener { told = true }
        // The flag is set only from the listener, so the wait ends once the SDK reports an
        // initialised network.
        waitUntil { told }
    }

    @Test fun bannerRequestFailsWhenNoAdapterFillsAndItsShowFails() {
        val request = Events()
        Tapsell.requestBannerAd(BANNER, request)
        waitUntil { request.all.isNotEmpty() }
        // The failure joins each network's reason, separated by "; ". Here that is the billboard
        // server's 204 and Legacy's missing banner adapter.
        assertEquals(
            "failure:No ad was filled: Tapsell: Error trying to fetch new ads: Request https://serve.adnetwork.example/api/v1/ad/serve failed: 204 - No Content; Legacy: The ad network has no adapter for this ad type",
            request.all.single()
        )
        val show = Events()
        // The show uses an id that was never issued, so it fails with the not-found message.
        Tapsell.showBannerAd("no-such-ad", BannerContainer(activity), activity, show)
        waitUntil { show.all.isNotEmpty() }
        assertEquals("failed:No BANNER ad was found with the provided id: no-such-ad", show.all.single())
        // Reports arrive asynchronously, so the test waits for the banner zone's Fill report
        // before reading its fillStatus.
        waitUntil { adServer.reports.any { it["type"] == "Fill" && it["zoneId"] == BANNER } }
        assertEquals("FAILURE", adServer.reports.first { it["zoneId"] == BANNER }["fillStatus"])
    }

    @Test fun interstitialRewardedAndAppOpenRequestsFailAndTheirShowsFail() {
        val requests = List(3) { Events() }
        Tapsell.requestInterstitialAd(INTERSTITIAL, requestListener = requests[0])
        Tapsell.requestRewardedAd(REWARDED, requestListener = requests[1])
        Tapsell.requestAppOpenAd(APP_OPEN, requestListener = requests[2])
        waitUntil { requests.all { it.all.isNotEmpty() } }
        // The event itself is the assertion message, so a mismatch shows what was received.
        requests.forEach { assertTrue(it.all.single(), it.all.single().startsWith("failure:No ad was filled: Tapsell:")) }
        val shows = List(3) { Events() }
        Tapsell.showInterstitialAd("id", activity, shows[0])
        Tapsell.showRewardedAd("id", activity, shows[1])
        Tapsell.showAppOpenAd("id", activity, shows[2])
        waitUntil { shows.all { it.all.isNotEmpty() } }
        // Each show's failure is cut between "No " and " ad". For example, "failed:No INTERSTITIAL
        // ad was found..." gives INTERSTITIAL, confirming each call looked up its own ad type.
        assertEquals(listOf("INTERSTITIAL", "REWARDED", "APP_OPEN"), shows.map { it.all.single().substringAfter("No ").substringBefore(" ad") })
    }

    @Test fun nativeAdIsFilledByLegacyAndShownInItsTemplate() {
        val (_, container, show) = showNativeAd()
        // Showing yields only an impression: no click and no failure.
        assertEquals(listOf("impression"), show.all)
        assertEquals("Ad server stand-in", container.findViewById<TextView>(R.id.tapsell_native_ad_title).text.toString())
        assertEquals("A native ad placeholder", container.findViewById<TextView>(R.id.tapsell_native_ad_description).text.toString())
        waitUntil { adServer.reports.any { it["zoneId"] == NATIVE } }
        // The native zone's first report names Legacy as the network that filled it.
        assertEquals("Legacy", adServer.reports.first { it["zoneId"] == NATIVE }["filledNetwork"])
    }

    @Test fun destroyEmptiesTheShownAdsContainerAndAnUnknownAdIsOnlyLogged() {
        val (adId, container) = showNativeAd()
        // The first destroy empties the container. The repeat destroy and the two unknown ids each
        // log one not-found warning, so three are awaited, in call order.
        Tapsell.destroyNativeAd(adId)
        waitUntil { container.childCount == 0 }
        Tapsell.destroyNativeAd(adId)
        Tapsell.destroyBannerAd("no-such-ad")
        Tapsell.destroyPreRollAd("no-such-ad")
        waitUntil { warnings().size == 3 }
        assertEquals(
            listOf("Legacy NATIVE ad DESTROY was requested, but no ad was found with the provided id: $adId.", "No BANNER ad was found with the provided id: no-such-ad",
                "No PRE_ROLL ad was found with the provided id: no-such-ad"),
            warnings()
        )
    }

    @Test fun preRollIsFilledAndGivesTheZonesVastUrl() {
        val request = Events()
        Tapsell.requestPreRollAd(PRE_ROLL, request)
        waitUntil { request.all.isNotEmpty() }
        val vast = Events()
        // The ad id is the request's success event with its "success:" prefix removed.
        Tapsell.getPreRollVastUrl(request.all.single().removePrefix("success:"), vast)
        waitUntil { vast.all.isNotEmpty() }
        val url = vast.all.single().removePrefix("vast:")
        assertTrue(url, url.startsWith("https://sdk.adsdk.example/api/v1/legacy/vast?zone_id=legacy-preroll-zone&app_key=legacy-app-key"))
        // Fetches the VAST document from the returned URL and checks it carries the media file
        // address.
        assertTrue(URL(url).readText().contains("<![CDATA[https://sdk.adsdk.example/media/preroll-placeholder.mp4]]>"))
    }

    @Test fun userConsentIsSentWithWaterfallRequests() {
        // Passing false must reach the waterfall request's privacySettings as consentStatus
        // REJECTED.
        Tapsell.setUserConsent(false)
        Tapsell.requestPreRollAd(PRE_ROLL, Events())
        waitUntil { adServer.waterfallRequests.any { it.first == PRE_ROLL } }
        // Each recorded waterfall request pairs a zone id with the request body as a map.
        val privacy = adServer.waterfallRequests.first { it.first == PRE_ROLL }.second["privacySettings"] as Map<*, *>
        assertEquals("REJECTED", privacy["consentStatus"])
    }

    @Test fun invalidCallsAreLoggedAndDropped() {
        val listener = Events()
        Tapsell.requestInterstitialAd("not-a-zone", requestListener = listener)
        // A null listener makes this native request invalid, so it is logged and dropped.
        Tapsell.requestNativeAd(NATIVE, requestListener = null)
        // A fixed wait is used because the check is that the listener stays empty, which no
        // condition can signal; the wait also lets the error logs arrive.
        Thread.sleep(500)
        assertEquals(
            listOf(
                "Invalid Zone Id were received for not-a-zone",
                "Invalid parameters were received for interstitial ad request api. The call will be ignored.",
                "Invalid parameters were received for native ad request api. The call will be ignored.",
            ),
            ShadowLog.getLogsForTag("AdSdk").filter { it.type == android.util.Log.ERROR && "Invalid" in it.msg }.map { it.msg }
        )
        // The rejected interstitial request never calls its listener.
        assertTrue(listener.all.isEmpty())
    }

    /** A native ad requested, then shown in a container of its own once it has an outcome: its id, the container, the show's events. */
    private fun showNativeAd(): Triple<String, NativeAdViewContainer, Events> {
        val request = Events()
        Tapsell.requestNativeAd(NATIVE, requestListener = request)
        waitUntil { request.all.isNotEmpty() }
        // The id comes from the request's only event. A failure event would keep its "failure:"
        // prefix, and the show would then fail with not-found.
        val adId = request.all.single().removePrefix("success:")
        val container = NativeAdViewContainer(activity)
        val show = Events()
        Tapsell.showNativeAd(adId, container, activity, show)
        // The wait ends on any show outcome, impression or failure; callers check which one
        // arrived.
        waitUntil { show.all.isNotEmpty() }
        return Triple(adId, container, show)
    }

    /**
     * Not-found messages from the AdSdk log, in logging order.
     */
    private fun warnings() = ShadowLog.getLogsForTag("AdSdk").filter { "ad was found with the provided id" in it.msg }.map { it.msg }

    /** What the mediation tells one listener, in order. */
    private class Events : RequestResultListener, AdStateListener.Banner, AdStateListener.Native, AdStateListener.Interstitial,
        AdStateListener.Rewarded, AdStateListener.AppOpen, AdStateListener.PreRoll, PreRollAdListener {
        /**
         * Every callback appends a tag plus its argument, so one list keeps both order and
         * content, e.g. "closed:" followed by the completion state.
         */
        val all = mutableListOf<String>()
        override fun onSuccess(adId: String) { all += "success:$adId" }
        override fun onFailure(message: String) { all += "failure:$message" }
        override fun onAdImpression() { all += "impression" }
        override fun onAdClicked() { all += "clicked" }
        override fun onAdFailed(message: String) { all += "failed:$message" }
        override fun onAdClosed(completionState: AdShowCompletionState) { all += "closed:$completionState" }
        override fun onRewarded() { all += "rewarded" }
        override fun onVastAvailable(url: String) { all += "vast:$url" }
    }

    private companion object {
        /**
         * Zone ids sent in requests and matched against zoneId in the server's recorded reports
         * and waterfall requests.
         */
        const val BANNER = "64a1f0c2e4b0a1b2c3d40001"
        const val INTERSTITIAL = "64a1f0c2e4b0a1b2c3d40002"
        const val REWARDED = "64a1f0c2e4b0a1b2c3d40005"
        const val NATIVE = "64a1f0c2e4b0a1b2c3d40010"
        const val PRE_ROLL = "64a1f0c2e4b0a1b2c3d40011"
        const val APP_OPEN = "64a1f0c2e4b0a1b2c3d40012"
    }
}
