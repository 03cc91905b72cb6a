// Stand-in for the Tapsell SDK's ir.tapsell.clock.internal.ntp.NtpPacket (missing from the copy): the
// fields of an NTP header as NtpPacketCodec reads and writes them (timestamps in seconds since 1900).
package ir.tapsell.clock.internal.ntp

data class NtpPacket(
    val leapIndicator: Byte,
    val version: Byte,
    val mode: Byte,
    val stratum: Byte,
    val poll: Byte,
    val precision: Byte,
    val rootDelay: Double,
    val rootDispersion: Double,
    val referenceTimestamp: Double,
    val originTimestamp: Double,
    val receiveTimestamp: Double,
    val transmitTimestamp: Double,
)
