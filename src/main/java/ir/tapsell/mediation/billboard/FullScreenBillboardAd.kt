/*
 * Shows a billboard ad in FullScreenAdActivity. show registers a refresh callback for the ad id in
 * the shared AdRegistry and then starts the activity with that id. dismiss finishes the activity
 * once it has been assigned.
 */
package ir.tapsell.mediation.billboard

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity

internal abstract class FullScreenBillboardAd(
    ad: AdPageSet,
    container: FrameLayout
) : BillboardAd(ad, container) {

    var activity: FullScreenAdActivity? = null
    private val adRegistry: AdRegistry = getComponent().adRegistry

    final override fun attachLayout(context: Context) {
        layout = ConstraintLayout(container.context).apply {
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(-1, -1)
        }
        // Unlike the banner, the container keeps its existing children.
        container.addView(layout)
    }

    final override fun show(context: Context) {
        // The callback redraws the current page's elements and, when the pause host has a layout,
        // the page's pause elements. It does nothing before the first page is drawn.
        adRegistry.ads[ad.id] = {
            layout?.let {
                currentPage()?.apply {
                    displayController.refreshElements(it, elements)
                    pauseHost.run {
                        val pauseLayout = layout
                        if (pauseLayout != null) {
                            layoutDrawHelper.drawElements(
                                pauseLayout, this@apply.pauseLayout?.elements ?: return@run
                            )
                        }
                    }
                }
            }
            Unit
        }
        val intent = Intent(context, FullScreenAdActivity::class.java)
        intent.putExtra("fullscreen-ad-id", ad.id)
        // Needed because the given context may not be an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    final override fun dismiss() {
        activity?.finishAfterTransition()
    }
}
