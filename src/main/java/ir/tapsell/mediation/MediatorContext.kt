/*
 * Bundles the services and state shared by mediator callbacks and tasks. It holds a persisted
 * zone-to-waterfall cache and in-memory per-zone lifecycle states, which requests wait on until a
 * fetched waterfall arrives.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.CoreConfig
import ir.tapsell.core.internal.CoreLifecycle
import ir.tapsell.core.internal.PersistedMap
import ir.tapsell.core.internal.TapsellStorage
import ir.tapsell.core.internal.task.TaskScheduler
import ir.tapsell.core.utils.common.LifecycleState
import ir.tapsell.mediation.ad.waterfall.Waterfall

class MediatorContext(
    val coreLifecycle: CoreLifecycle,
    val networkCourier: NetworkCourier,
    val taskScheduler: TaskScheduler,
    val mediatorLifecycle: LifecycleStates,
    val tapsellConfig: CoreConfig,
    storage: TapsellStorage,
) {
    val waterfalls: PersistedMap<Waterfall> = storage.createStoredMap("ad-waterfall", Waterfall::class.java)

    /**
     * Not persisted. An entry is created the first time a request waits on its zone.
     */
    val waterfallStateByZone = mutableMapOf<String, LifecycleState>()
}
