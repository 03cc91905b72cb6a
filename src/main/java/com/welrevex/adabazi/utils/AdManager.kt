/*
 * Picks and shows banner, interstitial and rewarded ads from three networks, Adivery, Tapsell Plus
 * and AdMob, for one Activity. Construction starts loading every interstitial and rewarded ad.
 * Load callbacks set a ready flag for each network, while AdMob is checked through isLoaded
 * instead. The show methods then walk a network order chosen by an id from 1 to 3 and clear the
 * flag of the ad they show. Each close callback requests a fresh ad, so a network becomes ready
 * again only after its reload succeeds. Banners need the three container fields assigned first; a
 * loaded banner shows its own container and hides the other two, and a failed one asks preferences
 * for the next id.
 */
package com.welrevex.adabazi.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.adivery.sdk.Adivery
import com.adivery.sdk.AdiveryBannerCallback
import com.adivery.sdk.AdiveryInterstitialCallback
import com.adivery.sdk.AdiveryLoadedAd
import com.adivery.sdk.AdiveryRewardedCallback
import com.adivery.sdk.BannerType
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.welrevex.adabazi.data.local.prefs.Preferences

import ir.tapsell.plus.AdRequestCallback
import ir.tapsell.plus.AdShowListener
import ir.tapsell.plus.TapsellPlus
import ir.tapsell.plus.TapsellPlusBannerType

class AdManager(private val context: Context, private val preferences: Preferences) {

    /**
     * Throws ClassCastException at construction unless the context passed in is an Activity; the
     * interstitial and rewarded requests below take this Activity form.
     */
    private val activity = context as Activity
    private lateinit var admobInterstitialAd: InterstitialAd
    private lateinit var admobRewardedAd: RewardedAd
    /**
     * These three containers are lateinit and every banner callback reads all of them, so each
     * must be set before showStandardBannerAd runs, or the callback throws
     * UninitializedPropertyAccessException.
     */
    lateinit var admobContainer: ViewGroup
    lateinit var tapsellContainer: ViewGroup
    lateinit var adiveryContainer: ViewGroup
    /**
     * Each flag is true once its network has a loaded ad that has not been shown yet; it is
     * cleared just before showing, so the same ad is not shown twice.
     */
    private var tapsellInterstitialState = false
    private var tapsellRewardedState = false
    private var adiveryInterstitialState = false
    private var adiveryVideoState = false
    /**
     * Starts as a do-nothing ad so the field is never null; the Adivery load callback replaces it
     * with the loaded ad.
     */
    private var adiveryInterstitialAd: AdiveryLoadedAd = NoOpInterstitialAd
    private var adiveryVideoAd: AdiveryLoadedAd = NoOpVideoAd
    private val TAG = "AdManager"

    /**
     * Requests start here so that ads can be ready before the first show call; banners are not
     * requested until showStandardBannerAd.
     */
    init {
        initAdiveryInterstitialBanner()
        initTapsellInterstitialBanner()
        initAdmobInterstitialBanner()
        initAdiveryRewardedVideo()
        initTapsellRewardedVideo()
        // Each AdMob rewarded load goes through this method, both here and after every close.
        loadAdmobRewardedVideo()
    }

    /**
     * Ids 1, 2 and 3 pick Adivery, Tapsell Plus and AdMob; any other id shows nothing. The failure
     * callbacks call back into this method, so the fallback chain follows whatever
     * getErrorBannerType returns.
     */
    fun showStandardBannerAd(id: Int) {
        when (id) {
            1 -> initAdiveryStandardBanner() // Adivery
            2 -> initTapsellStandardBanner() // Tapsell-Plus
            3 -> initAdmobStandardBanner()   // Admob
        }
    }

    /**
     * The id sets which network is tried first, and the rest follow in a fixed rotation: 1 gives
     * Adivery, Tapsell, AdMob; 2 gives Tapsell, AdMob, Adivery; 3 gives AdMob, Adivery, Tapsell.
     * Only the first ready network shows, and if none is ready nothing happens. With id 2, Tapsell
     * not ready and AdMob loaded, AdMob shows and the Adivery flag stays set.
     */
    fun showInterstitialAd(id: Int) {
        when (id) {
            1 -> {
                // Exceptions from the SDK show calls are printed and swallowed, so a network that
                // throws does not pass the turn to the next one in the order.
                try {
                    when {
                        adiveryInterstitialState -> {
                            // Cleared before show so that a second call cannot reach this ad
                            // again; the flag is set again only in the reload callback.
                            adiveryInterstitialState = false
                            adiveryInterstitialAd.show()
                        }
                        tapsellInterstitialState -> {
                            tapsellInterstitialState = false
                            callbackTapsellInterstitialBanner()
                        }
                        // AdMob keeps no flag of its own; isLoaded reads the single InterstitialAd
                        // built in initAdmobInterstitialBanner.
                        admobInterstitialAd.isLoaded -> admobInterstitialAd.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                try {
                    when {
                        tapsellInterstitialState -> {
                            tapsellInterstitialState = false
                            callbackTapsellInterstitialBanner()
                        }
                        admobInterstitialAd.isLoaded -> admobInterstitialAd.show()
                        adiveryInterstitialState -> {
                            adiveryInterstitialState = false
                            adiveryInterstitialAd.show()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                try {
                    when {
                        admobInterstitialAd.isLoaded -> admobInterstitialAd.show()
                        adiveryInterstitialState -> {
                            adiveryInterstitialState = false
                            adiveryInterstitialAd.show()
                        }
                        tapsellInterstitialState -> {
                            tapsellInterstitialState = false
                            callbackTapsellInterstitialBanner()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Uses the same ordering as showInterstitialAd, but with the rewarded flags; AdMob goes
     * through callbackRewardedVideo, which attaches the reward callbacks.
     */
    fun showRewardedAd(id: Int) {
        when (id) {
            1 -> {
                try {
                    when {
                        adiveryVideoState -> {
                            adiveryVideoState = false
                            adiveryVideoAd.show()
                        }
                        tapsellRewardedState -> {
                            tapsellRewardedState = false
                            callbackTapsellRewardedVideo()
                        }
                        admobRewardedAd.isLoaded -> callbackRewardedVideo()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                try {
                    when {
                        tapsellRewardedState -> {
                            tapsellRewardedState = false
                            callbackTapsellRewardedVideo()
                        }
                        admobRewardedAd.isLoaded -> callbackRewardedVideo()
                        adiveryVideoState -> {
                            adiveryVideoState = false
                            adiveryVideoAd.show()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                try {
                    when {
                        admobRewardedAd.isLoaded -> callbackRewardedVideo()
                        adiveryVideoState -> {
                            adiveryVideoState = false
                            adiveryVideoAd.show()
                        }
                        tapsellRewardedState -> {
                            tapsellRewardedState = false
                            callbackTapsellRewardedVideo()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun initAdiveryStandardBanner() {
        Adivery.requestBannerAd(
            context,
            "YOUR_ADIVERY_BANNER_PLACEMENT_ID",
            BannerType.BANNER,
            object : AdiveryBannerCallback() {
                override fun onAdLoaded(ad: View) {
                    // Wrap-content size with centre gravity keeps the banner at its own size in
                    // the middle of the container.
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.gravity = Gravity.CENTER
                    ad.layoutParams = params
                    // Every successful load adds the returned view to adiveryContainer.
                    adiveryContainer.addView(ad)
                    adiveryContainer.visibility = View.VISIBLE
                    // Hiding the other two containers leaves only the network that just loaded on
                    // screen, even if an earlier fallback had shown another one.
                    tapsellContainer.visibility = View.GONE
                    admobContainer.visibility = View.GONE
                    Events.log(context, "v4_adivery_loaded_banner")
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    Events.log(context, "v4_adivery_clicked_banner")
                }

                override fun onAdLoadFailed(errorCode: Int) {
                    super.onAdLoadFailed(errorCode)
                    // Falls back by asking preferences for the next banner id, passing 2; the
                    // result goes back into showStandardBannerAd, and an id outside 1 to 3 ends
                    // the chain.
                    showStandardBannerAd(preferences.getErrorBannerType(2))
                }
            })
    }

    /**
     * Tapsell Plus is handed tapsellContainer directly, so unlike the other two banners no view is
     * added here.
     */
    private fun initTapsellStandardBanner() {
        TapsellPlus.showBannerAd(
            context as Activity,
            tapsellContainer,
            "YOUR_TAPSELL_BANNER_ZONE_ID",
            TapsellPlusBannerType.BANNER_320x50,
            object : AdRequestCallback() {
                override fun response() {
                    super.response()
                    adiveryContainer.visibility = View.GONE
                    tapsellContainer.visibility = View.VISIBLE
                    admobContainer.visibility = View.GONE
                    Events.log(context, "v4_tapsell_loaded_banner")
                }

                override fun error(message: String?) {
                    super.error(message)
                    // Same fallback as the Adivery banner, but with 3 passed to
                    // getErrorBannerType.
                    showStandardBannerAd(preferences.getErrorBannerType(3))
                }
            })
    }

    private fun initAdmobStandardBanner() {
        // Builds a new AdView on every call and adds it to admobContainer before its request
        // starts.
        val adView = AdView(context)
        adView.adSize = AdSize.BANNER
        adView.adUnitId = "YOUR_ADMOB_BANNER_AD_UNIT_ID"
        admobContainer.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                adiveryContainer.visibility = View.GONE
                tapsellContainer.visibility = View.GONE
                admobContainer.visibility = View.VISIBLE
                Events.log(context, "v4_admob_loaded_banner")
            }

            override fun onAdFailedToLoad(error: LoadAdError?) {
                super.onAdFailedToLoad(error)
                // The failed view is removed and destroyed so the container keeps no empty AdView
                // before the fallback runs.
                admobContainer.removeView(adView)
                adView.destroy()
                showStandardBannerAd(preferences.getErrorBannerType(1))
            }

            override fun onAdClicked() {
                super.onAdClicked()
                Events.log(context, "v4_admob_clicked_banner")
            }

            override fun onAdClosed() {
                super.onAdClosed()
                // Reloads the same AdView after its overlay closes.
                adView.loadAd(AdRequest.Builder().build())
            }
        }
    }

    /**
     * Called again from onAdClosed, so each shown ad leads to one new request; a failed load is
     * only logged and not retried here.
     */
    private fun initAdiveryInterstitialBanner() {
        Adivery.requestInterstitialAd(
            activity,
            "YOUR_ADIVERY_INTERSTITIAL_PLACEMENT_ID",
            object : AdiveryInterstitialCallback() {
                override fun onAdLoaded(ad: AdiveryLoadedAd) {
                    adiveryInterstitialState = true
                    // The ad is stored in the same callback that sets the flag, so
                    // showInterstitialAd never sees the flag set while the field still holds the
                    // do-nothing ad.
                    adiveryInterstitialAd = ad
                    Events.log(context, "v4_adivery_loaded_interstitial")
                }

                override fun onAdLoadFailed(errorCode: Int) {
                    super.onAdLoadFailed(errorCode)
                    Log.d(TAG, "onAdShowFailed: Adivery Interstitial $errorCode")
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    initAdiveryInterstitialBanner()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    Events.log(context, "v4_adivery_clicked_interstitial")
                }
            })
    }

    /**
     * response only marks the zone as ready; callbackTapsellInterstitialBanner shows the ad later
     * under the same zone id.
     */
    private fun initTapsellInterstitialBanner() {
        TapsellPlus.requestInterstitial(
            activity,
            "YOUR_TAPSELL_INTERSTITIAL_ZONE_ID",
            object : AdRequestCallback() {
                override fun response() {
                    super.response()
                    tapsellInterstitialState = true
                }

                override fun error(message: String?) {
                    super.error(message)
                    Log.d(TAG, "error: Tapsell Interstitial $message")
                }
            })
    }

    /**
     * The zone id must match the one requested in initTapsellInterstitialBanner. onClosed requests
     * the next ad, which sets tapsellInterstitialState again when it arrives.
     */
    private fun callbackTapsellInterstitialBanner() {
        TapsellPlus.showAd(activity, "YOUR_TAPSELL_INTERSTITIAL_ZONE_ID",
            object : AdShowListener() {
                override fun onOpened() {
                    Events.log(context, "v4_tapsell_clicked_interstitial")
                }

                override fun onClosed() {
                    initTapsellInterstitialBanner()
                }

                override fun onRewarded() {
                    Events.log(context, "v4_tapsell_loaded_interstitial")
                }
            })
    }

    /**
     * Runs once, from init; the same InterstitialAd object is reloaded after each close. A failed
     * load leaves isLoaded false, and nothing here requests again.
     */
    private fun initAdmobInterstitialBanner() {
        admobInterstitialAd = InterstitialAd(context)
        admobInterstitialAd.adUnitId = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"
        admobInterstitialAd.loadAd(AdRequest.Builder().build())
        admobInterstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                Events.log(context, "v4_admob_loaded_interstitial")
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
            }

            override fun onAdClosed() {
                // Reloading after close makes isLoaded true again once the new ad arrives, which
                // lets it take part in showInterstitialAd again.
                admobInterstitialAd.loadAd(AdRequest.Builder().build())
            }

            override fun onAdClicked() {
                Events.log(context, "v4_admob_clicked_interstitial")
            }

        }
    }

    /**
     * Follows the same pattern as the Adivery interstitial: a load stores the ad and sets
     * adiveryVideoState, and closing requests the next one.
     */
    private fun initAdiveryRewardedVideo() {
        Adivery.requestRewardedAd(
            activity,
            "YOUR_ADIVERY_REWARDED_PLACEMENT_ID",
            object : AdiveryRewardedCallback() {
                override fun onAdLoaded(ad: AdiveryLoadedAd) {
                    adiveryVideoState = true
                    adiveryVideoAd = ad
                    Events.log(context, "v4_adivery_loaded_rewarded")
                }

                override fun onAdLoadFailed(errorCode: Int) {
                    super.onAdLoadFailed(errorCode)
                    Log.d(TAG, "onAdLoadFailed: Adivery Rewarded $errorCode")
                }

                // All three networks log v4_watch_video when a reward is earned, so this event
                // counts finished rewarded views across networks.
                override fun onAdRewarded() {
                    Events.log(context, "v4_watch_video")
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    initAdiveryRewardedVideo()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    Events.log(context, "v4_adivery_clicked_rewarded")
                }
            })
    }

    /**
     * response sets tapsellRewardedState; the error path only logs and makes no new request.
     */
    private fun initTapsellRewardedVideo() {
        TapsellPlus.requestRewardedVideo(
            activity,
            "YOUR_TAPSELL_REWARDED_ZONE_ID", object : AdRequestCallback() {
                override fun response() {
                    tapsellRewardedState = true
                }

                override fun error(message: String?) {
                    super.error(message)
                    Log.d(TAG, "error: Tapsell Rewarded $message")
                }
            })
    }

    /**
     * onClosed requests a new video so the flag can be set again; onError only logs.
     */
    private fun callbackTapsellRewardedVideo() {
        TapsellPlus.showAd(activity, "YOUR_TAPSELL_REWARDED_ZONE_ID", object : AdShowListener() {
            override fun onOpened() {
                Events.log(context, "v4_tapsell_clicked_rewarded")
            }

            override fun onClosed() {
                initTapsellRewardedVideo()
            }

            override fun onRewarded() {
                Events.log(context, "v4_tapsell_loaded_rewarded")
                Events.log(context, "v4_watch_video")
            }

            override fun onError(error: String) {
                Log.d(TAG, "onError: $error")
            }
        })
    }

    /**
     * Builds a new RewardedAd on each call and replaces the field, so the isLoaded check in
     * showRewardedAd reads the latest request.
     */
    private fun loadAdmobRewardedVideo() {
        admobRewardedAd = RewardedAd(context, "YOUR_ADMOB_REWARDED_AD_UNIT_ID")
        val adLoadCallback = object : RewardedAdLoadCallback() {
            override fun onRewardedAdLoaded() {
                super.onRewardedAdLoaded()
                Events.log(context, "v4_admob_loaded_rewarded")
            }
            override fun onRewardedAdFailedToLoad(error: LoadAdError?) {
                super.onRewardedAdFailedToLoad(error)
                Log.d(TAG, "onRewardedAdFailedToLoad: Admob - ${error?.message}")
            }
        }
        admobRewardedAd.loadAd(AdRequest.Builder().build(), adLoadCallback)
    }

    /**
     * Reached only after admobRewardedAd.isLoaded was true; onRewardedAdClosed starts a fresh load
     * through loadAdmobRewardedVideo.
     */
    private fun callbackRewardedVideo() {
        admobRewardedAd.show(
            activity,
            object : RewardedAdCallback() {
                override fun onRewardedAdOpened() {
                    Events.log(context, "v4_admob_clicked_rewarded")
                }

                override fun onRewardedAdFailedToShow(error: AdError) {
                    Log.d(TAG, "onRewardedAdFailedToShow: Admob - $error")
                }

                override fun onRewardedAdClosed() {
                    loadAdmobRewardedVideo()
                }

                override fun onUserEarnedReward(item: RewardItem) {
                    Log.d(TAG, "onUserEarnedReward: Admob")
                    Events.log(context, "v4_watch_video")
                }
            })
    }

}
