// Stand-ins for the Tapsell SDK's ir.tapsell.session.lifecycle.{AppLifecycleNotifier,
// AppLifecycleNotifier_Provider, AppState} (missing from the copy): relays of the names of the
// activities resumed and paused, and whether an activity of the app is in the foreground.
package ir.tapsell.session.lifecycle

import io.reactivex.Observable
import ir.tapsell.core.utils.common.rx.PublishRelay
import ir.tapsell.core.utils.common.rx.justDo
import ir.tapsell.mediation.SingletonHolder

class AppLifecycleNotifier {
    private val resumed = PublishRelay<String>()
    private val paused = PublishRelay<String>()

    fun onActivityResumed(): Observable<String> = resumed
    fun onActivityPaused(): Observable<String> = paused

    fun activityResumed(activityName: String) = resumed.accept(activityName)
    fun activityPaused(activityName: String) = paused.accept(activityName)
}

object AppLifecycleNotifier_Provider : SingletonHolder<AppLifecycleNotifier>({ AppLifecycleNotifier() })

class AppState(notifier: AppLifecycleNotifier) {
    @Volatile
    var onForeground = false
        private set

    init {
        notifier.onActivityResumed().justDo { onForeground = true }
        notifier.onActivityPaused().justDo { onForeground = false }
    }
}
