/*
 * Turns a trigger description into a delayed action for one ad. Exact triggers are queued at once,
 * element triggers wait for a matching element event, and video triggers wait for a playback
 * position. Queuing goes through the shared DelayedTaskScheduler: its tasks map holds the action
 * under the trigger id, and its scheduler runs a SchedulerTaskRunnable. The Base then decides
 * which ad, video or element events cancel that id.
 */
package ir.tapsell.mediation.billboard.ad.draw.timing

import ir.tapsell.core.utils.common.Time
import ir.tapsell.core.utils.common.now
import ir.tapsell.core.utils.common.rx.justDo
import ir.tapsell.mediation.billboard.AdStateNotifier
import ir.tapsell.mediation.billboard.AdElementRegistry
import ir.tapsell.mediation.billboard.DelayedTaskScheduler
import ir.tapsell.mediation.billboard.DelayedTaskScheduler.ScheduledTaskEntry
import ir.tapsell.mediation.billboard.ElementStateStore
import ir.tapsell.mediation.billboard.SchedulerTaskRunnable
import ir.tapsell.mediation.billboard.TriggerDispatcher
import ir.tapsell.mediation.billboard.add
import ir.tapsell.mediation.utils.common.fetchOrCreate

internal class TriggerScheduler(
    val adStateNotifier: AdStateNotifier,
    val elementStateNotifier: ElementStateStore,
    val videoPlaybackNotifier: AdElementRegistry,
    val stateFullScheduler: DelayedTaskScheduler
) {

    /**
     * Picks the set of lifecycle events that cancel a scheduled task; only Element carries a tag
     * to match against.
     */
    interface Base {
        object Ad : Base
        data class Element(val tag: String) : Base
        object Video : Base
    }

    /**
     * An element trigger schedules nothing by itself. It attaches a handler to the ad's event
     * source, and the task is queued only when the emitted tag equals triggerTime.tag.
     */
    fun schedule(triggerTime: TriggerTime, adId: String, base: Base, todo: Runnable) {
        when (triggerTime) {
            is TriggerTime.Exact -> schedule(triggerTime.id, base, adId, triggerTime.delay, todo)
            is TriggerTime.ElementRelative -> {
                when (triggerTime.event) {
                    // The handler can fire many times. Each matching emission reschedules under
                    // the same id, replacing the earlier task.
                    TriggerTime.ElementRelative.ElementEvent.APPEAR ->
                        elementStateNotifier.appearMap.fetchOrCreate(adId)
                            .justDo { if (it == triggerTime.tag) schedule(triggerTime.id, base, adId, triggerTime.delay, todo) }

                    TriggerTime.ElementRelative.ElementEvent.DISAPPEAR ->
                        elementStateNotifier.disappearMap.fetchOrCreate(adId)
                            .justDo { if (it == triggerTime.tag) schedule(triggerTime.id, base, adId, triggerTime.delay, todo) }

                    TriggerTime.ElementRelative.ElementEvent.CLICK ->
                        elementStateNotifier.clickMap.fetchOrCreate(adId)
                            .justDo { if (it == triggerTime.tag) schedule(triggerTime.id, base, adId, triggerTime.delay, todo) }

                    else -> {}
                }
            }

            is TriggerTime.VideoRelative -> {
                // elements is keyed by ad id, so one video per ad is checked. A missing entry or a
                // different tag gives null, and the trigger is dropped silently.
                val video = videoPlaybackNotifier.elements[adId]?.takeIf { it.tag == triggerTime.tag }
                if (video != null) {
                    video.playerCreated.wait(TriggerDispatcher(triggerTime.position, video) {
                        if (triggerTime.position is TriggerTime.VideoRelative.PlaybackPosition.Complete) {
                            schedule(triggerTime.id, base, adId, triggerTime.position.delay, todo)
                        } else {
                            todo.run()
                        }
                    })
                }
            }
        }
    }

    /**
     * id keys the task in the shared maps, while ownerId selects which ad's callbacks and element
     * streams cancel it.
     */
    private fun schedule(id: String, base: Base, ownerId: String, delay: Time, action: Runnable) {
        // Replace any task already scheduled under this id
        val previous = stateFullScheduler.tasks.remove(id)
        // Dequeuing the old task keeps a replaced entry from still firing alongside the new one.
        if (previous != null) {
            stateFullScheduler.scheduler.remove(previous.task)
        }
        // The entry records the start time with the delay, so the scheduler state keeps when the
        // task began and how long it waits.
        stateFullScheduler.tasks[id] = ScheduledTaskEntry(action, now(), delay)
        stateFullScheduler.scheduler.schedule(delay, SchedulerTaskRunnable(stateFullScheduler, id))

        when (base) {
            Base.Ad -> {
                // Each call adds new callbacks without removing older ones. Rescheduling one id
                // several times leaves several callbacks, all cancelling that id.
                adStateNotifier.shownCallbacks.add(ownerId) { stateFullScheduler.cancel(id) }
                adStateNotifier.dismissCallbacks.add(ownerId) { stateFullScheduler.cancel(id) }
                adStateNotifier.clickCallbacks.add(ownerId) { stateFullScheduler.cancel(id) }
            }
            Base.Video -> {
                adStateNotifier.shownCallbacks.add(ownerId) { stateFullScheduler.cancel(id) }
                adStateNotifier.pauseCallbacks.add(ownerId) { stateFullScheduler.cancel(id) }
                adStateNotifier.resumeCallbacks.add(ownerId) { stateFullScheduler.cancel(id) }
                adStateNotifier.destroyCallbacks.add(ownerId) { stateFullScheduler.cancel(id) }
            }
            is Base.Element -> {
                // Cancellation happens only when the destruction, pause or activation event names
                // this element's tag.
                elementStateNotifier.destructionMap.fetchOrCreate(ownerId).justDo { if (it == base.tag) stateFullScheduler.cancel(id) }
                elementStateNotifier.pauseMap.fetchOrCreate(ownerId).justDo { if (it == base.tag) stateFullScheduler.cancel(id) }
                elementStateNotifier.activationMap.fetchOrCreate(ownerId).justDo { if (it == base.tag) stateFullScheduler.cancel(id) }
            }
        }
    }
}
