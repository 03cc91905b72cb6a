/*
 * Reports its step id as failed to the shared MultiStepActionStateHolder when invoked.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.utils.MultiStepActionStateHolder

internal class ReportStepFailureAction(
    private val holder: MultiStepActionStateHolder,
    private val stepId: Int
) : () -> Unit {

    override operator fun invoke() {
        holder.onFailure(stepId)
    }
}
