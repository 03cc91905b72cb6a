/*
 * Reports the inactive-app failure to the given result listener when invoked.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.request.RequestResultListener

internal class InactiveAppFailure(
    val listener: RequestResultListener
) : () -> Unit {
    override operator fun invoke() {
        listener.onFailure("Failed to request ad. App is inactive.")
    }
}
