/*
 * Handles a send failure by logging the throwable as an error, then running the given completion
 * action.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.log.Tlog

internal class SendFailureLogAction(private val onDone: () -> Unit) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Tlog.error(BillboardLogTags.tag, BillboardLogTags.logTag, "Failure trying to send callback reports.", throwable)
        onDone()
    }
}
