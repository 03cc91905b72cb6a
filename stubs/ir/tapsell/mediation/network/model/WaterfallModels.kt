// Stand-in for the Tapsell mediation's waterfall request and response parts,
// ir.tapsell.mediation.network.model.{WaterfallRequest, PrivacySettings, ExtraParams,
// RawAdNetworkAdConfig} (missing from the copy). WaterfallRequestJsonAdapter (in the copy) writes
// the request; WaterfallResponse (in the copy) holds the raw configs of the answer.
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WaterfallRequest(
    val connectionType: String,
    val carrier: String?,
    val privacySettings: PrivacySettings = PrivacySettings(),
    val extraParams: ExtraParams? = null,
)

/** The user's consent as the app set it, whether it lets ads be personalised, and the installer. */
data class PrivacySettings(
    val consentStatus: String = "UNKNOWN",
    val hasConsent: Boolean = true,
    val installationSource: String? = null,
)

/** The app's request options, as the request task passes them on. */
data class ExtraParams(val requestParams: String)

/** One ad network of a zone's waterfall: its name, its own zone id and its time to answer (ms). */
sealed class RawAdNetworkAdConfig {
    abstract val adNetwork: String
    abstract val zoneId: String
    abstract val timeout: Long

    data class Banner(override val adNetwork: String, override val zoneId: String, override val timeout: Long = DEFAULT_TIMEOUT) : RawAdNetworkAdConfig()
    data class Interstitial(override val adNetwork: String, override val zoneId: String, override val timeout: Long = DEFAULT_TIMEOUT) : RawAdNetworkAdConfig()
    data class Rewarded(override val adNetwork: String, override val zoneId: String, override val timeout: Long = DEFAULT_TIMEOUT) : RawAdNetworkAdConfig()
    data class PreRoll(override val adNetwork: String, override val zoneId: String, override val timeout: Long = DEFAULT_TIMEOUT) : RawAdNetworkAdConfig()
    data class Native(override val adNetwork: String, override val zoneId: String, override val timeout: Long = DEFAULT_TIMEOUT) : RawAdNetworkAdConfig()

    companion object {
        const val DEFAULT_TIMEOUT = 10_000L
    }
}
