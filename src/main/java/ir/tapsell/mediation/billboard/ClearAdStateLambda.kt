/*
 * Sends a destroy event for one ad id through the show courier's state notifier.
 */
package ir.tapsell.mediation.billboard

internal class ClearAdStateLambda(private val courier: NativeAdCourier, private val adId: String) : () -> Unit {
    override operator fun invoke() {
        courier.showCourier.stateNotifier.triggerDestroy(adId)
    }
}
