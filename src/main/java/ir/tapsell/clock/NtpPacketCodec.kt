/*
 * Converts between the 48-byte NTP packet shown in the diagrams and an NtpPacket, whose header
 * fields are bytes and whose delay, dispersion and timestamps are fractional doubles. decode reads
 * every field by absolute index, so it neither needs nor moves the buffer's position. encode fills
 * a new zeroed 48-byte buffer with absolute puts. Both use the buffer's byte order, which is
 * big-endian for a freshly allocated ByteBuffer. Timestamps are 32.32 fixed point in both
 * directions: readTimestamp joins whole seconds and a 2^-32 fraction into a double, and the local
 * writeTimestamp splits them back. The Reference Identifier at bytes 12–15 is never read, and
 * encode leaves it as zeros.
 */
package ir.tapsell.clock

import java.nio.ByteBuffer

import ir.tapsell.clock.internal.ntp.NtpPacket

internal class NtpPacketCodec {

    /**
     *
     * ```
     *     0                   1                   2                   3
     *     0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 1
     *    +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
     *    |LI | VN  |Mode |    Stratum    |     Poll      |  Precision    |
     *    +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
     *    |                          Root  Delay                          |
     *    +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
     *    |                       Root  Dispersion                        |
     *    +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
     *    |                     Reference Identifier                      |
     *    +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
     *    |                                                               |
     *    +                   Reference Timestamp (64)                    +
     *    |                                                               |
     *    +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
     *    |                                                               |
     *    +                   Origin Timestamp (64)                       +
     *    |                                                               |
     *    +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
     *    |                                                               |
     *    +                   Receive Timestamp (64)                      +
     *    |                                                               |
     *    +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
     *    |                                                               |
     *    +                   Transmit Timestamp (64)                     +
     *    |                                                               |
     *    +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
     * ```
     */
    fun decode(packetBuffer: ByteBuffer): NtpPacket {
        // Byte 0 packs LI into its top two bits, VN into the next three and Mode into the low
        // three. For example, 0x23 (0b00100011) gives LI 0, version 4 and mode 3. The shift works
        // on the sign-extended Int, but the masks drop the extra high bits.
        val leapIndicator = ((packetBuffer[0].toInt() shr 6) and 0b11).toByte()
        val version = ((packetBuffer[0].toInt() shr 3) and 0b111).toByte()
        val mode = (packetBuffer[0].toInt() and 0b111).toByte()
        // Stratum, poll and precision are copied as raw signed bytes with no conversion.
        val stratum = packetBuffer[1]
        val poll = packetBuffer[2]
        val precision = packetBuffer[3]

        // This is 16.16 fixed point: the high unsigned short is the whole part, and the low one is
        // divided by 65536. For example, shorts 0x0001 and 0x8000 give 1 + 32768/65536 = 1.5.
        // Division binds tighter than +, so only the low half is scaled.
        val rootDelay =
            packetBuffer.getShort(4).toUShort()
                .toDouble() + packetBuffer.getShort(6).toUShort()
                .toDouble() / 65536

        // Same 16.16 decoding as root delay, read from bytes 8–11.
        val rootDispersion =
            packetBuffer.getShort(8).toUShort()
                .toDouble() + packetBuffer.getShort(10).toUShort()
                .toDouble() / 65536

        // The four 64-bit timestamps start at bytes 16, 24, 32 and 40, so a buffer shorter than 48
        // bytes makes getInt throw IndexOutOfBoundsException.
        val referenceTimestamp = packetBuffer.readTimestamp(16)
        val originTimestamp = packetBuffer.readTimestamp(24)
        val receiveTimestamp = packetBuffer.readTimestamp(32)
        val transmitTimestamp = packetBuffer.readTimestamp(40)

        return NtpPacket(
            leapIndicator = leapIndicator,
            version = version,
            mode = mode,
            stratum = stratum,
            poll = poll,
            precision = precision,
            rootDelay = rootDelay,
            rootDispersion = rootDispersion,
            referenceTimestamp = referenceTimestamp,
            originTimestamp = originTimestamp,
            receiveTimestamp = receiveTimestamp,
            transmitTimestamp = transmitTimestamp,
        )
    }

    /**
     *
     * ```
     *     0                   1                   2                   3
     *     0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 1
     *    +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
     *    |LI | VN  |Mode |    Stratum    |     Poll      |  Precision    |
     *    +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
     *    |                          Root  Delay                          |
     *    +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
     *    |                       Root  Dispersion                        |
     *    +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
     *    |                     Reference Identifier                      |
     *    +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
     *    |                                                               |
     *    +                   Reference Timestamp (64)                    +
     *    |                                                               |
     *    +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
     *    |                                                               |
     *    +                   Origin Timestamp (64)                       +
     *    |                                                               |
     *    +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
     *    |                                                               |
     *    +                   Receive Timestamp (64)                      +
     *    |                                                               |
     *    +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
     *    |                                                               |
     *    +                   Transmit Timestamp (64)                     +
     *    |                                                               |
     *    +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
     * ```
     */
    fun encode(packet: NtpPacket): ByteBuffer {
        // Writes a 32.32 fixed-point timestamp: the whole seconds go in the first int, and the
        // fraction scaled by 2^32 goes in the second.
        fun ByteBuffer.writeTimestamp(index: Int, timestamp: Double): ByteBuffer {
            val timestampInteger = timestamp.toLong()
            // toLong truncates toward zero. For example, 3.75 gives 3 and 0.75 * 2^32 =
            // 3221225472. toInt then keeps the low 32 bits, bit pattern 0xC0000000, which
            // readTimestamp reads back as unsigned.
            val timestampDecimal = ((timestamp - timestampInteger) * (1L shl 32)).toLong()

            return this
                .putInt(index, timestampInteger.toInt())
                .putInt(index + 4, timestampDecimal.toInt())
        }

        // All puts use absolute indexes, so the returned buffer still has position 0 and limit 48.
        // Byte 0 shifts LI, VN and Mode into place without masking, so each value must already fit
        // its bit width. Delay and dispersion are split into a truncated whole part and a fraction
        // times 65536.
        return ByteBuffer
            .allocate(48)
            .put(
                0,
                ((packet.leapIndicator.toInt() shl 6) or (packet.version.toInt() shl 3) or packet.mode.toInt()).toByte()
            )
            .put(1, packet.stratum)
            .put(2, packet.poll)
            .put(3, packet.precision)
            .putShort(4, packet.rootDelay.toInt().toShort())
            .putShort(6, ((packet.rootDelay - packet.rootDelay.toInt()) * 65536).toInt().toShort())
            .putShort(8, packet.rootDispersion.toInt().toShort())
            .putShort(
                10,
                ((packet.rootDispersion - packet.rootDispersion.toInt()) * 65536).toInt().toShort()
            )
            .writeTimestamp(16, packet.referenceTimestamp)
            .writeTimestamp(24, packet.originTimestamp)
            .writeTimestamp(32, packet.receiveTimestamp)
            .writeTimestamp(40, packet.transmitTimestamp)
    }

    companion object {
        /**
         * Both ints pass through toUInt before toLong, so words with the top bit set stay
         * positive. For example, a fraction word of 0xC0000000 becomes 3221225472 / 2^32 = 0.75.
         */
        private fun ByteBuffer.readTimestamp(index: Int): Double {
            val timestampInteger = getInt(index).toUInt().toLong()
            val timestampDecimal = getInt(index + 4).toUInt().toLong()

            // A Double has only a 53-bit mantissa, so when the seconds are near 2^32 the result is
            // exact only to about 2^-21 s, roughly half a microsecond.
            return timestampInteger.toDouble() + timestampDecimal.toDouble() / (1L shl 32)
        }
    }
}
