/*
 * Converts a parsed ad response into the page set the billboard works with, and each element model
 * into its concrete element class. toAdPageSet walks the response's pages, each page's elements
 * and its optional pause layout, and sends every element through toElement, so all of them carry
 * the response's ad id. toElement can also be called on its own to map a single element model
 * under any ad id. Nullable colors and some styling fields are resolved to fixed defaults here, so
 * those values reach the built objects as non-null.
 */
package ir.tapsell.mediation.billboard

import android.graphics.Color
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.billboard.network.model.AdResponseModel
import ir.tapsell.mediation.billboard.network.model.ElementModel

/**
 * Keeps no state; each call builds new objects from its arguments alone.
 */
internal object AdModelMapper {
    /**
     * The page set's id, every page's adId and every element's adId all come from response.adId.
     * Pages keep the response's order and their own index field, because nothing is sorted here. A
     * missing page background becomes opaque black and a missing pause layout stays null. A null
     * callbacks list becomes an empty list, so consumers don't have to handle null there. The
     * response's tags are passed through unchanged as rewardPages.
     */
    fun toAdPageSet(response: AdResponseModel, type: AdType): AdPageSet {
        return AdPageSet(
            id = response.adId,
            pages = response.pages.map { page ->
                AdPageSet.Page(
                    tag = page.pageId,
                    adId = response.adId,
                    elements = page.elements.map { element ->
                        toElement(response.adId, element)
                    },
                    index = page.index,
                    dismissTime = page.dismissTime,
                    pauseLayout = page.pauseLayout?.let {
                        // The pause layout's appearTime is read from the model's pauseTimes field.
                        // Its elements go through the same toElement mapping as page elements, so
                        // they get the same defaults and ad id.
                        AdPageSet.Page.PauseLayout(
                            appearTime = it.pauseTimes,
                            dismissTime = it.dismissTime,
                            windowDimLevel = it.windowDimLevel,
                            elements = it.elements.map { toElement(response.adId, it) },
                        )
                    },
                    completeTime = page.completeTime,
                    backgroundColor = page.backgroundColor?.argb ?: Color.BLACK
                )
            },
            rewardPages = response.tags,
            type = type,
            callbacks = response.callbacks ?: emptyList(),
        )
    }

    /**
     * This when has no else branch, so it must cover every ElementModel subtype: a new subtype
     * won't compile until it gets a branch here. Shared model fields go into differently named
     * constructor parameters. For example, hideTime becomes time, disappearTime, fadeTime or
     * hideTime, and mandatory becomes z, shouldRewind, animate or mandatory, so check each target
     * constructor before renaming anything. Progress treats a null fill as false, because null ==
     * true is false.
     */
    fun toElement(adId : String, model : ElementModel) : BillboardElement {
        // Missing optional styling gets fixed defaults. Buttons get a white background, black
        // text, bold off and no line limit (Int.MAX_VALUE). Images get FIT_XY. The video shutter,
        // the icon background and the rectangle fill are transparent. Icon tint is black. Progress
        // is black on a white track; an indeterminate one is drawn as a loading indicator.
        return when(model) {
            is ElementModel.Webview -> {
                // All three web variants receive these same common parameters, built from the
                // model's frame-prefixed size, position and visibility fields. Only url and
                // content differ by kind.
                val commonParams = WebViewElementCommonParams(
                    size = model.frameSize,
                    position = model.framePosition,
                    adId = adId,
                    visibility = model.frameVisibility,
                    tag = model.tag,
                    appearTime = model.appearTime,
                    hideTime = model.hideTime,
                    mandatory = model.mandatory,
                    onClick = model.onClick,
                    appearAnimations = model.animations
                )
                // This when also has no else branch, so each new Kind needs its own mapping, and
                // the chosen branch's value is what the outer branch returns.
                when(model.kind) {
                    // A billboard web ad receives both the url and the inline content.
                    ElementModel.Webview.Kind.BILLBOARD ->
                        BillboardWebAd(commonParams, model.url, model.content)
                    // Playable ads receive only the url; the model's content is not passed on for
                    // this kind.
                    ElementModel.Webview.Kind.PLAYABLE ->
                        PlayableBillboard(commonParams, model.url)
                    // Both legacy kinds are built identically, as a WebBillboard with url and
                    // content.
                    ElementModel.Webview.Kind.LEGACY_PLAY_BANNER,
                    ElementModel.Webview.Kind.LEGACY_PLAY_DEFAULT_BANNER ->
                        WebBillboard(commonParams, model.url, model.content)
                }
            }
            is ElementModel.Image ->
                ImageElement(
                    tag = model.tag,
                    adId = adId,
                    size = model.size,
                    position = model.position,
                    visibility = model.visibility,
                    appearTime = model.appearTime,
                    time = model.hideTime,
                    z = model.mandatory,
                    onClick = model.onClick,
                    appearAnimations = model.animations,
                    url = model.imageUrl,
                    contentScale = model.contentScale ?: ContentScale.FIT_XY,
                    shape = model.shape,
                    placeholder = model.placeholder,
                )
            is ElementModel.Button ->
                TextButtonElement(
                    adId = adId,
                    size = model.size,
                    position = model.position,
                    visibility = model.visibility,
                    tag = model.tag,
                    appearTime = model.appearTime,
                    time = model.hideTime,
                    shouldRewind = model.mandatory,
                    onClick = model.onClick,
                    appearAnimations = model.animations,
                    text = model.text,
                    backgroundColor = model.backgroundColor?.argb ?: Color.WHITE,
                    textFontName = model.fontName,
                    textSize = model.textSize,
                    textAlignment = model.textAlignment,
                    compact = model.compact,
                    maxLines = model.maxLines ?: Int.MAX_VALUE,
                    textColor = model.textColor?.argb ?: Color.BLACK,
                    isBold = model.bold ?: false,
                    ellipsize = model.ellipsize,
                    shape = model.shape,
                )
            is ElementModel.Video ->
                VideoElement(
                    tag = model.tag,
                    adId = adId,
                    position = model.position,
                    appearTime = model.appearTime,
                    visibility = model.visibility,
                    disappearTime = model.hideTime,
                    mandatory = model.mandatory,
                    onClick = model.onClick,
                    appearAnimations = model.animations,
                    size = model.size,
                    url = model.url,
                    placeholder = model.placeholder,
                    shutterColor = model.shutterBackgroundColor?.argb ?: Color.TRANSPARENT,
                    keepShutterOnRender = model.keepShutterOnVideoRender,
                    keepContentOnPlayerReset = model.keepContentOnPlayerReset,
                )
            is ElementModel.Icon -> IconElement(
                tag = model.tag,
                adId = adId,
                size = model.size,
                position = model.position,
                visibility = model.visibility,
                appearTime = model.appearTime,
                time = model.hideTime,
                z = model.mandatory,
                onClick = model.onClick,
                appearAnimations = model.animations,
                name = model.iconName,
                fallbackIconName = model.fallbackIconName,
                tintColor = model.tintColor?.argb ?: Color.BLACK,
                backgroundColor = model.backgroundColor?.argb ?: Color.TRANSPARENT,
                shape = model.shape,
            )
            is ElementModel.Rectangle -> RectangleElement(
                tag = model.tag,
                adId = adId,
                size = model.size,
                position = model.position,
                visibility = model.visibility,
                appearTime = model.appearTime,
                hideTime = model.hideTime,
                mandatory = model.mandatory,
                eventHandlers = model.onClick,
                animations = model.animations,
                fillColor = model.fillColor?.argb ?: Color.TRANSPARENT,
                shape = model.shape,
            )
            is ElementModel.Progress -> ProgressAdElement(
                tag = model.tag,
                adId = adId,
                size = model.size,
                position = model.position,
                visibility = model.visibility,
                appearTime = model.appearTime,
                fadeTime = model.hideTime,
                mandatory = model.mandatory,
                onClick = model.onClick,
                progressColor = model.progressColor?.argb ?: Color.BLACK,
                trackColor = model.trackColor?.argb ?: Color.WHITE,
                horizontal = model.horizontal,
                fill = model.fill == true,
                circular = model.indeterminate,
            )
            is ElementModel.DeviceBackButton -> BackButtonElement(
                adId = adId,
                size = model.size,
                position = model.position,
                visibility = model.visibility,
                tag = model.tag,
                appearTime = model.appearTime,
                disappearTime = model.hideTime,
                animate = model.mandatory,
                onClick = model.onClick,
            )
        }
    }
}
