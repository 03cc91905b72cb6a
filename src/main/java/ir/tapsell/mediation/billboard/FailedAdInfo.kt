/*
 * Pairs an ad id with a failure message as one immutable value.
 */
package ir.tapsell.mediation.billboard

internal data class FailedAdInfo(val adId: String, val message: String)
