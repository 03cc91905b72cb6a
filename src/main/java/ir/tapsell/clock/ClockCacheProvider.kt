/*
 * Holds a ClockCacheStorage for handing on; it adds no behavior.
 */
package ir.tapsell.clock

class ClockCacheProvider(val syncResponseCacheStorage: ClockCacheStorage) {
}
