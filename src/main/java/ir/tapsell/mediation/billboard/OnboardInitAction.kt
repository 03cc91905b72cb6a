package ir.tapsell.mediation.billboard

class OnboardInitAction(private val manager: OnboardAdManager) : (String) -> Unit {
	override fun invoke(adId: String) {
		// initialize runs before prepare; an unknown adId throws the manager's not-found
		// exception.
		manager.onboardAdsHolder.adViews[adId]?.let { ad ->
			val context = manager.context
			ad.initialize(context)
			ad.prepare(context)
		} ?: throw manager.adNotFoundException("Init")
	}
}
