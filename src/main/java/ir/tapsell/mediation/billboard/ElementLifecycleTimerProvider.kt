/*
 * Builds the shared ElementLifecycleTimer on the first call and returns the same instance
 * afterwards. On that first call it reuses whatever notifier, state store, element registry and
 * delayed-task scheduler the holder objects already have. It creates only the missing ones and
 * stores them back, so other users of the holders share them. Once timer is set, the holders are
 * not read again, so replacing a holder instance later does not change the timer.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.utils.common.di.Provider
import ir.tapsell.mediation.billboard.ad.draw.timing.ElementLifecycleTimer

internal class ElementLifecycleTimerProvider : Provider<ElementLifecycleTimer> {

    companion object {
        @JvmField
        var timer: ElementLifecycleTimer? = null

        fun provide(): ElementLifecycleTimer {
            // Assigning timer directly beforehand skips this whole build.
            if (timer == null) {
                // The notifier is created first because the store and registry both take it.
                if (AdStateNotifierHolder.instance == null) {
                    AdStateNotifierHolder.instance = AdStateNotifier()
                }
                val notifier = AdStateNotifierHolder.instance!!

                if (ElementStateStoreHolder.instance == null) {
                    ElementStateStoreHolder.instance = ElementStateStore(notifier)
                }
                val store = ElementStateStoreHolder.instance!!

                if (AdElementRegistryHolder.instance == null) {
                    AdElementRegistryHolder.instance = AdElementRegistry(notifier)
                }
                val registry = AdElementRegistryHolder.instance!!

                if (DelayedTaskSchedulerHolder.instance == null) {
                    DelayedTaskSchedulerHolder.instance = DelayedTaskScheduler()
                }
                val scheduler = DelayedTaskSchedulerHolder.instance!!

                timer = ElementLifecycleTimer(
                    notifier,
                    store,
                    registry,
                    scheduler
                )
            }
            return timer!!
        }
    }
}
