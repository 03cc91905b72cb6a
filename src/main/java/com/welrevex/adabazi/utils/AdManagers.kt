/*
 * Picks, for each ad format, which of the two networks to ask, requests the ad, and either shows
 * it at once or keeps it for later. Banners and rewarded videos are shown as soon as they load.
 * Interstitials requested by key are kept in one map per network until a later
 * showInterstitialAd(key) call shows them. A request that fails on its first network makes exactly
 * one more request, on the network the matching error preference returns; after that, failures are
 * only logged. Once destroy() sets the shared destroyed flag, no new request is made and late
 * callbacks neither show nor store anything.
 */
package com.welrevex.adabazi.utils

import android.app.Activity
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.adivery.sdk.Adivery
import com.adivery.sdk.AdiveryBannerCallback
import com.adivery.sdk.AdiveryInterstitialCallback
import com.adivery.sdk.AdiveryLoadedAd
import com.adivery.sdk.AdiveryRewardedCallback
import com.adivery.sdk.BannerType
import com.welrevex.adabazi.data.local.prefs.Preferences
import ir.tapsell.mediation.Tapsell
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.ad.views.banner.BannerContainer

/**
 * Banner, interstitial and rewarded ads through two networks, Adivery (type 1) and Tapsell mediation
 * (type 2). The type, from the BannerType, InterstitialType and RewardedType preferences, says which
 * network is asked first; when it has no ad, the other one given by the matching Error*Type
 * preference is asked once. Keys name the zones of the game screens' ads.
 */
class AdManagers(
    private val activity: Activity,
    private val adiveryContainer: CardView,
    private val bannerContainer: BannerContainer,
) {
    private val preferences = Preferences.getInstance(activity)
    /**
     * Id of the Tapsell banner now in bannerContainer, kept so destroy() can release it through
     * the SDK; Adivery banners are views held by adiveryContainer instead.
     */
    private var bannerAdId: String? = null
    /**
     * Only destroy() sets this, and nothing clears it, so an instance stays inert once destroyed;
     * every request and every load callback checks it.
     */
    private var destroyed = false

    /** The interstitials loaded by key and not yet shown: a Tapsell ad id or an Adivery ad. */
    private val tapsellInterstitials = mutableMapOf<String, String>()
    private val adiveryInterstitials = mutableMapOf<String, AdiveryLoadedAd>()

    /**
     * type is ADIVERY or TAPSELL; any other value matches no branch in requestBanner, so nothing
     * is requested.
     */
    fun requestAndShowStandardBanner(type: Int) = requestBanner(type, isFallback = false)

    /**
     * Only loads: the ad stays under key until showInterstitialAd(key, activity) takes it. The key
     * must be in both zone maps, or getValue throws NoSuchElementException.
     */
    fun requestInterstitialAd(key: String, activity: Activity) =
        requestInterstitial(key, activity, preferences.getInterstitialType(ADIVERY), isFallback = false, showWhenLoaded = false)

    /** Shows the interstitial loaded for [key], if one is ready. */
    fun showInterstitialAd(key: String, activity: Activity) {
        if (destroyed) return
        // remove, not get, so each loaded ad is shown at most once; Tapsell is tried first, and an
        // Adivery ad under the same key stays for a later call.
        val tapsellAdId = tapsellInterstitials.remove(key)
        if (tapsellAdId != null) return showTapsellInterstitial(tapsellAdId, activity)
        // Does nothing when no ad has loaded for key yet, for instance while the request is
        // pending or after both networks failed.
        adiveryInterstitials.remove(key)?.show()
    }

    /** Requests an interstitial from the network [type] names first and shows it once loaded. */
    fun showInterstitialAd(type: Int) =
        requestInterstitial(OMEN_INTERSTITIAL, activity, type, isFallback = false, showWhenLoaded = true)

    /**
     * Rewarded ads are never stored: whichever network fills shows the ad immediately.
     */
    fun requestAndShowVideoAd(key: String, activity: Activity) =
        requestVideo(key, activity, preferences.getRewardedType(ADIVERY), isFallback = false)

    fun destroy() {
        destroyed = true
        // The Tapsell banner is released by its id; the Adivery banner is only detached from its
        // container.
        bannerAdId?.let { Tapsell.destroyBannerAd(it) }
        bannerAdId = null
        adiveryContainer.removeAllViews()
        // Interstitials stored here can no longer be shown, and requests still in flight are
        // ignored by the destroyed checks in their callbacks.
        tapsellInterstitials.clear()
        adiveryInterstitials.clear()
    }

    /**
     * isFallback marks the second attempt, and its failure starts no further request, so one call
     * makes at most two requests. Example: Adivery fails, the ErrorBannerType preference names
     * Tapsell, Tapsell fails as well, and only a log line follows.
     */
    private fun requestBanner(type: Int, isFallback: Boolean) {
        if (destroyed) return
        when (type) {
            ADIVERY -> Adivery.requestBannerAd(activity, ADIVERY_ZONES.getValue(BANNER), BannerType.BANNER, object : AdiveryBannerCallback() {
                override fun onAdLoaded(ad: View) {
                    if (destroyed) return
                    // Keeps the ad's own width and height but centres it inside the card.
                    ad.layoutParams = FrameLayout.LayoutParams(ad.layoutParams.width, ad.layoutParams.height, Gravity.CENTER)
                    // Removes any earlier banner so the card holds only one view.
                    adiveryContainer.removeAllViews()
                    adiveryContainer.addView(ad)
                    adiveryContainer.visibility = View.VISIBLE
                    // Only one of the two containers is visible at a time; the Tapsell path swaps
                    // them back on impression.
                    bannerContainer.visibility = View.GONE
                    Events.log(activity, "v4_adivery_loaded_banner")
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    Events.log(activity, "v4_adivery_clicked_banner")
                }

                override fun onAdLoadFailed(errorCode: Int) {
                    super.onAdLoadFailed(errorCode)
                    Log.d(TAG, "onAdLoadFailed: Adivery Banner $errorCode")
                    // If the preference returns ADIVERY, the same network is tried once more as
                    // the fallback.
                    if (!isFallback) requestBanner(preferences.getErrorBannerType(TAPSELL), isFallback = true)
                }
            })
            TAPSELL -> Tapsell.requestBannerAd(TAPSELL_ZONES.getValue(BANNER), BannerSize.BANNER_320_50, activity, null, object : RequestResultListener {
                override fun onSuccess(adId: String) {
                    // A banner that arrives after destroy() is released at once, since destroy()
                    // can no longer reach it.
                    if (destroyed) return Tapsell.destroyBannerAd(adId)
                    bannerAdId = adId
                    // The containers switch only on impression, not on success, so an Adivery
                    // banner already on screen stays visible until Tapsell actually displays its
                    // ad.
                    Tapsell.showBannerAd(adId, bannerContainer, activity, object : AdStateListener.Banner {
                        override fun onAdImpression() {
                            adiveryContainer.visibility = View.GONE
                            bannerContainer.visibility = View.VISIBLE
                            Events.log(activity, "v4_tapsell_loaded_banner")
                        }

                        override fun onAdClicked() = Events.log(activity, "v4_tapsell_clicked_banner")

                        override fun onAdFailed(message: String) {
                            Log.d(TAG, "onAdFailed: Tapsell Banner $message")
                        }
                    })
                }

                override fun onFailure(message: String) {
                    Log.d(TAG, "onFailure: Tapsell Banner $message")
                    if (!isFallback) requestBanner(preferences.getErrorBannerType(ADIVERY), isFallback = true)
                }
            })
        }
    }

    /**
     * showWhenLoaded chooses between showing on load (showInterstitialAd(type)) and storing under
     * key (requestInterstitialAd); the fallback request keeps the same choice.
     */
    private fun requestInterstitial(key: String, activity: Activity, type: Int, isFallback: Boolean, showWhenLoaded: Boolean) {
        if (destroyed) return
        // The lambda captures isFallback, so calling it from the second attempt does nothing. The
        // other network is passed to the error preference, and its returned value decides; a value
        // other than ADIVERY or TAPSELL makes the when below request nothing.
        val fallback = { if (!isFallback) requestInterstitial(key, activity, preferences.getErrorInterstitialType(if (type == ADIVERY) TAPSELL else ADIVERY), true, showWhenLoaded) }
        when (type) {
            ADIVERY -> Adivery.requestInterstitialAd(activity, ADIVERY_ZONES.getValue(key), object : AdiveryInterstitialCallback() {
                override fun onAdLoaded(ad: AdiveryLoadedAd) {
                    Events.log(activity, "v4_adivery_loaded_interstitial")
                    if (destroyed) return
                    // Storing replaces any ad already held for key, so the older one is dropped
                    // without being shown.
                    if (showWhenLoaded) ad.show() else adiveryInterstitials[key] = ad
                }

                override fun onAdLoadFailed(errorCode: Int) {
                    super.onAdLoadFailed(errorCode)
                    Log.d(TAG, "onAdLoadFailed: Adivery Interstitial $errorCode")
                    fallback()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    Events.log(activity, "v4_adivery_clicked_interstitial")
                }
            })
            TAPSELL -> Tapsell.requestInterstitialAd(TAPSELL_ZONES.getValue(key), activity, null, object : RequestResultListener {
                override fun onSuccess(adId: String) {
                    if (destroyed) return
                    // As with Adivery, a second load for the same key overwrites the stored id.
                    if (showWhenLoaded) showTapsellInterstitial(adId, activity) else tapsellInterstitials[key] = adId
                }

                override fun onFailure(message: String) {
                    Log.d(TAG, "onFailure: Tapsell Interstitial $message")
                    fallback()
                }
            })
        }
    }

    /**
     * Shared by the show-on-load path and showInterstitialAd(key); close and show failures are
     * ignored or logged, and nothing is retried.
     */
    private fun showTapsellInterstitial(adId: String, activity: Activity) =
        Tapsell.showInterstitialAd(adId, activity, object : AdStateListener.Interstitial {
            override fun onAdImpression() = Events.log(activity, "v4_tapsell_loaded_interstitial")
            override fun onAdClicked() = Events.log(activity, "v4_tapsell_clicked_interstitial")
            override fun onAdClosed(completionState: AdShowCompletionState) = Unit
            override fun onAdFailed(message: String) {
                Log.d(TAG, "onAdFailed: Tapsell Interstitial $message")
            }
        })

    private fun requestVideo(key: String, activity: Activity, type: Int, isFallback: Boolean) {
        if (destroyed) return
        val fallback = { if (!isFallback) requestVideo(key, activity, preferences.getErrorRewardedType(if (type == ADIVERY) TAPSELL else ADIVERY), true) }
        when (type) {
            ADIVERY -> Adivery.requestRewardedAd(activity, ADIVERY_ZONES.getValue(key), object : AdiveryRewardedCallback() {
                override fun onAdLoaded(ad: AdiveryLoadedAd) {
                    Events.log(activity, "v4_adivery_loaded_rewarded")
                    // The load is logged even after destroy(), but the ad is shown only while the
                    // manager is live.
                    if (!destroyed) ad.show()
                }

                override fun onAdLoadFailed(errorCode: Int) {
                    super.onAdLoadFailed(errorCode)
                    Log.d(TAG, "onAdLoadFailed: Adivery Rewarded $errorCode")
                    fallback()
                }

                // Both networks log the same reward event, so the count doesn't show which network
                // gave the reward.
                override fun onAdRewarded() = Events.log(activity, "v4_watch_video")

                override fun onAdClicked() {
                    super.onAdClicked()
                    Events.log(activity, "v4_adivery_clicked_rewarded")
                }
            })
            TAPSELL -> Tapsell.requestRewardedAd(TAPSELL_ZONES.getValue(key), activity, null, object : RequestResultListener {
                override fun onSuccess(adId: String) {
                    if (destroyed) return
                    // Shown straight from onSuccess and no id is kept, so destroy() has nothing to
                    // release for rewarded ads.
                    Tapsell.showRewardedAd(adId, activity, object : AdStateListener.Rewarded {
                        override fun onAdImpression() = Events.log(activity, "v4_tapsell_loaded_rewarded")
                        override fun onAdClicked() = Events.log(activity, "v4_tapsell_clicked_rewarded")
                        override fun onRewarded() = Events.log(activity, "v4_watch_video")
                        override fun onAdClosed(completionState: AdShowCompletionState) = Unit
                        override fun onAdFailed(message: String) {
                            Log.d(TAG, "onAdFailed: Tapsell Rewarded $message")
                        }
                    })
                }

                override fun onFailure(message: String) {
                    Log.d(TAG, "onFailure: Tapsell Rewarded $message")
                    fallback()
                }
            })
        }
    }

    companion object {
        private const val TAG = "AdManagers"
        /**
         * The values the type preferences hold; any other value matches no branch, and no ad is
         * requested.
         */
        const val ADIVERY = 1
        const val TAPSELL = 2

        private const val BANNER = "banner"
        /**
         * The key showInterstitialAd(type) uses; callers pass the other keys in.
         */
        private const val OMEN_INTERSTITIAL = "omenInterstitial"

        /** Tapsell mediation zones and Adivery placements by key. */
        private val TAPSELL_ZONES = mapOf(
            BANNER to "64a1f0c2e4b0a1b2c3d40001",
            "adabaziInterstitial" to "64a1f0c2e4b0a1b2c3d40002",
            "boomInterstitial" to "64a1f0c2e4b0a1b2c3d40003",
            OMEN_INTERSTITIAL to "64a1f0c2e4b0a1b2c3d40004",
            "adabaziVideo" to "64a1f0c2e4b0a1b2c3d40005",
            "boomVideo" to "64a1f0c2e4b0a1b2c3d40006",
        )
        /**
         * Both maps must hold every key that callers pass: getValue throws NoSuchElementException
         * for a missing one before any request is made.
         */
        private val ADIVERY_ZONES = mapOf(
            BANNER to "adivery-banner-placement",
            "adabaziInterstitial" to "adivery-adabazi-interstitial",
            "boomInterstitial" to "adivery-boom-interstitial",
            OMEN_INTERSTITIAL to "adivery-omen-interstitial",
            "adabaziVideo" to "adivery-adabazi-rewarded",
            "boomVideo" to "adivery-boom-rewarded",
        )
    }
}
