// Stand-in for the Tapsell SDK's ir.tapsell.mediation.billboard.ad.element.OnClick (missing from the
// copy): what a click on an element does, open a link (External) or act on the ad (Internal:
// dismiss the page, toggle the sound, or nothing).
package ir.tapsell.mediation.billboard.ad.element

sealed class OnClick {
    val type: String get() = javaClass.simpleName

    data class External(val url: String) : OnClick()

    data class Internal(val action: Action) : OnClick() {
        enum class Action { DISMISS, MUTE, NONE }
    }
}
