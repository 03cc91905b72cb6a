/*
 * Marks its step in the multi-step action as failed when invoked, with no other effect.
 */
package ir.tapsell.mediation

import ir.tapsell.core.utils.MultiStepActionStateHolder

internal class ReportFailureCallback(
    private val stateHolder: MultiStepActionStateHolder,
    private val stepId: Int
) : () -> Unit {

    override fun invoke() {
        stateHolder.onFailure(stepId)
    }

}
