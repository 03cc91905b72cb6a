/*
 * Resumes an ad when invoked. The string argument is ignored, and the stored id is pushed to the
 * notifier's resume relay after a trace log.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.LogTag

internal class ResumeAdAction(private val courier: NativeAdShowCourier, private val id: String) : (String) -> Unit {
    override fun invoke(it: String) {
        courier.stateNotifier.let { stateNotifier ->
            Tlog.trace(BillboardLogTag.TAG, LogTag.T_SHOW, "Triggering ad resume")
            stateNotifier.resumeRelay.accept(id)
        }
    }
}
