/*
 * Maps ad ids to refresh callbacks, kept alongside an AdStateNotifier.
 */
package ir.tapsell.mediation.billboard

internal class AdRegistry(val adStateNotifier: AdStateNotifier) {

    val ads = mutableMapOf<String, () -> Unit>()
}
