/*
 * Exposes two time sources. One is an NTP clock, built once under a lock on first use from the
 * cache provider. The other is the trusted-time client, which yields null until its initializer
 * has stored a client.
 */
package ir.tapsell.clock

class TapsellClock(
    tapsellClockProvider: ClockCacheProvider,
    private val trustedClock: TrustedClockInitializer
) {

    private val ntpClock: TapsellClockProcessor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NtpClockInit(tapsellClockProvider)
    }

    fun getCurrentNtpTimeMs(): Long? {
        return ntpClock.getCurrentNtpTimeMs()
    }

    fun getCurrentTrustedTimeMs(): Long? {
        return trustedClock.trustedTimeClient?.computeCurrentUnixEpochMillis()
    }

    /**
     * Touching ntpClock here creates the lazy NTP clock and starts its background sync, before the
     * asynchronous trusted-client setup begins.
     */
    fun initialize()  {
        ntpClock.syncInBackground()
        trustedClock.initialize()
    }
}
