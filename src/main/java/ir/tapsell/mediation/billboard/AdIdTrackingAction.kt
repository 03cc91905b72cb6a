/*
 * Function adapter that passes each received ad id to the tracker's trigger.
 */
package ir.tapsell.mediation.billboard

internal class AdIdTrackingAction(private val tracker: ImpressionTracker) : (String) -> Unit {
	override fun invoke(adId: String) {
		tracker.trigger(adId)
	}
}
