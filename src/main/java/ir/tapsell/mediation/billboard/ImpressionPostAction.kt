/*
 * Retry step that reposts the trigger for one ad onto the UI executor.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.uiExecutor

internal class ImpressionPostAction(private val tracker: ImpressionTracker, private val adId: String) :
	() -> Unit {
	override fun invoke() {
		uiExecutor(ImpressionTriggerAction(tracker, adId))
	}
}
