/*
 * Records at most one impression per ad id. An impression counts only once its registered ad can
 * render. Until then, the check is rescheduled after a configurable delay.
 */
package ir.tapsell.mediation.billboard

import android.content.Context
import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.utils.common.LifecycleState
import ir.tapsell.core.utils.common.millis
import ir.tapsell.mediation.LogTag

internal class ImpressionTracker(
	private val context: Context,
	val adStateNotifier: AdStateNotifier,
	private val onboardAdsHolder: AdViewRegistry,
	private val billboardConfig: BillboardConfig
) {

	/**
	 * Ids already counted; an id is added only when its ad could render.
	 */
	private val triggeredIds = arrayListOf<String>()

	fun trigger(adId: String) {
		// Repeat calls for a counted id return at once, and unknown ad ids are dropped without a
		// retry.
		if (adId in triggeredIds) return
		val ad = onboardAdsHolder.ads[adId]
		if (ad != null) {
			if (ad.canRender(context)) {
				triggeredIds += adId
				adStateNotifier.lifecycleStates.getOrPut(adId, {
					LifecycleState()
				}).run {
					// The impression is sent only if the ad's lifecycle state is not yet complete.
					// That state is then marked complete either way.
					if (!isCompleted) {
						Tlog.trace(ImpressionLog.tag, LogTag.T_SHOW, "Triggering ad impression")
						adStateNotifier.impressionConsumer.accept(adId)
					}
					complete()
				}
			} else {
				// Waits impressionRecheckInterval, default 500 ms, then retries through
				// ImpressionPostAction on the UI executor.
				cpuExecutor(
					billboardConfig.getTime(
						"impressionRecheckInterval",
						millis(500)
					),
					ImpressionPostAction(this, adId)
				)
			}
		}
	}


}
