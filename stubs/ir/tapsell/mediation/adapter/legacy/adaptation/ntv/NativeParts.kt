// Stand-ins for the legacy adapter's native parts, ir.tapsell.mediation.adapter.legacy.adaptation.ntv.
// {NativeAdCache, NativeAdSession, NativeBannerProvider, NativeBanner(s)AdCallback,
// NativeVideo(s)AdCallback} (missing from the copy), and its NativeAdapter. A native request asks the
// older Tapsell SDK for banners of the zone (NativeBanner(s)RequestAction); each ad received is kept
// under a requested mediation id and reported as filled, the ids left over as failed. Showing puts
// the ad's parts into the app's NativeAdView (title, description, sponsor, call to action, a logo in
// the ad's colour; a video ad's template into its media view) and opens the ad's link on a click;
// destroying drops the ad and empties its container.
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.ViewGroup
import ir.tapsell.core.internal.uiExecutor
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adapter.legacy.NativeAdRemoveAction
import ir.tapsell.mediation.adapter.legacy.NativeAdViewRemoveAction
import ir.tapsell.mediation.adapter.legacy.NativeBannerRequestAction
import ir.tapsell.mediation.adapter.legacy.NativeBannersRequestAction
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.ErrorStage
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter
import ir.tapsell.sdk.nativeads.TapsellNativeAd
import ir.tapsell.sdk.nativeads.TapsellNativeAdsCallback
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/** Loaded ads and the containers they are shown in, by mediation id. */
class NativeAdCache<T : Any> {
    val ads: MutableMap<String, T> = ConcurrentHashMap()
    val containers: MutableMap<String, ViewGroup> = ConcurrentHashMap()
}

/** Native banners (and, as NativeAdSession, native videos): the ids waiting for an ad, and the ads. */
class NativeBannerProvider {
    val requestedAdIds: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val cache = NativeAdCache<Any>()
}

typealias NativeAdSession = NativeBannerProvider

/** Hands each received ad to a waiting id; the ids still waiting when the answer is in are failed. */
private fun <T : Any> deliver(
    ads: List<T>, requested: MutableList<String>, cache: NativeAdCache<Any>, listener: AdNetworkRequestListener
) {
    val ids = synchronized(requested) { requested.toList().also { requested.clear() } }
    ids.forEachIndexed { i, id ->
        val ad = ads.getOrNull(i)
        if (ad == null) listener.onFailure(id, "No ad is available", listOf())
        else {
            cache.ads[id] = ad
            listener.onSuccess(id, listOf())
        }
    }
}

private fun failAll(requested: MutableList<String>, message: String, listener: AdNetworkRequestListener) =
    synchronized(requested) { requested.toList().also { requested.clear() } }.forEach { listener.onFailure(it, message, listOf()) }

/** One ad for [requestKey], kept in [provider]'s cache. */
internal open class NativeAdCallback<T : Any>(
    private val provider: NativeBannerProvider,
    private val listener: AdNetworkRequestListener,
    private val requestKey: String,
    private val placement: String,
) : TapsellNativeAdsCallback<T> {
    override fun onResponse(ads: List<T>) {
        provider.cache.ads[requestKey] = ads.first()
        listener.onSuccess(requestKey, listOf())
    }

    override fun onFailed(message: String) = listener.onFailure(requestKey, "$placement: $message", listOf())
}

internal class NativeBannerAdCallback(provider: NativeBannerProvider, listener: AdNetworkRequestListener, requestKey: String, placement: String) :
    NativeAdCallback<TapsellNativeAd>(provider, listener, requestKey, placement)

internal class NativeVideoAdCallback(listener: AdNetworkRequestListener, requestKey: String, session: NativeAdSession, placement: String) :
    NativeAdCallback<TapsellNativeVideoAd>(session, listener, requestKey, placement)

internal class NativeBannersAdCallback(
    private val provider: NativeBannerProvider,
    private val listener: AdNetworkRequestListener,
    private val placement: String,
) : TapsellNativeAdsCallback<TapsellNativeAd> {
    override fun onResponse(ads: List<TapsellNativeAd>) = deliver(ads, provider.requestedAdIds, provider.cache, listener)
    override fun onFailed(message: String) = failAll(provider.requestedAdIds, "$placement: $message", listener)
}

internal class NativeVideosAdCallback(
    private val session: NativeAdSession,
    private val placement: String,
    private val listener: AdNetworkRequestListener,
) : TapsellNativeAdsCallback<TapsellNativeVideoAd> {
    override fun onResponse(ads: List<TapsellNativeVideoAd>) = deliver(ads, session.requestedAdIds, session.cache, listener)
    override fun onFailed(message: String) = failAll(session.requestedAdIds, "$placement: $message", listener)
}

internal class LegacyNativeAdapter(private val context: Context) : NativeAdapter() {
    private val provider = NativeBannerProvider()

    override fun requestNewAd(request: AdapterRequest.Native, activity: Activity?, listener: AdNetworkRequestListener) {
        val ids = request.mediationRequestIds
        uiExecutor(
            if (ids.size == 1) NativeBannerRequestAction(context, request.zoneId, provider, listener, ids.single())
            else NativeBannersRequestAction(provider, ids, context, request.zoneId, listener)
        )
    }

    override fun showAd(id: String, view: NativeAdView, options: AdOptions.Native, activity: Activity?, listener: AdapterAdStateListener.Native) {
        val loaded = provider.cache.ads[id] ?: throw AdNotFoundException(AdNetwork.Name.Legacy, type, id)
        uiExecutor {
            val ad = (loaded as? TapsellNativeVideoAd)?.ad ?: loaded as TapsellNativeAd
            view.titleView?.text = ad.title
            view.descriptionView?.text = ad.description
            view.sponsoredView?.text = ad.sponsored
            view.ctaButtonView?.text = ad.callToAction
            view.logoView?.setImageDrawable(ColorDrawable(Color.parseColor(ad.color)))
            if (loaded is TapsellNativeVideoAd) view.mediaView?.run {
                removeAllViews()
                addView(loaded.createView(context))
            }
            view.ctaButtonView?.setOnClickListener {
                listener.onAdClicked()
                ad.clickUrl?.let { url ->
                    it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
            provider.cache.containers[id] = view.container
            listener.onAdImpression()
        }
    }

    override fun destroyAd(id: String) {
        if (id !in provider.cache.ads) throw AdNotFoundException(AdNetwork.Name.Legacy, type, id, ErrorStage.DESTROY)
        NativeAdRemoveAction(provider.cache, id)()
        uiExecutor(NativeAdViewRemoveAction(provider.cache, id))
    }
}
