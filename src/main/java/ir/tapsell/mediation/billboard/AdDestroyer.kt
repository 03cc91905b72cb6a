/*
 * Destroys one onboard ad by id: if the ad is not terminated yet, every element on its current
 * page and in that page's pause layout is released, marked destroyed, hidden and detached from its
 * view, then the pause host's layout is cleared and the ad is marked terminated. An ad that is
 * already terminated is only logged, and an unknown id throws.
 */
package ir.tapsell.mediation.billboard

import android.view.View
import ir.tapsell.mediation.billboard.BillboardElement.LifecycleState

/** Walks the destruction path for a single ad and removes it from the manager bookkeeping. */
internal class AdDestroyer(
    private val manager: OnboardAdManager,
) : (String) -> Unit {
    override fun invoke(adId: String) {
        val ad = manager.onboardAdsHolder.ads[adId]

        ad?.let {
            if (it.state != AdState.TERMINATED) {
                val page = it.currentPage()
                page?.let { el ->
                    el.elements.forEach { base ->
                        if (base.lifecycleState != LifecycleState.DESTROYED) {
                            base.release()
                            base.updateLifecycleState(LifecycleState.DESTROYED)
                            base.view?.visibility = View.GONE
                            base.view = null
                        } else {
                            // An element already marked destroyed is logged instead of being
                            // released a second time.
                            base.logInvalidState("Destroy")
                        }
                    }
                    el.pauseLayout?.elements?.forEach { base ->
                        if (base.lifecycleState != LifecycleState.DESTROYED) {
                            base.release()
                            base.updateLifecycleState(LifecycleState.DESTROYED)
                            base.view?.visibility = View.GONE
                            base.view = null
                        } else {
                            base.logInvalidState("Destroy")
                        }
                    }
                    el.pauseHost.layout = null
                }
                it.state = AdState.TERMINATED
            } else {
                it.logInvalidState("Destroy")
            }
        } ?: run {
            throw manager.noOnboardAdException("Destroy")
        }

        // This is reached for live ads and for already-terminated ones, so a repeated destroy
        // still clears the entry; an unknown id has thrown before this point.
        manager.onboardAdsHolder.ads.remove(adId)
    }
}
