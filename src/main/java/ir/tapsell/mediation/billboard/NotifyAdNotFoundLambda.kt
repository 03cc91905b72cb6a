/*
 * Reports a show failure to a native adapter listener with a fixed not-found message.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

class NotifyAdNotFoundLambda(private val listener: AdapterAdStateListener.Native) : () -> Unit {
    override operator fun invoke() {
        listener.onAdFailed("Internal Error: No ad was found with the provided id.")
    }
}
