/*
 * Callback that calls trigger on the tracker for its fixed ad id.
 */
package ir.tapsell.mediation.billboard

internal class ImpressionTriggerAction(private val tracker: ImpressionTracker, private val adId: String) :
	() -> Unit {
	override fun invoke() {
		tracker.trigger(adId)
	}
}
