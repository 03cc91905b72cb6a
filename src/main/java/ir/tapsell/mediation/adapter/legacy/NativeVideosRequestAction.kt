/*
 * Loads several native video ads in one request. The loader is configured the same way as for a
 * single ad: native_layout template, muted start with the mute button shown, no fullscreen button,
 * and autoplay taken from the native options.
 */
package ir.tapsell.mediation.adapter.legacy

import android.content.Context
import ir.tapsell.core.internal.platform
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeAdSession
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeVideosAdCallback
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdLoader

internal class NativeVideosRequestAction(
    private val session: NativeAdSession,
    private val adIds: List<String>,
    private val options: AdOptions.Native,
    private val context: Context,
    private val placement: String,
    private val listener: AdNetworkRequestListener
) : () -> Unit {
    override fun invoke() {
        // The ad ids are recorded on the session before loading starts. They are therefore present
        // when the NativeVideosAdCallback, which shares the same session, handles the results.
        session.requestedAdIds.addAll(adIds)
        // loadMultipleAds asks for as many ads as there are ids, so two ids request two videos.
        TapsellNativeVideoAdLoader.Builder()
            .setContentViewTemplate(R.layout.native_layout)
            .setMuteVideoBtnEnabled(true)
            .setMuteVideo(true)
            .setFullscreenBtnEnabled(false)
            .setAutoStartVideoOnScreenEnabled(options.autoPlay)
            .setCTAButtonId(ctaButton)
            .setDescriptionId(description)
            .setLogoId(logo)
            .setSponsoredId(sponsored)
            .setTitleId(title)
            .setVideoId(video)
            .loadMultipleAds(
                context,
                placement,
                adIds.size,
                SdkPlatformEnum.MEDIATION,
                platform().convert(),
                NativeVideosAdCallback(session, placement, listener)
            )
    }
}
