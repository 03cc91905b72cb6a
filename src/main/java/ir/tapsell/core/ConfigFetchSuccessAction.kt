/*
 * Handles a successful config fetch in three steps: it stores the received map as the new config,
 * marks the task result as successful, and then tells the core lifecycle that the fetch has
 * finished.
 */
package ir.tapsell.core

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.internal.task.TaskResult

internal class ConfigFetchSuccessAction(
    private val components: TapsellComponents,
    private val result: TaskResult
) : (Map<String, Any?>) -> Unit {
    override fun invoke(payload: Map<String, Any?>) {
        Tlog.debug(
            LogTag.T_CONFIG,
            "New SDK config was retrieved successfully.",
            "Config" to payload
        )

        // The payload is copied into a new mutable map, and put overwrites any userId the payload
        // carried. This way the map passed to updateConfig holds the provider's current user id,
        // and the caller's map is left unchanged.
        components.tapsellConfig.updateConfig(
            payload.toMutableMap().apply {
                put("userId", components.userIdProvider.getUserId().toString())
            }
        )

        result.success()

        components.coreLifecycle.configFetchResultCompleted()
    }
}
