/*
 * Public entry point of the mediation SDK, exposed to Java through @JvmStatic. Apart from
 * setUserConsent and the two helpers at the end, each call checks its inputs on the caller's
 * thread. On failure it logs through logInvalidCall and returns; otherwise it wraps the arguments
 * in a task and submits that task to cpuExecutor. The API methods return nothing, so outcomes
 * reach callers only through the listeners handed to those tasks. Shorter overloads fill in
 * defaults and delegate to fuller forms.
 */
package ir.tapsell.mediation

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import ir.tapsell.core.LogTag
import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.PreRollAdListener
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer

public object Tapsell {
    /**
     * A null id is only logged; otherwise a destroy task for that id is queued. The native and
     * pre-roll destroy calls below follow the same pattern with their own task types.
     */
    @JvmStatic
    public fun destroyBannerAd(adId: String?) {
        adId?.let {
            cpuExecutor(BannerDestroyTask(it))
        } ?: logInvalidCall("banner ad destroy")
    }

    @JvmStatic
    public fun destroyNativeAd(adId: String?) {
        adId?.let {
            cpuExecutor(NativeDestroyTask(it))
        } ?: logInvalidCall("native banner ad destroy")
    }

    @JvmStatic
    public fun destroyPreRollAd(adId: String?) {
        adId?.let {
            cpuExecutor(PreRollDestroyTask(it))
        } ?: logInvalidCall("pre-roll ad ad destroy")
    }

    /**
     * Needs both the ad id and the listener. Nothing is returned, so the listener is the task's
     * only way back to the caller. The id is not run through isValidZoneId.
     */
    @JvmStatic
    public fun getPreRollVastUrl(adId: String?, listener: PreRollAdListener?) {
        if (adId != null && listener != null) {
            cpuExecutor(PreRollVastFetchTask(adId, listener))
        } else {
            logInvalidCall("pre-roll ad url fetch")
        }
    }

    @JvmOverloads
    @JvmStatic
    public fun requestAppOpenAd(
        zoneId: String?,
        activity: Activity? = null,
        adRequestOptions: Map<String, String>? = null,
        requestListener: RequestResultListener?,
    ) {
        // zoneId!! cannot throw here because isValidZoneId returns false for null. A null listener
        // also fails this check and is logged instead of queued.
        if (isValidZoneId(zoneId) && requestListener != null) {
            cpuExecutor(AppOpenRequestTask(zoneId!!, activity, adRequestOptions, requestListener))
        } else {
            logInvalidCall("app open ad request")
        }
    }

    @JvmOverloads
    @JvmStatic
    public fun requestBannerAd(
        zoneId: String?,
        bannerSize: BannerSize?,
        activity: Activity? = null,
        adRequestOptions: Map<String, String>? = null,
        requestListener: RequestResultListener?,
    ) {
        // bannerSize is not part of this check. With a valid zone id and a listener, a null size
        // makes bannerSize!! throw on the caller's thread rather than being logged; calls without
        // a size go through the explicit overloads further down.
        if (isValidZoneId(zoneId) && requestListener != null) {
            cpuExecutor(
                BannerRequestTask(
                    zoneId!!,
                    bannerSize!!,
                    activity,
                    adRequestOptions,
                    requestListener,
                ),
            )
        } else {
            logInvalidCall("banner ad request")
        }
    }

    @JvmOverloads
    @JvmStatic
    public fun requestInterstitialAd(
        zoneId: String?,
        activity: Activity? = null,
        adRequestOptions: Map<String, String>? = null,
        requestListener: RequestResultListener?,
    ) {
        if (isValidZoneId(zoneId) && requestListener != null) {
            cpuExecutor(
                InterstitialRequestTask(
                    zoneId!!,
                    activity,
                    adRequestOptions,
                    requestListener,
                ),
            )
        } else {
            logInvalidCall("interstitial ad request")
        }
    }

    @JvmOverloads
    @JvmStatic
    public fun requestMultipleNativeAds(
        zoneId: String?,
        count: Int,
        activity: Activity? = null,
        requestOptions: Map<String, String>? = null,
        requestListener: RequestResultListener?,
    ) {
        // count must be at least 2. A count of 1, 0 or a negative number fails this check and is
        // logged, so a single ad has to be requested through requestNativeAd.
        if (isValidZoneId(zoneId) && requestListener != null && count > 1) {
            cpuExecutor(
                MultiNativeRequestTask(
                    zoneId!!,
                    count,
                    activity,
                    requestOptions,
                    requestListener,
                ),
            )
        } else {
            logInvalidCall("multiple native ads request")
        }
    }

    @JvmOverloads
    @JvmStatic
    public fun requestNativeAd(
        zoneId: String?,
        activity: Activity? = null,
        requestOptions: Map<String, String>? = null,
        requestListener: RequestResultListener?,
    ) {
        if (isValidZoneId(zoneId) && requestListener != null) {
            cpuExecutor(
                NativeRequestTask(
                    zoneId!!,
                    activity,
                    requestOptions,
                    requestListener,
                ),
            )
        } else logInvalidCall("native ad request")
    }

    @JvmStatic
    public fun requestPreRollAd(
        zoneId: String?,
        activity: Activity?,
        headers: Map<String, String>?,
        listener: RequestResultListener?,
    ) {
        if (isValidZoneId(zoneId) && listener != null) {
            cpuExecutor(PreRollRequestTask(zoneId!!, activity, headers, listener))
        } else {
            logInvalidCall("pre-roll ad request")
        }
    }

    @JvmOverloads
    @JvmStatic
    public fun requestRewardedAd(
        zoneId: String?,
        activity: Activity? = null,
        requestOptions: Map<String, String>? = null,
        requestListener: RequestResultListener?,
    ) {
        if (isValidZoneId(zoneId) && requestListener != null) {
            cpuExecutor(
                RewardedRequestTask(
                    zoneId!!,
                    activity,
                    requestOptions,
                    requestListener,
                ),
            )
        } else logInvalidCall("rewarded ad request")
    }

    /**
     * A null listener is only logged; a non-null one is handed to a queued InitListenerSetTask
     * rather than stored in this object.
     */
    @JvmStatic
    public fun setInitializationListener(listener: MediationInitializationListener?) {
        listener?.let {
            cpuExecutor(InitListenerSetTask(it))
        } ?: logInvalidCall("initialization listener set")
    }

    /**
     * Nothing is checked here, so a null activity reaches UserConsentTask as is. The consent-only
     * overload further down relies on that by passing null.
     */
    @JvmStatic
    public fun setUserConsent(activity: Activity?, consent: Boolean) {
        cpuExecutor(UserConsentTask(activity, consent))
    }

    /**
     * Only adId decides between queueing and logging. activity!! runs inside the let, so a
     * non-null id with a null activity throws on the caller's thread instead of being logged. The
     * other show calls treat their container, view and activity arguments the same way.
     */
    @JvmOverloads
    @JvmStatic
    public fun showAppOpenAd(adId: String?, activity: Activity?, listener: AdStateListener.AppOpen? = null) {
        adId?.let {
            cpuExecutor(AppOpenShowTask(adId, activity!!, listener))
        } ?: logInvalidCall("app open ad show")
    }

    @JvmOverloads
    @JvmStatic
    public fun showBannerAd(
        adId: String?,
        container: BannerContainer?,
        activity: Activity?,
        listener: AdStateListener.Banner? = null,
    ) {
        adId?.let {
            cpuExecutor(
                BannerShowTask(
                    adId,
                    container!!,
                    activity!!,
                    listener,
                ),
            )
        } ?: logInvalidCall("banner ad show")
    }

    @JvmOverloads
    @JvmStatic
    public fun showInterstitialAd(
        adId: String?,
        activity: Activity?,
        listener: AdStateListener.Interstitial? = null,
    ) {
        adId?.let {
            cpuExecutor(InterstitialShowTask(adId, activity!!, listener))
        } ?: logInvalidCall("interstitial ad show")
    }

    /**
     * Takes a NativeAdViewContainer and queues NativeContainerShowTask, while the overload below
     * takes a NativeAdView and queues NativeShowTask. Both log failures under the same api name.
     */
    @JvmOverloads
    @JvmStatic
    public fun showNativeAd(adId: String?, container: NativeAdViewContainer?, activity: Activity?, listener: AdStateListener.Native? = null) {
        adId?.let {
            cpuExecutor(NativeContainerShowTask(adId, container!!, activity!!, listener))
        } ?: logInvalidCall("native banner ad show")
    }

    @JvmOverloads
    @JvmStatic
    public fun showNativeAd(adId: String?, nativeAdLayout: NativeAdView?, activity: Activity?, listener: AdStateListener.Native? = null) {
        adId?.let {
            cpuExecutor(NativeShowTask(adId, nativeAdLayout!!, activity!!, listener))
        } ?: logInvalidCall("native banner ad show")
    }

    @JvmStatic
    public fun showPreRollAd(adId: String?, listener: AdStateListener.PreRoll?) {
        adId?.let {
            cpuExecutor(PreRollShowTask(it, listener))
        } ?: logInvalidCall("pre-roll ad show")
    }

    @JvmOverloads
    @JvmStatic
    public fun showRewardedAd(
        adId: String?,
        activity: Activity?,
        listener: AdStateListener.Rewarded? = null,
    ) {
        adId?.let {
            cpuExecutor(RewardedShowTask(adId, activity!!, listener))
        } ?: logInvalidCall("rewarded ad show")
    }

    @JvmStatic
    public fun setUserConsent(consent: Boolean) = setUserConsent(null, consent)

    /**
     * Fills the size with BANNER_320_50 and leaves activity and options at their defaults. The
     * named argument is needed because those defaulted parameters sit between the size and the
     * listener.
     */
    @JvmStatic
    public fun requestBannerAd(
        zoneId: String?,
        requestListener: RequestResultListener?,
    ) = requestBannerAd(zoneId, BannerSize.BANNER_320_50, requestListener = requestListener)

    @JvmStatic
    public fun requestBannerAd(
        zoneId: String?,
        activity: Activity?,
        requestListener: RequestResultListener?,
    ) = requestBannerAd(zoneId, BannerSize.BANNER_320_50, activity, null, requestListener)

    @JvmStatic
    public fun requestPreRollAd(
        zoneId: String?,
        requestListener: RequestResultListener?,
    ) = requestPreRollAd(zoneId, null, null, requestListener)

    /**
     * View-based pre-roll request that queues a PreRollViewRequestTask. container, videoPlayer and
     * videoPath must be non-null, while activity, endCardAdView and headers may be null. The !!
     * checks run only after the zone and listener check passes, so an invalid zone id is logged
     * even when the views are null.
     */
    @JvmStatic
    public fun requestPreRollAd(
        zoneId: String?,
        activity: Activity?,
        container: ViewGroup?,
        endCardAdView: ViewGroup?,
        videoPlayer: FrameLayout?,
        videoPath: String?,
        headers: Map<String, String>?,
        requestListener: RequestResultListener?,
    ) {
        if (isValidZoneId(zoneId) && requestListener != null) {
            cpuExecutor(
                PreRollViewRequestTask(
                    zoneId!!,
                    activity,
                    container!!,
                    endCardAdView,
                    videoPlayer!!,
                    videoPath!!,
                    headers,
                    requestListener,
                ),
            )
        } else {
            logInvalidCall("pre-roll ad request")
        }
    }

    /**
     * The shorter view-based forms chain into each other and end in the full form. Each one passes
     * null for one more optional argument: this one for headers, the next for activity, the last
     * for endCardAdView.
     */
    @JvmStatic
    public fun requestPreRollAd(
        zoneId: String?,
        activity: Activity?,
        container: ViewGroup?,
        endCardAdView: ViewGroup?,
        videoPlayer: FrameLayout?,
        videoPath: String?,
        requestListener: RequestResultListener?,
    ) = requestPreRollAd(
        zoneId,
        activity,
        container,
        endCardAdView,
        videoPlayer,
        videoPath,
        null,
        requestListener,
    )

    @JvmStatic
    public fun requestPreRollAd(
        zoneId: String?,
        container: ViewGroup?,
        endCardAdView: ViewGroup?,
        videoPlayer: FrameLayout?,
        videoPath: String?,
        requestListener: RequestResultListener?,
    ) = requestPreRollAd(
        zoneId,
        null,
        container,
        endCardAdView,
        videoPlayer,
        videoPath,
        requestListener,
    )

    @JvmStatic
    public fun requestPreRollAd(
        zoneId: String?,
        container: ViewGroup?,
        videoPlayer: FrameLayout?,
        videoPath: String?,
        requestListener: RequestResultListener?,
    ) = requestPreRollAd(
        zoneId,
        container,
        null,
        videoPlayer,
        videoPath,
        requestListener,
    )

    // A zone id is either 24 hex digits or a hex UUID.
    @JvmStatic
    public fun isValidZoneId(zoneId: String?): Boolean {
        // For a null zoneId both matches yield null, which is not true, so it falls through to the
        // error log. Example: "0123456789abcdefABCDEF01" has 24 hex characters and passes, while a
        // 23-character string fails both patterns. matches requires the whole string to fit.
        if (zoneId?.matches("^[a-fA-F0-9]{24}\$".toRegex()) == true ||
            zoneId?.matches("^[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}\$".toRegex()) == true
        ) {
            return true
        }
        // A rejected request logs twice: this zone id error first, then the caller's own
        // invalid-call message.
        Log.e(LogTag.T_TAPSELL(), "Invalid Zone Id were received for $zoneId")
        return false
    }

    @JvmStatic
    public fun logInvalidCall(apiName: String?) {
        // Only logs. apiName is interpolated into the text, so a null name prints as null.
        Log.e(
            LogTag.T_TAPSELL(),
            "Invalid parameters were received for $apiName api. The call will be ignored.",
        )
    }
}
