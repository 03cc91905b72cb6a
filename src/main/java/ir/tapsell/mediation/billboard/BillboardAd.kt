/*
 * Drives a multi-page ad: pages of the AdPageSet are drawn one by one into a ConstraintLayout that
 * each subclass builds in attachLayout, and show and dismiss are left to each ad kind.
 * Construction throws TapsellException when the billboard component is missing. That component
 * also supplies the notifier, size tracker and registry that the subclasses use. attachLayout
 * should run before draw, because a null layout skips the background and the scheduled layout.
 */
package ir.tapsell.mediation.billboard

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException

internal abstract class BillboardAd(
    val ad: AdPageSet,
    val container: FrameLayout,
) {

    // Number of pages drawn so far; the current page sits at pageIndex - 1.
    var pageIndex = 0
    var layout: ConstraintLayout? = null

    private val component: BillboardComponent =
        TapsellInternals.getComponent(BillboardComponent::class.java)
            ?: throw TapsellException(
                "Unable to find billboard component in onboard ad"
            )

    val adStateNotifier = component.adStateNotifier

    var state = AdState.INITIATED

    fun getComponent() = component

    fun currentPage(): AdPageSet.Page? {
        // Null until draw has advanced pageIndex past 0.
        return if (pageIndex <= 0) {
            null
        } else {
            ad.pages[pageIndex - 1]
        }
    }

    abstract fun attachLayout(context: Context)

    fun draw() {
        // Only a fresh ad can draw, and draw leaves the state ACTIVE, so a second call throws.
        if (state != AdState.INITIATED) {
            throw IllegalAdStateException("Received draw call for a $state ad")
        }
        // pageIndex advances only when a page remains, so an AdPageSet with no pages goes to the
        // error branch.
        val page = if (pageIndex < ad.pages.size) {
            val page = ad.pages[pageIndex]
            pageIndex++
            page
        } else null
        if (page != null) {
            val layout = layout
            layout?.setBackgroundColor(page.backgroundColor)
            // displayElements gets the layout even when it is null; only the background and
            // scheduleLayout are guarded.
            page.displayController.displayElements(layout, page.elements)
            if (layout != null) {
                page.scheduleLayout(layout)
            }
            page.startElements()
            page.scheduleDismiss()
            state = AdState.ACTIVE
        } else {
            Tlog.error(
                t_BILLBOARD,
                f_ONBOARD_AD,
                "Received draw call but no page was found"
            )
            // With no page to show, the ad is dismissed instead and stays INITIATED.
            dismiss()
        }
    }

    abstract fun show(context: Context)

    abstract fun dismiss()

    /**
     * True when any element of the drawn page reports itself on screen; false before the first
     * draw or for a page with no elements.
     */
    fun canRender(context: Context): Boolean {
        currentPage()?.let {
            for (element in it.elements) {
                if (element.isOnScreen(context)) return true
            }
        }
        return false
    }

    fun logInvalidState(method: String) {
        Tlog.warn(
            t_BILLBOARD, f_ONBOARD_AD,
            "Ad `$method` was called with an invalid state",
            "State" to state.name
        )
    }

    class BannerAd(
        ad: AdPageSet,
        container: FrameLayout
    ) : BillboardAd(ad, container) {

        private val sizeProvider = getComponent().pendingAdTracker

        /**
         * Replaces the container's children with a centered box sized from the pending BannerSize
         * for this ad id. It falls back to BANNER_320_50 when no size is tracked or the value is
         * another type, and the layout fills that box (-1 is MATCH_PARENT).
         */
        override fun attachLayout(context: Context) {
            layout = ConstraintLayout(container.context).apply {
                id = View.generateViewId()
                layoutParams = ViewGroup.LayoutParams(-1, -1)
            }
            container.removeAllViews()
            val adContainer = FrameLayout(context)
            val adSize = sizeProvider.pendingAds[ad.id] as? BannerSize ?: BannerSize.BANNER_320_50
            adContainer.layoutParams = FrameLayout.LayoutParams(
                DpConverter.toPx(adSize.width, context),
                DpConverter.toPx(adSize.height, context),
                Gravity.CENTER
            )
            adContainer.addView(layout)
            container.addView(adContainer)
        }

        override fun show(context: Context) {
            draw()
        }

        /**
         * Only notifies; the banner's views stay in the container.
         */
        override fun dismiss() {
            adStateNotifier.notifyDismiss(ad.id)
        }
    }

    /**
     * These three full-screen kinds inherit FullScreenBillboardAd unchanged and differ only by
     * type.
     */
    class InterstitialAd(
        ad: AdPageSet,
        container: FrameLayout
    ) : FullScreenBillboardAd(ad, container)

    class FullScreenAd(
        ad: AdPageSet,
        container: FrameLayout
    ) : FullScreenBillboardAd(ad, container)

    class DialogAd(
        ad: AdPageSet,
        container: FrameLayout
    ) : FullScreenBillboardAd(ad, container)
}
