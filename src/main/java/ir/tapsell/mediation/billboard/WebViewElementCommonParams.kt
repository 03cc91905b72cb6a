/*
 * Groups the settings shared by an ad's web view elements (identity, timing, click handling,
 * layout and entry animations) into one immutable value.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick

/**
 * As a data class, equality and copy cover all ten fields; hideTime is the only one that may be
 * null.
 */
internal data class WebViewElementCommonParams(
    val adId: String,
    val tag: String,
    val appearTime: TriggerTime,
    val hideTime: TriggerTime?,
    val mandatory: Boolean,
    val onClick: OnClick,
    val size: Size,
    val position: Position,
    val visibility: Visibility,
    val appearAnimations: List<Animation>,
)
