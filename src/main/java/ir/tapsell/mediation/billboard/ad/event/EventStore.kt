/*
 * Gathers ad events into a stored list, drops duplicates, wipes the list once it reaches a
 * configured size cap, and signals listeners through a relay after each accepted event. The task
 * classes each wrap one event and call addEvent when run, so scheduling them defers the write. The
 * stored list and the relay are the state that callers share.
 */
package ir.tapsell.mediation.billboard.ad.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import ir.tapsell.core.internal.PersistedList
import ir.tapsell.core.internal.TapsellStorage
import ir.tapsell.core.internal.log.LogLevel
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.internal.task.TaskScheduler
import ir.tapsell.core.moshi.TapsellMoshi
import ir.tapsell.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.billboard.AdStateNotifier
import ir.tapsell.mediation.billboard.AdViewRegistry
import ir.tapsell.mediation.billboard.BillboardConfig
import ir.tapsell.mediation.billboard.EventLogTags
import ir.tapsell.mediation.billboard.NetworkCourier
import ir.tapsell.mediation.time.DeviceTimeProvider

internal class EventStore(
    val taskScheduler: TaskScheduler,
    val networkCourier: NetworkCourier,
    val billboardConfig: BillboardConfig,
    val adStateNotifier: AdStateNotifier,
    val onboardAdsHolder: AdViewRegistry,
    deviceTimeProvider: DeviceTimeProvider,
    moshi: TapsellMoshi,
    storage: TapsellStorage,
) {
    private val eventListAdapter: JsonAdapter<List<Event>> by lazy {
        moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java))
    }
    private val eventAdapter: JsonAdapter<Event> by lazy {
        moshi.adapter(Event::class.java)
    }
    /**
     * Backing list created by the storage under a fixed name; both the duplicate check and the
     * size cap read it.
     */
    internal val storedEvents: PersistedList<Event> =
        storage.createStoredList("billboard-ad-events", Event::class.java)
    /**
     * Emits true after every event that is added; a dropped duplicate emits nothing.
     */
    val eventsChangedRelay = PublishRelay<Boolean>()

    internal fun addEvent(event: Event) {
        // Uses Event equality, so a repeated event is logged and dropped without touching the list
        // or the relay.
        if (event in storedEvents) {
            Tlog.warn(
                EventLogTags.billboard, EventLogTags.event,
                "Duplicate ad event was provided",
                "event" to eventAdapter.toJson(event)
            )
            return
        }

        // Cap is read from config on every call and defaults to 1500.
        val maxStoredEventsCount = billboardConfig.getInteger("maxStoredEventsCount", 1500)
        if (storedEvents.size >= maxStoredEventsCount) {
            Tlog.warn(
                EventLogTags.billboard, EventLogTags.event,
                "Too many events are already pending. The storage will be wiped out."
            )
            // The whole list is cleared, not trimmed: with a cap of 1500 and 1500 events stored,
            // the next event leaves the list holding only itself.
            storedEvents.clear()
        }
        Tlog.info.message("New event was provided")
            .withTags(EventLogTags.billboard, EventLogTags.event)
            .withData("event", eventAdapter.toJson(event))
            .useLogCatLevel(LogLevel.TRACE)
            .log()
        storedEvents.add(event)
        eventsChangedRelay.accept(true)
    }
}
