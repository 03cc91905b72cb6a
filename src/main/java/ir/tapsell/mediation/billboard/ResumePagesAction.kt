/*
 * Resumes a held onboard ad by id: a paused ad resumes its current page and is then marked active.
 * Resuming a page first runs the resume callbacks registered for the id on the page controller. It
 * then moves paused elements on the page and on its optional pause layout back to active. Elements
 * paused on screen stay untouched in both lists, and elements in any other state are logged as
 * invalid.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.billboard.BillboardElement.LifecycleState.ACTIVE
import ir.tapsell.mediation.billboard.BillboardElement.LifecycleState.ONSCREEN_PAUSED
import ir.tapsell.mediation.billboard.BillboardElement.LifecycleState.PAUSED

internal class ResumePagesAction(private val manager: OnboardAdManager) : (String) -> Unit {
    override fun invoke(adId: String) {
        // An ad id with no held ad throws noOnboardAdException.
        manager.onboardAdsHolder.ads[adId]?.apply {
            // A PAUSED ad resumes its current page and becomes ACTIVE; any other state goes
            // through logInvalidState("Resume").
            if (state == AdState.PAUSED) {
                // The state becomes ACTIVE even when there is no current page to resume.
                currentPage()?.doResumeOperations()
                state = AdState.ACTIVE
            } else {
                logInvalidState("Resume")
            }
        } ?: throw manager.noOnboardAdException("Resume")
    }

    private fun AdPageSet.Page.doResumeOperations() {
        pageController.run {
            Tlog.trace(
                BillboardLogTag.TAG,
                LogTag.T_SHOW,
                "Triggering page resume"
            )
            // Callbacks run in list order before any element changes state, and none run when the
            // id has no entry.
            resumeCallbacks[adId]?.forEach { callback -> callback() }
        }

        elements.forEach { element ->
            element.run {
                when (lifecycleState) {
                    // PAUSED elements are resumed and marked ACTIVE.
                    PAUSED -> {
                        resume()
                        updateLifecycleState(ACTIVE)
                    }
                    ONSCREEN_PAUSED -> {
                        //no operation
                    }
                    else ->
                        logInvalidState("Resume")
                }
            }
        }
        // The filter drops on-screen-paused elements first, so only PAUSED ones resume and every
        // other state is logged.
        pauseLayout?.elements?.filter { element ->
            element.lifecycleState != ONSCREEN_PAUSED
        }?.forEach { element ->
            element.run {
                when (lifecycleState) {
                    PAUSED -> {
                        resume()
                        updateLifecycleState(ACTIVE)
                    }
                    else ->
                        logInvalidState("Resume")
                }
            }
        }
    }
}
