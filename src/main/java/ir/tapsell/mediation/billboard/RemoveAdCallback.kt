/*
 * Removes an ad's refresh callback from the AdRegistry by its id.
 */
package ir.tapsell.mediation.billboard

internal class RemoveAdCallback(
    private val adRegistry: AdRegistry
) : (String) -> Unit {

    override fun invoke(adId: String) {
        adRegistry.ads.remove(adId)
    }
}
