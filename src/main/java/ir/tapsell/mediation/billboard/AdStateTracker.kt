/*
 * Holds ads by id; the initializer removes entries on destroy.
 */
package ir.tapsell.mediation.billboard

internal class AdStateTracker(
    val adStateNotifier: AdStateNotifier
) {
    val adsById = mutableMapOf<String, Any>()
}
