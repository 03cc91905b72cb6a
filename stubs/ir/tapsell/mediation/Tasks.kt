// Stand-ins for the tasks that ir.tapsell.mediation.Tapsell queues on the SDK's computation thread
// (missing from the copy): ad requests (through AdRequestHandler), shows and destroys (through the
// adapter of the network that filled the ad), the user's consent and the initialization listener.
// The app's listeners are told on the main thread; an ad id with no fill is told as a failure.
package ir.tapsell.mediation

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import ir.tapsell.core.gdpr.UserConsentStatus
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.internal.uiExecutor
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.ad.AdStateListener
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.PreRollAdListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.ad.views.ntv.NativeAdTemplateInflater
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.Adapter
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.AppOpenAdapter
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter
import ir.tapsell.mediation.adnetwork.adapter.PreRollAdapter
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter

private fun handler() = AdRequestHandlerProvider.get()

internal class BannerRequestTask(
    private val zoneId: String, private val bannerSize: BannerSize, private val activity: Activity?,
    private val options: Map<String, String>?, private val listener: RequestResultListener,
) : () -> Unit {
    override fun invoke() = handler().request(AdType.BANNER, zoneId, 1, activity, options, listener) { zone, ids ->
        AdapterRequest.Banner(zone, bannerSize, ids)
    }
}

internal class InterstitialRequestTask(
    private val zoneId: String, private val activity: Activity?, private val options: Map<String, String>?,
    private val listener: RequestResultListener,
) : () -> Unit {
    override fun invoke() = handler().request(AdType.INTERSTITIAL, zoneId, 1, activity, options, listener, AdapterRequest::Interstitial)
}

internal class RewardedRequestTask(
    private val zoneId: String, private val activity: Activity?, private val options: Map<String, String>?,
    private val listener: RequestResultListener,
) : () -> Unit {
    override fun invoke() = handler().request(AdType.REWARDED, zoneId, 1, activity, options, listener, AdapterRequest::Rewarded)
}

internal class AppOpenRequestTask(
    private val zoneId: String, private val activity: Activity?, private val options: Map<String, String>?,
    private val listener: RequestResultListener,
) : () -> Unit {
    override fun invoke() = handler().request(AdType.APP_OPEN, zoneId, 1, activity, options, listener, AdapterRequest::AppOpen)
}

internal class NativeRequestTask(
    private val zoneId: String, private val activity: Activity?, private val options: Map<String, String>?,
    private val listener: RequestResultListener,
) : () -> Unit {
    override fun invoke() = handler().request(AdType.NATIVE, zoneId, 1, activity, options, listener, AdapterRequest::Native)
}

internal class MultiNativeRequestTask(
    private val zoneId: String, private val count: Int, private val activity: Activity?,
    private val options: Map<String, String>?, private val listener: RequestResultListener,
) : () -> Unit {
    override fun invoke() = handler().request(AdType.NATIVE, zoneId, count, activity, options, listener, AdapterRequest::Native)
}

internal class PreRollRequestTask(
    private val zoneId: String, private val activity: Activity?, private val headers: Map<String, String>?,
    private val listener: RequestResultListener,
) : () -> Unit {
    override fun invoke() = handler().request(AdType.PRE_ROLL, zoneId, 1, activity, headers, listener, AdapterRequest.PreRoll::Default)
}

internal class PreRollViewRequestTask(
    private val zoneId: String, private val activity: Activity?, container: ViewGroup,
    endCardAdView: ViewGroup?, private val videoPlayer: FrameLayout, private val videoPath: String,
    private val headers: Map<String, String>?, private val listener: RequestResultListener,
) : () -> Unit {
    override fun invoke() = handler().request(AdType.PRE_ROLL, zoneId, 1, activity, headers, listener) { zone, ids ->
        AdapterRequest.PreRoll.Ima(zone, ids, videoPlayer, videoPath)
    }
}

/** Hands a shown ad's events to the app's listener on the main thread (failures are reported too). */
internal class ShowListener(fill: AdFillInfo, private val appListener: AdStateListener?) :
    BaseAdapterListener(fill, appListener ?: NoListener, ReportSenderProvider.get()),
    AdapterAdStateListener.Banner, AdapterAdStateListener.Native, AdapterAdStateListener.Interstitial,
    AdapterAdStateListener.AppOpen, AdapterAdStateListener.Rewarded, AdapterAdStateListener.PreRoll {

    override fun adListener(): AdListener? = appListener
    override fun onAdImpression() = tell { it.onAdImpression() }
    override fun onAdClicked() = tell { it.onAdClicked() }
    override fun onAdClosed(completionState: AdShowCompletionState) = tell { (it as? AdStateListener.Closable)?.onAdClosed(completionState) }
    override fun onRewarded() = tell { (it as? AdStateListener.Rewarded)?.onRewarded() }
    override fun onVastAvailable(value: String) = tell { (it as? AdStateListener.PreRoll)?.onVastAvailable(value) }

    private fun tell(f: (AdStateListener) -> Unit) {
        appListener?.let { uiExecutor { f(it) } }
    }

    private object NoListener : AdListener {
        override fun onAdFailed(message: String) = Unit
    }
}

/** Runs [show] with the adapter that filled [adId]; a missing ad or an adapter's refusal is a failure. */
private inline fun <reified A : Adapter> withAdapter(adId: String, type: AdType, listener: AdListener?, show: (AdFillInfo, A) -> Unit) {
    val found = handler().shownAd(adId, type)
    val adapter = found?.second as? A
    try {
        if (adapter == null) throw ir.tapsell.core.internal.TapsellException("No $type ad was found with the provided id: $adId")
        show(found.first, adapter)
    } catch (e: Exception) {
        Tlog.warn(LogTag.T_MEDIATOR, LogTag.T_SHOW, e.message ?: "Ad action failed", "AdId" to adId)
        listener?.let { uiExecutor { it.onAdFailed(e.message ?: "Internal error") } }
    }
}

internal class BannerShowTask(
    private val adId: String, private val container: BannerContainer, private val activity: Activity,
    private val listener: AdStateListener.Banner?,
) : () -> Unit {
    override fun invoke() = withAdapter<BannerAdapter>(adId, AdType.BANNER, listener) { fill, adapter ->
        adapter.showAd(adId, container, AdOptions.Banner, activity, ShowListener(fill, listener))
    }
}

internal class InterstitialShowTask(
    private val adId: String, private val activity: Activity, private val listener: AdStateListener.Interstitial?,
) : () -> Unit {
    override fun invoke() = withAdapter<InterstitialAdapter>(adId, AdType.INTERSTITIAL, listener) { fill, adapter ->
        adapter.showAd(adId, AdOptions.Interstitial, activity, ShowListener(fill, listener))
    }
}

internal class RewardedShowTask(
    private val adId: String, private val activity: Activity, private val listener: AdStateListener.Rewarded?,
) : () -> Unit {
    override fun invoke() = withAdapter<RewardedAdapter>(adId, AdType.REWARDED, listener) { fill, adapter ->
        adapter.showAd(adId, AdOptions.Rewarded, activity, ShowListener(fill, listener))
    }
}

internal class AppOpenShowTask(
    private val adId: String, private val activity: Activity, private val listener: AdStateListener.AppOpen?,
) : () -> Unit {
    override fun invoke() = withAdapter<AppOpenAdapter>(adId, AdType.APP_OPEN, listener) { fill, adapter ->
        adapter.showAd(adId, AdOptions.AppOpen, activity, ShowListener(fill, listener))
    }
}

internal class NativeShowTask(
    private val adId: String, private val view: NativeAdView, private val activity: Activity,
    private val listener: AdStateListener.Native?,
) : () -> Unit {
    override fun invoke() = withAdapter<NativeAdapter>(adId, AdType.NATIVE, listener) { fill, adapter ->
        adapter.showAd(adId, view, AdOptions.Native(), activity, ShowListener(fill, listener))
    }
}

/** Fills the container with the SDK's native template, then shows the ad in it. */
internal class NativeContainerShowTask(
    private val adId: String, private val container: NativeAdViewContainer, private val activity: Activity,
    private val listener: AdStateListener.Native?,
) : () -> Unit {
    override fun invoke() = uiExecutor(NativeContainerInflateTask(NativeAdTemplateInflater(activity), container) { view ->
        NativeShowTask(adId, view, activity, listener)()
    })
}

internal class PreRollShowTask(private val adId: String, private val listener: AdStateListener.PreRoll?) : () -> Unit {
    override fun invoke() = withAdapter<PreRollAdapter>(adId, AdType.PRE_ROLL, listener) { fill, adapter ->
        adapter.showAd(adId, AdOptions.PreRoll, ShowListener(fill, listener))
    }
}

internal class PreRollVastFetchTask(private val adId: String, private val listener: PreRollAdListener) : () -> Unit {
    override fun invoke() = withAdapter<PreRollAdapter>(adId, AdType.PRE_ROLL, listener) { fill, adapter ->
        adapter.getVastUrl(adId, AdOptions.PreRoll, PreRollAdapterListener(fill, listener, ReportSenderProvider.get()))
    }
}

internal class BannerDestroyTask(private val adId: String) : () -> Unit {
    override fun invoke() = withAdapter<BannerAdapter>(adId, AdType.BANNER, null) { _, adapter -> adapter.destroyBanner(adId) }
}

internal class NativeDestroyTask(private val adId: String) : () -> Unit {
    override fun invoke() = withAdapter<NativeAdapter>(adId, AdType.NATIVE, null) { _, adapter -> adapter.destroyAd(adId) }
}

internal class PreRollDestroyTask(private val adId: String) : () -> Unit {
    override fun invoke() = withAdapter<PreRollAdapter>(adId, AdType.PRE_ROLL, null) { _, adapter -> adapter.destroyAd(adId) }
}

internal class InitListenerSetTask(private val listener: MediationInitializationListener) : () -> Unit {
    override fun invoke() = InitializationWaitTask(
        CoreLifecycleHolder(CoreComponentHolder.coreComponent.coreLifecycle(), LifecycleStatesHolder.get()), listener
    )()
}

/** Keeps the user's consent; with an activity, the ad networks that ask for consent themselves are asked. */
internal class UserConsentTask(private val activity: Activity?, private val consent: Boolean) : () -> Unit {
    override fun invoke() {
        UserConsentStorageHolder.get().storedConsentStatus =
            (if (consent) UserConsentStatus.APPROVED else UserConsentStatus.REJECTED).ordinal
        activity?.let { GdprConsentManagerHolder.get().requestConsent(it, false) }
    }
}
