// Stand-in for the Tapsell mediation's public ad types, ir.tapsell.mediation.ad.{AdType, AdListener,
// PreRollAdListener, AdStateListener, AdFillInfo} (missing from the copy): what the app's listeners
// are told of an ad, and what the mediation keeps of each fill.
package ir.tapsell.mediation.ad

import ir.tapsell.core.utils.common.Time
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.AdNetwork

enum class AdType { APP_OPEN, BANNER, INTERSTITIAL, NATIVE, PRE_ROLL, REWARDED }

interface AdListener {
    fun onAdFailed(message: String)
}

interface PreRollAdListener : AdListener {
    fun onVastAvailable(url: String)
}

/** What happens to a shown ad, told on the main thread. */
interface AdStateListener : AdListener {
    fun onAdImpression()
    fun onAdClicked()

    interface Banner : AdStateListener
    interface Native : AdStateListener

    interface Closable : AdStateListener {
        fun onAdClosed(completionState: AdShowCompletionState)
    }

    interface Interstitial : Closable
    interface AppOpen : Closable
    interface Rewarded : Closable {
        fun onRewarded()
    }

    interface PreRoll : Closable {
        fun onVastAvailable(url: String)
    }
}

/** One filled ad: [id] is the ad id given to the app. */
data class AdFillInfo(
    val id: String,
    val adType: AdType,
    val adNetwork: AdNetwork.Name,
    val zoneId: String,
    val requestId: String,
    val fillTime: Time,
    val sdkVersion: String,
    val appId: String,
) {
    val type: AdType get() = adType
}
