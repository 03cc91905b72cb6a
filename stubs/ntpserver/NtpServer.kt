// Stand-in for the NTP servers that ir/tapsell/clock/ClockConstants.kt names (build/hosts points
// them at this machine): answers NTP client requests on UDP port 123 with this machine's time moved
// by offsetMs, as a stratum-2 server would.
package ntpserver

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.nio.ByteBuffer

class NtpServer(private val offsetMs: Long = 0, private val port: Int = 123) {
    private var socket: DatagramSocket? = null

    fun start(): NtpServer {
        val socket = DatagramSocket(InetSocketAddress("127.0.0.1", port))
        this.socket = socket
        Thread({ serve(socket) }, "ntp-server").apply { isDaemon = true }.start()
        return this
    }

    fun stop() {
        socket?.close()
        socket = null
    }

    private fun serve(socket: DatagramSocket) {
        val buffer = ByteArray(48)
        while (!socket.isClosed) {
            val request = DatagramPacket(buffer, buffer.size)
            try {
                socket.receive(request)
            } catch (e: Exception) {
                return
            }
            if (request.length < 48 || (buffer[0].toInt() and 0b111) != 3) continue
            val received = ntpTime()
            // Root delay and root dispersion (bytes 4 to 11) stay zero and the reference timestamp
            // is set to the receive time, unlike a real stratum-2 server, which reports its
            // distance from its upstream source and when its clock was last set.
            val answer = ByteBuffer.allocate(48)
            answer.put(0, ((buffer[0].toInt() and 0b00111000) or 4).toByte()) // LI 0, client's version, mode 4
            answer.put(1, 2).put(2, buffer[2]).put(3, (-20).toByte())
            answer.putInt(12, 0x4c4f434c) // reference id "LOCL"
            answer.putLong(16, received)
            for (i in 0 until 8) answer.put(24 + i, buffer[40 + i]) // origin = the client's transmit timestamp
            answer.putLong(32, received)
            answer.putLong(40, ntpTime())
            socket.send(DatagramPacket(answer.array(), 48, request.socketAddress))
        }
    }

    /** Now plus the offset, as NTP's 32.32 fixed-point seconds since 1900. */
    private fun ntpTime(): Long {
        val ms = System.currentTimeMillis() + offsetMs
        val seconds = ms / 1000 + 2_208_988_800L
        val fraction = (ms % 1000) * (1L shl 32) / 1000
        return (seconds shl 32) or fraction
    }
}
