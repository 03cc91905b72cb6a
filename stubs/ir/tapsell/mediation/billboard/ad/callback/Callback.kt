// Stand-ins for the Tapsell SDK's ir.tapsell.mediation.billboard.ad.callback.{Callback,
// UrlCallbackReport} (missing from the copy): a URL the ad asks to be called when an element is
// clicked, closed, fails or appears (by its tag), or at a trigger time (Custom); whether its success
// or failure is to be reported, and how many times the call is tried. A report says how a call went.
package ir.tapsell.mediation.billboard.ad.callback

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime

sealed class Callback {
    abstract val tag: String
    abstract val url: String
    abstract val successReport: Boolean
    abstract val failureReport: Boolean
    /** The number of attempts of the call. */
    abstract val callbackAction: Int

    data class Click(override val tag: String, override val url: String, override val successReport: Boolean = false,
                     override val failureReport: Boolean = false, override val callbackAction: Int = 3) : Callback()
    data class Closure(override val tag: String, override val url: String, override val successReport: Boolean = false,
                       override val failureReport: Boolean = false, override val callbackAction: Int = 3) : Callback()
    data class Failure(override val tag: String, override val url: String, override val successReport: Boolean = false,
                       override val failureReport: Boolean = false, override val callbackAction: Int = 3) : Callback()
    data class Impression(override val tag: String, override val url: String, override val successReport: Boolean = false,
                          override val failureReport: Boolean = false, override val callbackAction: Int = 3) : Callback()
    data class Custom(override val tag: String, override val url: String, val triggerTime: TriggerTime,
                      override val successReport: Boolean = false, override val failureReport: Boolean = false,
                      override val callbackAction: Int = 3) : Callback()
}

data class UrlCallbackReport(val adId: String, val tag: String, val success: Boolean, val errorMessage: String? = null)
