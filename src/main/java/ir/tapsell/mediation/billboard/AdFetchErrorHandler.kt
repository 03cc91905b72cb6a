package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.billboard.BillboardLogTags.TAG
import kotlin.jvm.internal.Ref

/**
 * An implementation of the function that will be called on errors while fetching the ads.
 *
 * @param remaining How many ads are remained for fetching. This is used to call [AdIdListener.onFailure]
 * for these ads.
 */
internal class AdFetchErrorHandler(
    private val remaining: Ref.IntRef,
    private val listener: AdIdListener,
) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Tlog.error(
            TAG,
            "Error trying to fetch new ads",
            e,
        )

        // Example: remaining 2 gives two onFailure calls with the error message. The counter
        // itself is not decremented here.
        if (remaining.element >= 1) {
            repeat(remaining.element) {
                listener.onFailure("Error trying to fetch new ads: ${e.message}")
            }
        }
    }
}
