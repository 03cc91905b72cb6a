/*
 * Moves an active onboard ad to its next page, or ends the ad after the last page. It first tears
 * down the current page's elements and pause elements. It then paints, starts and schedules the
 * next page the same way BillboardAd.draw does, but without requiring an INITIATED state.
 */
package ir.tapsell.mediation.billboard

import android.view.View
import ir.tapsell.mediation.billboard.BillboardElement.LifecycleState
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException

internal class NextPageAction(
    private val onboardAdManager: OnboardAdManager
) : (String) -> Unit {

    override fun invoke(adId: String) {
        // An unknown id throws the manager's no-ad exception.
        val ad = onboardAdManager
            .onboardAdsHolder.ads[adId] ?: throw onboardAdManager.noOnboardAdException("PageDismiss")
        if (ad.state != AdState.ACTIVE) {
            throw IllegalAdStateException("Received next page draw call for a ${ad.state} ad")
        }
        // Example: with 3 pages, pageIndex 3 means the last page is showing, so the ad is
        // dismissed instead of advanced.
        if (ad.ad.pages.size == ad.pageIndex) {
            ad.adStateNotifier.notifyDismiss(ad.ad.id)
            ad.dismiss()
        } else {
            ad.currentPage()?.apply {
                for (element in elements) {
                    // Each live element is released, marked DESTROYED, hidden and unlinked from
                    // its view; an element that is already destroyed is only logged.
                    if (element.lifecycleState != LifecycleState.DESTROYED) {
                        element.release()
                        element.updateLifecycleState(LifecycleState.DESTROYED)
                        element.view?.visibility = View.GONE
                        element.view = null
                    } else {
                        element.logInvalidState("Destroy")
                    }
                }
                pauseLayout?.apply {
                    elements?.let { pauseElements ->
                        for (element in pauseElements) {
                            if (element.lifecycleState != LifecycleState.DESTROYED) {
                                element.release()
                                element.updateLifecycleState(LifecycleState.DESTROYED)
                                element.view?.visibility = View.GONE
                                element.view = null
                            } else {
                                element.logInvalidState("Destroy")
                            }
                        }
                    }
                }
                // Clearing the pause host's layout stops a registered refresh callback from
                // drawing the old pause elements.
                pauseHost.layout = null
            }
            // Example: pageIndex 1 of 3 draws pages[1] and moves pageIndex to 2.
            val page = if (ad.pageIndex < ad.ad.pages.size) {
                val page = ad.ad.pages[ad.pageIndex]
                ad.pageIndex++
                page
            } else null
            if (page != null) {
                val layout = ad.layout
                layout?.setBackgroundColor(page.backgroundColor)
                page.displayController.displayElements(layout, page.elements)
                if (layout != null) {
                    page.scheduleLayout(layout)
                }
                page.startElements()
                page.scheduleDismiss()
            }
            ad.state = AdState.ACTIVE
        }
    }
}
