// Stand-in for the Tapsell SDK's ir.tapsell.mediation.billboard.ad.FullScreenAdActivity (missing from
// the copy): the activity a full-screen billboard ad (FullScreenBillboardAd.show) is shown in, by the
// ad id in its "fullscreen-ad-id" extra. It shows the ad's container, draws the ad's first page
// (or draws the current one again when it is made again), tells the ad's pause and resume, gives a
// back press to the ad's back-button element, and destroys the ad when it finishes.
package ir.tapsell.mediation.billboard.ad

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.mediation.billboard.AdRegistry
import ir.tapsell.mediation.billboard.AdState
import ir.tapsell.mediation.billboard.AdStateTracker
import ir.tapsell.mediation.billboard.AdViewRegistry
import ir.tapsell.mediation.billboard.BillboardComponent
import ir.tapsell.mediation.billboard.AdStateNotifier
import ir.tapsell.mediation.billboard.FullScreenBillboardAd
import ir.tapsell.mediation.billboard.MissingAdIdLogger

internal class FullScreenAdActivity : Activity() {
    lateinit var configSource: AdViewRegistry
    lateinit var notifier: AdStateNotifier
    lateinit var adStateTracker: AdStateTracker
    lateinit var adRegistry: AdRegistry

    private var adId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = TapsellInternals.getComponent(BillboardComponent::class.java) ?: return finish()
        component.inject(this)
        val adId = intent.getStringExtra(EXTRA_AD_ID) ?: run {
            cpuExecutor(MissingAdIdLogger)
            return finish()
        }
        val ad = configSource.ads[adId] as? FullScreenBillboardAd ?: return finish()
        this.adId = adId
        ad.activity = this
        (ad.container.parent as? ViewGroup)?.removeView(ad.container)
        setContentView(ad.container)
        if (ad.state == AdState.INITIATED) ad.draw() else adRegistry.ads[adId]?.invoke()
    }

    override fun onResume() {
        super.onResume()
        adId?.let { notifier.resumeRelay.accept(it) }
    }

    override fun onPause() {
        adId?.let { notifier.pauseRelay.accept(it) }
        super.onPause()
    }

    /** Without a back-button element, a back press leaves the ad as it is. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        @Suppress("UNCHECKED_CAST")
        adId?.let { (adStateTracker.adsById[it] as? () -> Unit)?.invoke() }
    }

    override fun onDestroy() {
        val adId = adId
        if (adId != null && isFinishing) {
            (configSource.ads[adId] as? FullScreenBillboardAd)?.activity = null
            notifier.triggerDestroy(adId)
        }
        super.onDestroy()
    }

    companion object {
        const val EXTRA_AD_ID = "fullscreen-ad-id"
    }
}
