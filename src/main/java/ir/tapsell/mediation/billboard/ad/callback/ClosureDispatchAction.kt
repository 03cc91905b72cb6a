/*
 * Deferred action, run on cpuExecutor, that enqueues a closure callback's task for its ad through
 * scheduleCallbackTask.
 */
package ir.tapsell.mediation.billboard.ad.callback

import ir.tapsell.mediation.billboard.AdPageSet

internal class ClosureDispatchAction(
    val dispatcher: CallbackDispatcher,
    val ad: AdPageSet,
    val callback: Callback
) : Function0<Unit> {
    override fun invoke() {
        CallbackDispatcher.Companion.scheduleCallbackTask(dispatcher, ad.id, callback)
    }
}
