/*
 * Inflates the native ad template into the given container. Then, on cpuExecutor, it gathers the
 * template's logo, title, sponsored, description, call-to-action and media views into a
 * NativeAdView through its builder and passes that view to the callback. Inflation runs on
 * whichever thread calls invoke.
 */
package ir.tapsell.mediation

import android.view.LayoutInflater
import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.mediation.ad.views.ntv.NativeAdTemplateInflater
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer

internal class NativeContainerInflateTask(
    private val nativeAd: NativeAdTemplateInflater,
    private val container: NativeAdViewContainer,
    private val callback: (NativeAdView) -> Unit
) : () -> Unit {
    override fun invoke() {
        // With attachToRoot true, inflate returns the root itself, so the cast yields the
        // container that was passed in.
        val v = LayoutInflater.from(nativeAd.context).inflate(
            R.layout.native_ad_template,
            container,
            true
        ) as NativeAdViewContainer
        // View lookups, building and the callback all run on cpuExecutor, not on the inflating
        // thread.
        cpuExecutor {
            val adView: NativeAdView = NativeAdView.Builder(v)
                .withLogo(v.findViewById(R.id.tapsell_native_ad_logo))
                .withTitle(v.findViewById(R.id.tapsell_native_ad_title))
                .withSponsored(v.findViewById(R.id.tapsell_native_ad_sponsored))
                .withDescription(v.findViewById(R.id.tapsell_native_ad_description))
                .withCtaButton(v.findViewById(R.id.tapsell_native_ad_cta))
                .withMedia(v.findViewById(R.id.tapsell_native_ad_media))
                .build()
            callback.invoke(adView)
        }
    }
}
