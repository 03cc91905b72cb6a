/*
 * For a registered ad id, attaches the ad's layout and shows it; otherwise it throws.
 */
package ir.tapsell.mediation.billboard

internal class OnboardInitAction(private val manager: OnboardAdManager) : (String) -> Unit {
	override fun invoke(adId: String) {
		manager.onboardAdsHolder.ads[adId]?.let { ad ->
			val context = manager.context
			ad.attachLayout(context)
			ad.show(context)
		} ?: throw manager.noOnboardAdException("Init")
	}
}
