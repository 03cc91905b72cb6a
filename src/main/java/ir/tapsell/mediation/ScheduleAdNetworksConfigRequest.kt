/*
 * Schedules the ad-network config request task unless the app status marks the app disabled.
 */
package ir.tapsell.mediation

import ir.tapsell.core.appStatus
import ir.tapsell.mediation.tasks.AdNetworksConfigRequestTask

class ScheduleAdNetworksConfigRequest(
    private val mediator: Mediator,
) : () -> Unit {
    override fun invoke() {
        if (!mediator.tapsellConfig.appStatus.isDisabled) {
            mediator.taskScheduler.scheduleTask(AdNetworksConfigRequestTask.Options)
        }
    }
}
