/*
 * Bundles the context, ad state notifier and view registry used for onboarding ads.
 */
package ir.tapsell.mediation.billboard

import android.content.Context
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException

/**
 * Manages the onboarding ads.
 */
internal class OnboardAdManager(
    val context: Context,
    val stateNotifier: AdStateNotifier,
    val onboardAdsHolder: AdViewRegistry,
) {

    /**
     * Only builds and returns the exception, with the appear tag in its message; callers decide
     * whether to throw it.
     */
    fun noOnboardAdException(appearTag: String) =
        IllegalAdStateException("No onboard ad was found with the provided id in drawer `$appearTag` trigger.")
}
