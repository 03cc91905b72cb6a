// Stand-in for the Tapsell mediation's ir.tapsell.mediation.ad.show.AdShowCompletionState (missing
// from the copy): how a full-screen ad was closed.
package ir.tapsell.mediation.ad.show

enum class AdShowCompletionState { COMPLETED, SKIPPED, UNKNOWN }
