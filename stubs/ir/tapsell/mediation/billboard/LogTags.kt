// Stand-ins for the Tapsell SDK billboard's log tags (missing from the copy): BillboardLogTags,
// LogTags, BillboardLog, BillboardLogTag, NativeAdLogTag, ImpressionLog, EventLogTags and the
// top-level t_BILLBOARD, f_ONBOARD_AD, billboardTag, adPageTag; each is a Tlog tag.
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.log.Tag

val t_BILLBOARD = Tag("Billboard")
val f_ONBOARD_AD = Tag("OnboardAd")
val billboardTag = t_BILLBOARD
val adPageTag = Tag("AdPage")

object BillboardLogTags {
    val TAG = t_BILLBOARD
    val tag = t_BILLBOARD
    val T_BILLBOARD = t_BILLBOARD
    val CATEGORY = Tag("Element")
    val SUB_TAG = Tag("Video")
    val PROGRESS = Tag("Progress")
    val T_AD = Tag("Ad")
    val T_EVENTS = Tag("Events")
    val logTag = Tag("Callbacks")
}

object LogTags {
    val TAG = t_BILLBOARD
    val tag = t_BILLBOARD
    val category = Tag("Webview")
    val subcategory = Tag("Webview")
    val LOAD = Tag("WebviewLoad")
    val CLOSE = Tag("WebviewClose")
}

object BillboardLog {
    val TAG = t_BILLBOARD
    val tag = t_BILLBOARD
}

object BillboardLogTag {
    val TAG = t_BILLBOARD
}

object NativeAdLogTag {
    val TAG = Tag("BillboardNative")
}

object ImpressionLog {
    val tag = t_BILLBOARD
}

object EventLogTags {
    val billboard = t_BILLBOARD
    val event = BillboardLogTags.T_EVENTS
}
