/*
 * Abstract webview element base that copies the common params into the BillboardElement
 * constructor, fixes the type to Webview, and passes hideTime as disappearTime and
 * appearAnimations as animations.
 */
package ir.tapsell.mediation.billboard

internal abstract class BaseWebviewElement(
    params: WebViewElementCommonParams,
) : BillboardElement(
        type = ElementType.Webview,
        tag = params.tag,
        adId = params.adId,
        size = params.size,
        position = params.position,
        visibility = params.visibility,
        appearTime = params.appearTime,
        disappearTime = params.hideTime,
        mandatory = params.mandatory,
        onClick = params.onClick,
        animations = params.appearAnimations,
    )
