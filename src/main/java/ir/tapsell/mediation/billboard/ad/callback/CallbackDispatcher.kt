/*
 * Turns an ad's configured callbacks into scheduled background tasks. dispatchCallbacks subscribes
 * each click, closure, failure or impression callback to the matching per-ad stream of the element
 * state store, and hands each custom callback to the trigger resolver together with its trigger
 * time. Whenever a subscription emits or a trigger fires, the work moves onto cpuExecutor, where
 * scheduleCallbackTask enqueues a CallbackCallerTask carrying the callback's action, URL and
 * reports.
 */
package ir.tapsell.mediation.billboard.ad.callback

import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.core.internal.task.TaskScheduler
import ir.tapsell.core.internal.task.taskDataOf
import ir.tapsell.core.utils.common.rx.justDo
import ir.tapsell.mediation.billboard.AdPageSet
import ir.tapsell.mediation.billboard.AdStateNotifier
import ir.tapsell.mediation.billboard.AdViewRegistry
import ir.tapsell.mediation.billboard.ClickTagListener
import ir.tapsell.mediation.billboard.ClosureTagListener
import ir.tapsell.mediation.billboard.ElementStateStore
import ir.tapsell.mediation.billboard.FailureTagListener
import ir.tapsell.mediation.billboard.ImpressionTagListener
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerResolver
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler
import ir.tapsell.mediation.billboard.tasks.CallbackCallerTask
import ir.tapsell.mediation.utils.common.fetchOrCreate

/**
 * Decides when each callback should fire and schedules it via the task scheduler.
 */
internal class CallbackDispatcher(
    val adStateNotifier: AdStateNotifier,
    val elementStateNotifier: ElementStateStore,
    val onboardAdsHolder: AdViewRegistry,
    val triggerResolver: TriggerResolver,
    val taskScheduler: TaskScheduler
) {
    /**
     * Nothing is scheduled directly here: tasks are enqueued only later, from the listeners and
     * runnables registered below, and an ad with no callbacks registers nothing.
     */
    fun dispatchCallbacks(ad: AdPageSet) {
        ad.callbacks.forEach { callback ->
            when (callback) {
                is Callback.Click ->
                    elementStateNotifier.clickMap.fetchOrCreate(ad.id)
                        .justDo(onNext = ClickTagListener(callback.tag) {
                            cpuExecutor {
                                scheduleCallbackTask(this, ad.id, callback)
                            }
                        })

                is Callback.Closure ->
                    elementStateNotifier.destructionMap.fetchOrCreate(ad.id)
                        .justDo(onNext = ClosureTagListener(callback.tag) {
                            // Closure, failure and impression use named action classes that do the
                            // same as the inline lambdas used for click and custom callbacks.
                            cpuExecutor(ClosureDispatchAction(this, ad, callback))
                        })

                is Callback.Failure ->
                    elementStateNotifier.showFailureMap.fetchOrCreate(ad.id)
                        .justDo(onNext = FailureTagListener(callback.tag) {
                            cpuExecutor(FailureDispatchAction(this, ad, callback))
                        })

                is Callback.Impression ->
                    elementStateNotifier.appearMap.fetchOrCreate(ad.id)
                        .justDo(onNext = ImpressionTagListener(callback.tag) {
                            cpuExecutor(ImpressionDispatchAction(this, ad, callback))
                        })

                is Callback.Custom -> triggerResolver.schedule(
                    callback.triggerTime,
                    ad.id,
                    TriggerScheduler.Base.Ad,
                    Runnable {
                        // The trigger resolver runs this runnable at the callback's trigger time,
                        // counted from the Ad base, and the task is still enqueued from
                        // cpuExecutor as for the stream-driven callbacks.
                        cpuExecutor {
                            scheduleCallbackTask(this, ad.id, callback)
                        }
                    }
                )
            }
        }
    }

    companion object {
        fun scheduleCallbackTask(
            dispatcher: CallbackDispatcher,
            adId: String,
            callback: Callback
        ) {
            // The unique name joins ad id and tag with a tilde, so ad "a1" with tag "shown" gives
            // "a1~shown", and callbacks of one ad that share a tag map to the same name. The
            // callback's action selects the task options, while ad id, tag, URL and both reports
            // travel as input data.
            dispatcher.taskScheduler.scheduleTask(
                taskBuilder = CallbackCallerTask.Options(callback.callbackAction),
                uniqueTaskName = "$adId~${callback.tag}",
                inputData = taskDataOf(
                    "input-data-ad-id" to adId,
                    "input-data-tag" to callback.tag,
                    "input-data-url" to callback.url,
                    "input-data-failure-report" to callback.failureReport,
                    "input-data-success-report" to callback.successReport,
                )
            )
        }

    }

}
