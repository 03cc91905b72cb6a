// Stand-in for the Tapsell SDK's ir.tapsell.core.gdpr.{UserConsentStatus, PrivacySettingsProvider}
// (missing from the copy): the user's consent as stored (by ordinal) and the app's installation
// source, which the mediation sends with its waterfall requests.
package ir.tapsell.core.gdpr

enum class UserConsentStatus(val value: Boolean?) {
    UNKNOWN(null), APPROVED(true), REJECTED(false);

    companion object {
        fun fromInt(ordinal: Int): UserConsentStatus = values().getOrElse(ordinal) { UNKNOWN }
    }
}

object PrivacySettingsProvider {
    @Volatile
    var installationSource: String? = null
        private set

    fun registerInstallationSource(source: String) {
        installationSource = source
    }
}
