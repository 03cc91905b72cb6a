/*
 * Bundles the task scheduler, network courier, core config, lifecycle and user id provider. The
 * config and user-id actions can then take all of them as one constructor argument.
 */
package ir.tapsell.core

import ir.tapsell.core.internal.CoreConfig
import ir.tapsell.core.internal.CoreLifecycle
import ir.tapsell.core.internal.task.TaskScheduler
import ir.tapsell.core.user.UserIdProvider

internal class TapsellComponents(
    val taskScheduler: TaskScheduler,
    val networkCourier: NetworkCourier,
    val tapsellConfig: CoreConfig,
    val coreLifecycle: CoreLifecycle,
    val userIdProvider: UserIdProvider
)
