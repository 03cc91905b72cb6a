/*
 * Models the immutable events recorded for a billboard ad: impressions, clicks, closures and
 * failures. Each one carries the ad id, written to JSON as suggestionId, a timestamp and an event
 * id. When these are omitted they default to the current time and a newly generated id, so each
 * constructed event gets its own identity.
 */
package ir.tapsell.mediation.billboard.ad.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.core.utils.common.IdGenerator
import ir.tapsell.core.utils.common.Time
import ir.tapsell.core.utils.common.now

/**
 * All events are immutable
 */
sealed class Event private constructor(

    @Json(name = "suggestionId")
    val adId: String,

    val time: Time,

    val id: String

) {

    @JsonClass(generateAdapter = true)
    class Impression(

        adId: String,
        time: Time = now(),
        id: String = IdGenerator.generateId()

    ) : Event(adId, time, id)

    @JsonClass(generateAdapter = true)
    class Click(

        adId: String,
        time: Time = now(),
        id: String = IdGenerator.generateId(),
        val elementTag: String

    ) : Event(adId, time, id)

    @JsonClass(generateAdapter = true)
    class Closure(

        adId: String,
        time: Time = now(),
        id: String = IdGenerator.generateId(),
        val completionState: List<Boolean>

    ) : Event(adId, time, id)

    @JsonClass(generateAdapter = true)
    class Failure(

        adId: String,
        time: Time = now(),
        id: String = IdGenerator.generateId(),
        val message: String

    ) : Event(adId, time, id)

    /**
     * Only the event id counts, so a Click and a Failure that share an id compare equal, whatever
     * their payloads.
     */
    final override fun equals(other: Any?): Boolean = other is Event && this.id == other.id

    final override fun hashCode(): Int = id.hashCode()

}
