/*
 * Reports an invalid-request-params failure to the given result listener when invoked.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.request.RequestResultListener

internal class InvalidParamsFailure(
    val listener: RequestResultListener
) : () -> Unit {
    override operator fun invoke() {
        listener.onFailure("Failed to request ad: requestParams is not valid.")
    }
}
