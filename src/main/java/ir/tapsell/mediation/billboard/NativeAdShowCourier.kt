/*
 * Turns a loaded native ad into a displayable single-page ad bound to a publisher's NativeAdView.
 * show takes the pending ad out of AdsHolder and uses AdLookup to match each view slot the
 * publisher supplied to an element of the ad's first page. It wraps the matches in an AdPageSet of
 * type NATIVE. The result is registered with PageAdFactory together with the view's container, a
 * show state is emitted, and pause and resume actions are attached to the app lifecycle streams.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.utils.common.rx.justDo
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.billboard.ad.load.AdsHolder
import ir.tapsell.session.lifecycle.AppLifecycleNotifier

internal class NativeAdShowCourier(
    val adsHolder: AdsHolder,
    val onboardAdsHolder: PageAdFactory,
    val stateNotifier: AdStateNotifier,
    val nativeAdResolver: AdLookup,
    val appLifecycleNotifier: AppLifecycleNotifier,
) {

    /**
     * Returns true only when the ad was found and had at least one page. The ad is removed from
     * the holder before anything else, so a second call with the same id returns false. An ad with
     * an empty page list is also dropped, after logging.
     */
    fun show(adId: String, nativeAdView: NativeAdView): Boolean {
        // The pending ad is taken out of the holder and rebuilt as a single native page
        val showedAd = adsHolder.ads.remove(adId)?.let { pendingAd ->
            pendingAd.pages.firstOrNull()?.let { onboardPendingPage ->
                AdPageSet(
                    pendingAd.id,
                    AdType.NATIVE,
                    listOf(
                        AdPageSet.Page(
                            onboardPendingPage.tag,
                            pendingAd.id,
                            mutableListOf<BillboardElement>().apply {
                                // Each view slot is paired with the page element of the matching
                                // tag. A slot that is null, or whose lookup returns null, is
                                // skipped. A view offering only a title and media therefore yields
                                // at most two elements, and elements keep the order title,
                                // description, sponsored, logo, CTA, media.
                                nativeAdView.titleView?.let { titleView ->
                                    nativeAdResolver.findElement(
                                        "NATIVE_AD_TITLE",
                                        onboardPendingPage
                                    )?. let { element ->
                                        element.view = titleView
                                        add(element)
                                    }
                                }
                                nativeAdView.descriptionView?.let { descriptionView ->
                                    nativeAdResolver.findElement(
                                        "NATIVE_AD_DESCRIPTION",
                                        onboardPendingPage
                                    )?. let { element ->
                                        element.view = descriptionView
                                        add(element)
                                    }
                                }
                                nativeAdView.sponsoredView?.let { sponsoredView ->
                                    nativeAdResolver.findElement(
                                        "NATIVE_AD_SPONSORED_TEXT",
                                        onboardPendingPage
                                    )?. let { element ->
                                        element.view = sponsoredView
                                        add(element)
                                    }
                                }
                                nativeAdView.logoView?.let { logoView ->
                                    nativeAdResolver.findElement(
                                        "NATIVE_AD_LOGO",
                                        onboardPendingPage
                                    )?. let { element ->
                                        element.view = logoView
                                        add(element)
                                    }
                                }
                                nativeAdView.ctaButtonView?.let { ctaButtonView ->
                                    nativeAdResolver.findElement(
                                        "NATIVE_AD_CTA",
                                        onboardPendingPage
                                    )?. let { element ->
                                        element.view = ctaButtonView
                                        add(element)
                                    }
                                }
                                nativeAdView.mediaView?.let { mediaView ->
                                    nativeAdResolver.findElement(
                                        "NATIVE_AD_MEDIA",
                                        onboardPendingPage
                                    )?. let { element ->
                                        element.view = mediaView
                                        add(element)
                                    }
                                }
                            },
                            0,
                            null,
                            null,
                            onboardPendingPage.completeTime,
                        )
                    ),
                    rewardPages = pendingAd.rewardPages,
                    callbacks = pendingAd.callbacks,
                )
            } ?: run {
                // Reached when the pending ad exists but has no first page; the null makes show
                // return false.
                Tlog.error(NativeAdLogTag.TAG, LogTag.T_SHOW, "NativeAd was received with no pages.")
                null
            }
        }

        // The rebuilt ad is registered under the same adId with the container that hosts the
        // publisher's views, and the show event fires only after that registration.
        return showedAd?.let {
            this.onboardAdsHolder.register(adId, it, nativeAdView.container)
            stateNotifier.triggerShow(adId)
            // Every successful show attaches a new pause action and a new resume action for this
            // ad id.
            appLifecycleNotifier.onActivityPaused().justDo(onNext = PauseAdAction(this, adId))
            appLifecycleNotifier.onActivityResumed().justDo(onNext = ResumeAdAction(this, adId))
            true
        } ?: false
    }
}
