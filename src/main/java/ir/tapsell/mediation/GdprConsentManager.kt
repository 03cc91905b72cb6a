/*
 * Handles GDPR consent for mediation. Construction registers the app's installer package with
 * PrivacySettingsProvider. requestConsent builds each registered adapter's GDPR listener by
 * reflection and asks it for consent. hasConsent decides whether a consent status permits use, and
 * the Google Play install check it relies on is computed once and reused.
 */
package ir.tapsell.mediation

import android.app.Activity
import android.content.Context
import ir.tapsell.core.gdpr.PrivacySettingsProvider
import ir.tapsell.core.gdpr.UserConsentStatus
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.utils.ApplicationInfoHelper
import ir.tapsell.mediation.LogTag.T_MEDIATOR
import ir.tapsell.mediation.gdpr.AdapterGdprListener

class GdprConsentManager internal constructor(
    private val context: Context,
    private val userConsentStorage: UserConsentStorage,
    private val applicationInfoHelper: ApplicationInfoHelper,
) {
    /**
     * Evaluated on first access and then cached for the life of this manager.
     */
    private val installedFromGooglePlay by lazy {
        applicationInfoHelper.isAppInstalledFromGooglePlay()
    }

    init {
        registerInstallationSource()
    }

    fun requestConsent(activity: Activity, force: Boolean) {
        AdapterRegistry.descriptors.forEach { adapter ->
            val clazz =
                try {
                    // An adapter whose GDPR class cannot be found yields null and is skipped.
                    Class.forName(adapter.gdprClass ?: "")
                } catch (e: ClassNotFoundException) {
                    null
                }
            val listener =
                try {
                    // A constructor taking arguments is given the context; otherwise the no-arg one is used
                    val instance: Any? =
                        clazz
                            ?.constructors
                            ?.firstOrNull { it.parameterTypes.isNotEmpty() }
                            ?.newInstance(context)
                            ?: clazz?.newInstance()
                    // An instance that is not an AdapterGdprListener becomes null and is skipped.
                    // Construction errors are logged below and also skip the adapter.
                    instance as? AdapterGdprListener
                } catch (e: Exception) {
                    Tlog.error(ir.tapsell.core.LogTag.T_TAPSELL, e)
                    null
                }
            listener?.onRequestConsent(activity, force)
        }
    }

    fun hasConsent(userConsentStatus: UserConsentStatus): Boolean =
        when (userConsentStatus) {
            // For UNKNOWN on a Google Play install, the stored status decides, and it counts only
            // if its value is true. Installs from anywhere else are treated as consenting.
            UserConsentStatus.UNKNOWN ->
                if (installedFromGooglePlay) {
                    Tlog.trace(T_MEDIATOR, "fetchConsentStatus")
                    val status = UserConsentStatus.fromInt(userConsentStorage.storedConsentStatus)
                    true == status.value
                } else {
                    true
                }
            UserConsentStatus.APPROVED -> true
            // A rejection is honored only for Google Play installs.
            UserConsentStatus.REJECTED -> !installedFromGooglePlay
        }

    private fun registerInstallationSource() {
        // A null installer name means nothing is registered or logged.
        val src = applicationInfoHelper.getInstallerPackageName()
        src?.apply {
            PrivacySettingsProvider.registerInstallationSource(this)
            Tlog.warn(T_MEDIATOR, "Installation source: $this")
        }
    }
}
