/*
 * Pairs an ad id with an element tag as one immutable value.
 */
package ir.tapsell.mediation.billboard

data class ClickedAdInfo(
  val adId: String,
  val elementTag: String
)
