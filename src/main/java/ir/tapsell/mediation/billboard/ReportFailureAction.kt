package ir.tapsell.mediation.billboard

import ir.tapsell.core.utils.MultiStepActionStateHolder

/**
 * Action to be used when report delivery is reported to be a failure.
 *
 */
internal class ReportFailureAction(private val stateHolder: MultiStepActionStateHolder, private val step: Int) : () -> Unit {

    /**
     * The reports stay queued; only this step is marked as failed.
     */
    override fun invoke() {
        stateHolder.onFailure(step)
    }
}
