/*
 * Pauses the current page of an active billboard ad, given its id: it runs the page's pause
 * callbacks, moves active elements of the page and its pause layout to PAUSED, then marks the ad
 * PAUSED.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.billboard.BillboardLogTags.TAG

internal class PausePlaybackAction(private val onboardAdManager: OnboardAdManager) : (String) -> Unit {
    override fun invoke(adId: String) {
        // An unknown id throws the manager's exception instead of returning quietly.
        val billboard =
            onboardAdManager.onboardAdsHolder.ads[adId] ?: throw onboardAdManager.noOnboardAdException("Pause")

        if (billboard.state == AdState.ACTIVE) {
            billboard.currentPage()?.let {
                Tlog.trace(TAG, LogTag.T_SHOW, "Triggering page pause")
                // Callbacks are keyed by the page's adId; no entry skips this step.
                it.pageController.pauseCallbacks[it.adId]?.forEach { callback ->
                    callback()
                }
                for (element in it.elements) {
                    // Only ACTIVE elements are paused; ONSCREEN_PAUSED ones are left alone without
                    // a log, and any other state is logged as invalid.
                    if (element.lifecycleState == BillboardElement.LifecycleState.ACTIVE) {
                        element.pause()
                        element.updateLifecycleState(BillboardElement.LifecycleState.PAUSED)
                    } else if (element.lifecycleState != BillboardElement.LifecycleState.ONSCREEN_PAUSED) {
                        element.logInvalidState("Pause")
                    }
                }

                // Pause layout elements follow the same rule; a null layout skips this loop.
                it.pauseLayout?.elements?.forEach { element ->
                    if (element.lifecycleState == BillboardElement.LifecycleState.ACTIVE) {
                        element.pause()
                        element.updateLifecycleState(BillboardElement.LifecycleState.PAUSED)
                    } else if (element.lifecycleState != BillboardElement.LifecycleState.ONSCREEN_PAUSED) {
                        element.logInvalidState("Pause")
                    }
                }
            }
            // The ad becomes PAUSED even when there is no current page.
            billboard.state = AdState.PAUSED
        } else {
            billboard.logInvalidState("Pause")
        }
    }
}
