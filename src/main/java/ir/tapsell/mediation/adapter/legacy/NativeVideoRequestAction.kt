/*
 * Configures a legacy SDK native video loader and loads one ad for the placement when the action
 * is invoked. The loader uses this adapter's native_layout template and its view ids. Video starts
 * muted with the mute button shown and the fullscreen button off. Autoplay on screen follows the
 * native options. Results reach the listener through a NativeVideoAdCallback tied to the session
 * and the request key.
 */
package ir.tapsell.mediation.adapter.legacy

import android.content.Context
import ir.tapsell.core.internal.platform
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeAdSession
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeVideoAdCallback
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdLoader

internal class NativeVideoRequestAction(
    private val session: NativeAdSession,
    private val options: AdOptions.Native,
    private val context: Context,
    private val placement: String,
    private val listener: AdNetworkRequestListener,
    private val requestKey: String
) : () -> Unit {
    override fun invoke() {
        // The builder pairs the template with the ids of its CTA, description, logo, sponsored,
        // title and video views. loadAd asks for exactly one ad, passes null as its third
        // argument, and tags the request as mediation with the converted platform.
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
            .loadAd(
                context,
                placement,
                null,
                1,
                SdkPlatformEnum.MEDIATION,
                platform().convert(),
                NativeVideoAdCallback(listener, requestKey, session, placement)
            )
    }
}
