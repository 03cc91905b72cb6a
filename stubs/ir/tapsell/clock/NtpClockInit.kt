// Stand-in for the Tapsell SDK's NTP client, ir.tapsell.clock.NtpClockInit (missing from the copy).
// syncInBackground asks the hosts of ClockConstants in turn over UDP port 123 (NtpPacketCodec packets)
// on the io executor, and again every syncIntervalMs (RepeatingTask); the first answer is kept in the
// clock cache as the server time with the device's elapsed time at that moment. The NTP time is the
// cached time plus the elapsed time since, while that is within cacheTtlMs; else there is none (null).
package ir.tapsell.clock

import android.os.SystemClock
import ir.tapsell.clock.internal.ntp.NtpPacket
import ir.tapsell.core.RepeatingTask
import ir.tapsell.core.RepeatingTaskRunnable
import ir.tapsell.core.TapsellExecutors
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.utils.common.IdGenerator
import ir.tapsell.core.utils.common.millis
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.math.roundToLong

class NtpClockInit(private val cacheProvider: ClockCacheProvider) : TapsellClockProcessor {
    private val cache: ClockCache get() = cacheProvider.syncResponseCacheStorage
    private val listener: NtpSyncListener = NtpSyncLogger()
    private val codec = NtpPacketCodec()
    private val repeatingSync =
        RepeatingTask(TapsellExecutors.ioExecutor, millis(ClockConstants.syncIntervalMs)) { sync() }

    override fun syncInBackground() {
        val taskId = IdGenerator.generateId()
        repeatingSync.taskId = taskId
        TapsellExecutors.ioExecutor.execute(RepeatingTaskRunnable(repeatingSync, taskId))
    }

    override fun getCurrentNtpTimeMs(): Long? {
        val cachedTime = cache.getCurrentTime()
        if (cachedTime == 0L) return null
        val sinceSync = SystemClock.elapsedRealtime() - cache.getElapsedTime()
        if (sinceSync < 0 || sinceSync > ClockConstants.cacheTtlMs) return null
        return cachedTime + sinceSync
    }

    private fun sync() {
        for (host in ClockConstants.ntpServers) {
            listener.onSyncStarted(host)
            try {
                listener.onSyncSucceeded(requestTime(host))
                return
            } catch (t: Throwable) {
                listener.onSyncFailed(host, t)
            }
        }
    }

    /** One NTP exchange; returns the round-trip time in milliseconds. */
    private fun requestTime(host: String): Long {
        DatagramSocket().use { socket ->
            socket.soTimeout = ClockConstants.readTimeoutMs.toInt()
            socket.connect(InetSocketAddress(InetAddress.getByName(host), NTP_PORT))
            val requestTime = System.currentTimeMillis()
            val requestElapsed = SystemClock.elapsedRealtime()
            val transmit = toNtpSeconds(requestTime)
            val request = codec.encode(
                NtpPacket(0, 3, 3, 0, 0, 0, 0.0, 0.0, 0.0, 0.0, 0.0, transmit)
            ).array()
            socket.send(DatagramPacket(request, request.size))
            val buffer = ByteArray(48)
            socket.receive(DatagramPacket(buffer, buffer.size))
            val responseElapsed = SystemClock.elapsedRealtime()
            val responseTime = requestTime + (responseElapsed - requestElapsed)
            val response = codec.decode(java.nio.ByteBuffer.wrap(buffer))
            if (response.mode.toInt() != 4 && response.mode.toInt() != 5) throw TapsellException("Not a server answer, mode ${response.mode}")
            if (response.stratum.toInt() !in 1..15) throw TapsellException("Unsynchronized server, stratum ${response.stratum}")
            if (kotlin.math.abs(response.originTimestamp - transmit) > 1e-6) throw TapsellException("Answer to another request")
            val receive = fromNtpSeconds(response.receiveTimestamp)
            val serverTransmit = fromNtpSeconds(response.transmitTimestamp)
            val offset = ((receive - requestTime) + (serverTransmit - responseTime)) / 2
            cache.setCurrentTime(responseTime + offset)
            cache.setElapsedTime(responseElapsed)
            cache.setOffset(offset)
            return responseElapsed - requestElapsed
        }
    }

    private fun toNtpSeconds(ms: Long) = ms / 1000.0 + NTP_EPOCH_OFFSET_S
    private fun fromNtpSeconds(s: Double) = ((s - NTP_EPOCH_OFFSET_S) * 1000).roundToLong()

    private companion object {
        const val NTP_PORT = 123
        /** Seconds from 1900-01-01 (NTP) to 1970-01-01 (Unix). */
        const val NTP_EPOCH_OFFSET_S = 2_208_988_800.0
    }
}
