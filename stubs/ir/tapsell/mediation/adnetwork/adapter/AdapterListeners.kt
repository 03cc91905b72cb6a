// Stand-in for the Tapsell mediation's adapter-side types, ir.tapsell.mediation.adnetwork.adapter.
// {AdapterAdListener, AdapterPreRollAdListener, AdapterAdStateListener, ErrorStage, AdRevenue,
// RewardedAdapter} (missing from the copy): what an ad network's adapter tells the mediation of a
// shown ad, and the base of an adapter for rewarded ads (the others are in the copy).
package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.AdOptions

interface AdapterAdListener {
    fun onAdFailed(message: String)
}

interface AdapterPreRollAdListener : AdapterAdListener {
    fun onVastAvailable(value: String)
}

interface AdapterAdStateListener : AdapterAdListener {
    fun onAdImpression()
    fun onAdClicked()

    interface ClosableAdStateListener : AdapterAdStateListener {
        fun onAdClosed(completionState: AdShowCompletionState)
    }

    interface Banner : AdapterAdStateListener
    interface Native : AdapterAdStateListener
    interface Interstitial : ClosableAdStateListener
    interface AppOpen : ClosableAdStateListener
    interface Rewarded : ClosableAdStateListener {
        fun onRewarded()
    }

    interface PreRoll : ClosableAdStateListener, AdapterPreRollAdListener
}

enum class ErrorStage { SHOW, DESTROY }

/** Read and written by AdRevenueJsonAdapter (in the copy). */
@JsonClass(generateAdapter = true)
data class AdRevenue internal constructor(
    val amount: Double,
    internal val precisionType: RevenuePrecisionType = RevenuePrecisionType.UNKNOWN,
    val currencyCode: String,
)

internal abstract class RewardedAdapter : Adapter {
    final override val type: AdType = AdType.REWARDED

    abstract fun showAd(id: String, options: AdOptions.Rewarded, activity: Activity?, listener: AdapterAdStateListener.Rewarded)

    abstract fun requestNewAd(request: AdapterRequest.Rewarded, activity: Activity?, listener: AdNetworkRequestListener)

    final override fun requestNewAd(request: AdapterRequest, activity: Activity?, listener: AdNetworkRequestListener) {
        if (request is AdapterRequest.Rewarded) requestNewAd(request, activity, listener) else throwInvalidAdapterError()
    }

    override fun throwInvalidAdapterError() {
        Adapter.InvalidRequest.throwFor(this)
    }
}
