/*
 * Holds the pages of one ad and lets each page arm timed triggers that change its state and its
 * on-screen elements. When a Page is built, it takes the trigger scheduler, page controller,
 * display controller and pause host from the billboard component. scheduleComplete sets completed,
 * and scheduleDismiss passes adId to the page controller's dismiss relay. scheduleLayout arms a
 * pause for each appear time and a resume for each dismiss time. The pause overlay kept in
 * pauseHost.layout is shared: the first pause builds it and adds it to the container, resume only
 * hides it, and later pauses show that same view again.
 */
package ir.tapsell.mediation.billboard

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import java.util.Objects
import kotlin.math.roundToInt

internal class AdPageSet(
    val id: String,
    val type: AdType,
    val pages: List<Page>,
    val rewardPages: List<String>,
    val callbacks: List<Callback>
) {
    /**
     * Equality and hash use only adId and tag, so two pages with the same pair count as equal even
     * if their elements, index or times differ.
     */
    class Page(
        val tag: String,
        val adId: String,
        val elements: List<BillboardElement>,
        val index: Int,
        val dismissTime: TriggerTime?,
        val pauseLayout: PauseLayout?,
        val completeTime: TriggerTime,
        val backgroundColor: Int = Color.TRANSPARENT
    ) {
        /**
         * Starts false and becomes true only inside the trigger armed by scheduleComplete;
         * ClosureReporter reports these flags in page order when the ad closes.
         */
        var completed = false
            private set

        /**
         * If the billboard component is not registered, building a Page throws TapsellException,
         * so no Page can exist without its scheduler and controllers.
         */
        private val billboardComponent =
            TapsellInternals.getComponent(BillboardComponent::class.java) ?: throw TapsellException(
                "Unable to find billboard component in ad page"
            )
        private val triggerScheduler = billboardComponent.triggerScheduler
        val pageController = billboardComponent.pageController
        val displayController = billboardComponent.displayController
        val pauseHost = billboardComponent.pauseHost

        /**
         * Infer when this page is considered finished and mark this page as complete
         */
        fun scheduleComplete() {
            // Completion is timed against the Video base, while pause and resume triggers use the
            // Ad base.
            triggerScheduler.schedule(
                completeTime,
                adId,
                TriggerScheduler.Base.Video
            ) {
                Tlog.debug(
                    billboardTag,
                    adPageTag,
                    "Ad page was completed.",
                    "Tag" to tag
                )
                completed = true
            }
        }

        /**
         * Schedule dismissing this page at its dismiss time, if it has one
         */
        fun scheduleDismiss() {
            // A page with a null dismissTime arms no dismiss trigger at all.
            dismissTime?.let {
                triggerScheduler.schedule(
                    it, adId,
                    TriggerScheduler.Base.Video
                ) {
                    Tlog.trace(
                        billboardTag, LogTag.T_SHOW,
                        "Triggering page dismiss"
                    )
                    pageController.dismissRelay.accept(adId)
                }
            }
        }

        fun scheduleLayout(layout: ConstraintLayout) {
            pauseLayout?.let {
                // Each appear time arms its own pause and each dismiss time arms its own resume;
                // the two lists are never paired or checked against each other.
                for (first in it.appearTime) {
                    triggerScheduler.schedule(
                        first,
                        adId,
                        TriggerScheduler.Base.Ad
                    ) {
                        pausePage(it, layout)
                    }
                }

                for (second in it.dismissTime) {
                    triggerScheduler.schedule(
                        second,
                        adId,
                        TriggerScheduler.Base.Ad
                    ) {
                        resumePage(it)
                    }
                }
            }
        }

        private fun pausePage(pauseLayout: PauseLayout, container: ConstraintLayout) {
            Tlog.trace(
                billboardTag, LogTag.T_SHOW,
                "Triggering page pause"
            )

            // The page-level pause callbacks registered under this adId run before any element is
            // paused; if none are registered, nothing runs.
            pageController.pauseCallbacks[adId]?.forEach {
                it()
            }

            for (element in elements) {
                // Only ACTIVE elements are paused and moved to ONSCREEN_PAUSED; an element in any
                // other state is logged and left unchanged, so a repeated pause does not pause it
                // twice.
                if (element.lifecycleState == BillboardElement.LifecycleState.ACTIVE) {
                    element.pause()
                    element.updateLifecycleState(BillboardElement.LifecycleState.ONSCREEN_PAUSED)
                } else {
                    element.logInvalidState("PauseOnscreen")
                }
            }

            val existingLayout = pauseHost.layout
            // If an overlay already exists, it is shown again and click listeners are attached
            // again; dim color and elements are not redrawn, so they keep the values from the
            // first pause.
            if (existingLayout != null) {
                existingLayout.visibility = View.VISIBLE
                for (b in pauseLayout.elements) {
                    b.attachClickListener(pauseHost.context)
                }
            } else {

                val newLayout = ConstraintLayout(pauseHost.context)
                newLayout.id = ConstraintLayout.generateViewId()

                val alpha = pauseLayout.windowDimLevel.toDouble()
                // A dim level outside 0 to 1 falls back to 0.5.
                val alphaCorrected = if (alpha in 0.0..1.0) {
                    pauseLayout.windowDimLevel
                } else {
                    0.5f
                }

                //Convert dim into a hex alpha placed between '#' and '000000', which represents semi-transparent black color.
                val color = try {
                    "#${Integer.toHexString((alphaCorrected * 255).roundToInt())
                        .let { a ->
                            val zeros =
                                if (a.length < 2) "0" else ""
                            zeros + a
                        }}${"000000"}".let {
                        Color.parseColor(it)
                    }
                } catch (e: IllegalArgumentException) {
                    Tlog.error(ir.tapsell.core.LogTag.T_UTILS, "Error trying to parse dim background color", e)
                    // If the color cannot be parsed, the overlay falls back to solid gray.
                    Color.GRAY
                }
                newLayout.setBackgroundColor(color)
                // The elevation keeps the overlay above the page's own elements.
                newLayout.elevation = 25f

                // The overlay is stored before it is drawn, so every later pause takes the reuse
                // branch above.
                pauseHost.layout = newLayout
                container.addView(
                    newLayout,
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT
                    )
                )

                pauseHost.layoutDrawHelper.drawElements(newLayout, pauseLayout.elements)
            }
        }

        private fun resumePage(pauseLayout: PauseLayout) {
            Tlog.trace(
                billboardTag, LogTag.T_SHOW,
                "Triggering page resume"
            )

            pageController.resumeCallbacks[adId]?.forEach {
                it()
            }
            for (element in elements) {
                // The reverse of pausePage: only ONSCREEN_PAUSED elements resume and become
                // ACTIVE, and any other state is logged.
                if (element.lifecycleState == BillboardElement.LifecycleState.ONSCREEN_PAUSED) {
                    element.resume()
                    element.updateLifecycleState(BillboardElement.LifecycleState.ACTIVE)
                } else {
                    element.logInvalidState("ResumeOnscreen")
                }
            }
            val pauseHost = pauseHost
            // Overlay elements that are ACTIVE and APPEARED are paused, marked DISAPPEARED and
            // hidden, but their lifecycle state stays ACTIVE.
            for (element in pauseLayout.elements) {
                if (element.lifecycleState == BillboardElement.LifecycleState.ACTIVE) {
                    if (element.appearanceState == BillboardElement.AppearanceState.APPEARED) {
                        element.pause()
                        element.updateAppearanceState(BillboardElement.AppearanceState.DISAPPEARED)
                        element.view?.visibility = View.INVISIBLE
                    }
                } else {
                    element.logInvalidState("Disappear")
                }
            }
            // The overlay is only made invisible and never removed, so the next pausePage can
            // reuse it.
            pauseHost.layout?.visibility = View.INVISIBLE
        }

        override fun equals(other: Any?): Boolean {
            return if (other is Page) {
                (adId == other.adId) && (tag == other.tag)
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return Objects.hash(adId, tag)
        }

        data class PauseLayout(
            val appearTime: List<TriggerTime>,
            val dismissTime: List<TriggerTime>,
            val windowDimLevel: Float,
            val elements: List<BillboardElement>
        )

    }
}
