package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.LogTag

class PausePlaybackAction(private val onboardAdManager: OnboardAdManager) : (String) -> Unit {
    override fun invoke(adId: String) {
        val billboard =
            onboardAdManager.onboardAdsHolder.billboards[adId] ?: throw OnboardAdManager.adNotFound(
                onboardAdManager, "Pause"
            )

        if (billboard.state == AdState.ACTIVE) {
            billboard.currentPage()?.let {
                Tlog.trace(TAG, LogTag.T_SHOW, "Triggering page pause")
                it.pageController.pauseCallbacks[it.adId]?.forEach { callback ->
                    callback()
                }
                for (element in it.elements) {
                    if (element.lifecycleState == BillboardElement.LifecycleState2.ACTIVE) {
                        element.resume()
                        element.transitionTo(BillboardElement.LifecycleState2.PAUSED)
                    } else if (element.lifecycleState != BillboardElement.LifecycleState2.ONSCREEN_PAUSED) {
                        element.failTransition("Pause")
                    }
                }

                it.pauseLayout?.elements?.forEach { element ->
                    if (element.lifecycleState == BillboardElement.LifecycleState2.ACTIVE) {
                        element.resume()
                        element.transitionTo(BillboardElement.LifecycleState2.PAUSED)
                    } else if (element.lifecycleState != BillboardElement.LifecycleState2.ONSCREEN_PAUSED) {
                        element.failTransition("Pause")
                    }
                }
            }
            billboard.state = AdState.PAUSED
        } else {
            billboard.failTransition("Pause")
        }
    }
}
