/*
 * Header set used when a request names no NoStandardHeaders restriction: every Info value.
 */
package ir.tapsell.core.network

object DefaultHeaderInfos {
    val defaultInfos = NoStandardHeaders.Info.values().toSet()
}
