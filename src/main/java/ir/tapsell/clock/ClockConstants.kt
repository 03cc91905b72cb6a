/*
 * Fixed settings for time sync: NTP server host names, plus cache lifetime, sync interval and
 * socket timeouts, each converted to milliseconds.
 */
package ir.tapsell.clock

import ir.tapsell.core.utils.common.minutes
import ir.tapsell.core.utils.common.seconds

object ClockConstants {
    val ntpServers: List<String> = listOf(
        "0.pool.ntp.org",
        "1.pool.ntp.org",
        "2.pool.ntp.org",
        "3.pool.ntp.org",
        "time.apple.com",
        "time.google.com"
    )

    /**
     * One minute, which is 60000 ms.
     */
    val cacheTtlMs: Long = 1L.minutes().toMillis()

    val syncIntervalMs: Long = 1L.minutes().toMillis()

    val connectTimeoutMs: Long = 6L.seconds().toMillis()

    val readTimeoutMs: Long = 5L.seconds().toMillis()
}
