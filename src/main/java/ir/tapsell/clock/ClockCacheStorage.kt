/*
 * Implements ClockCache by keeping three millisecond values (a current time, an elapsed time and
 * an offset) as longs in TapsellStorage, each under its own fixed key. Each getter reads its key
 * with a default of 0, so a value that was never stored reads as 0. Each setter writes straight
 * through, with no caching in this class.
 */
package ir.tapsell.clock

import ir.tapsell.core.internal.TapsellStorage

class ClockCacheStorage(private val tapsellStorage: TapsellStorage) : ClockCache {

    override fun setCurrentTime(currentTimeMs: Long) = tapsellStorage.putLong(
        STORAGE_KEY_CURRENT_TIME,
        currentTimeMs
    )

    override fun getCurrentTime(): Long {
        return tapsellStorage.getLong(STORAGE_KEY_CURRENT_TIME, 0)
    }

    override fun getOffset(): Long {
        return tapsellStorage.getLong(STORAGE_KEY_OFFSET, 0)
    }

    override fun setOffset(offsetMs: Long) = tapsellStorage.putLong(
        STORAGE_KEY_OFFSET,
        offsetMs
    )

    override fun getElapsedTime(): Long {
        return tapsellStorage.getLong(STORAGE_KEY_ELAPSED_TIME, 0)
    }

    override fun setElapsedTime(elapsedTimeMs: Long) = tapsellStorage.putLong(
        STORAGE_KEY_ELAPSED_TIME,
        elapsedTimeMs
    )

    /**
     * Removes all three keys, so later getters fall back to their default of 0.
     */
    override fun clear() {
        tapsellStorage.remove(STORAGE_KEY_CURRENT_TIME)
        tapsellStorage.remove(STORAGE_KEY_ELAPSED_TIME)
        tapsellStorage.remove(STORAGE_KEY_OFFSET)
    }

    companion object {
        private const val STORAGE_KEY_CURRENT_TIME = "clock_cached_current_time"
        private const val STORAGE_KEY_ELAPSED_TIME = "clock_cached_elapsed_time"
        private const val STORAGE_KEY_OFFSET = "clock_cached_offset"
    }
}
