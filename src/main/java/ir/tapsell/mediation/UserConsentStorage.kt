/*
 * Persists the user's consent status as an int in Tapsell storage, defaulting to the UNKNOWN
 * ordinal, and logs the decoded value on creation.
 */
package ir.tapsell.mediation

import ir.tapsell.core.gdpr.UserConsentStatus
import ir.tapsell.core.internal.TapsellStorage
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.LogTag.T_MEDIATOR

class UserConsentStorage(tapsellStorage: TapsellStorage) {
    private val consentStatusItem =
        tapsellStorage.storedInt("tapsell_user_consent_status", UserConsentStatus.UNKNOWN.ordinal)
    var storedConsentStatus by consentStatusItem

    init {
        Tlog.trace(T_MEDIATOR, "storedConsentStatus: ${UserConsentStatus.fromInt(storedConsentStatus)}")
    }
}
