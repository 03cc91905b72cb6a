/*
 * Serves the session module's dependencies. Shared objects are created lazily and kept in
 * process-wide holders, so repeated calls return the same instance. Config, storage and the task
 * scheduler are fetched from the core component on every call instead of being held here.
 */
package ir.tapsell.session

import ir.tapsell.core.internal.CoreConfig
import ir.tapsell.core.internal.TapsellStorage
import ir.tapsell.core.internal.task.TaskScheduler
import ir.tapsell.sentry.Sentry
import ir.tapsell.session.di.SessionComponent
import ir.tapsell.session.lifecycle.AppLifecycleNotifier_Provider
import ir.tapsell.session.lifecycle.AppState
import ir.tapsell.session.tasks.SessionEndDetectorTask

internal class SessionComponentImpl : SessionComponent {

    override fun inject(task: SessionEndDetectorTask) = SessionEndDetectorInjector.inject(task)

    override fun appState(): AppState {
        if (AppStateHolder.instance == null) {
            AppStateHolder.instance = AppState(AppLifecycleNotifier_Provider.get())
        }
        // The elvis throw is reached only if the holder reads null right after being set.
        return AppStateHolder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
    }

    override fun sessionProvider(): SessionFlow {
        // The flow gets the SessionState from sessionIdProvider, the same one the count provider
        // uses. So the session numbers the flow increments are the ones that get reported.
        if (SessionState2Holder.instance == null) {
            SessionState2Holder.instance = SessionFlow(
                appLifecycleNotifier = AppLifecycleNotifier_Provider.get(),
                sessionIdProvider = sessionIdProvider,
                taskScheduler = SessionDependencies.coreComponent.taskScheduler(),
                tapsellConfig = SessionDependencies.coreComponent.tapsellConfig(),
                tapsellStorage = SessionDependencies.coreComponent.tapsellStorage()
            )
        }
        // This returns the held flow, whichever caller created it first.
        return SessionState2Holder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
    }

    override fun lifecycleListener(): LifecycleListener {
        if (LifecycleListenerHolder.instance == null) {
            LifecycleListenerHolder.instance = LifecycleListener(AppLifecycleNotifier_Provider.get())
        }
        // The listener is built once around the shared lifecycle notifier and then reused.
        return LifecycleListenerHolder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
    }

    override fun sentry(): Sentry = SessionDependencies.sentryComponent.sentry()

    override fun sentryDataProvider(): SessionCountDataProvider {
        if (SessionCountDataProviderHolder.instance == null) {
            // It takes the shared SessionState, so its count follows the flow's session number
            // without copying it.
            SessionCountDataProviderHolder.instance = SessionCountDataProvider(
                sessionIdProvider,
                sentry()
            )
        }
        return SessionCountDataProviderHolder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
    }

    /**
     * A new SessionProvider is built on every call and its result is returned directly. No holder
     * caches it.
     */
    override fun session() = SessionProvider().get()

    override fun tapsellConfig(): CoreConfig = SessionDependencies.coreComponent.tapsellConfig()

    override fun tapsellStorage(): TapsellStorage = SessionDependencies.coreComponent.tapsellStorage()

    override fun taskScheduler(): TaskScheduler = SessionDependencies.coreComponent.taskScheduler()

    /**
     * It is created on first read over tapsellStorage, so the session number comes from storage,
     * not from memory alone.
     */
    private val sessionIdProvider: SessionState
        get() {
            if (SessionStateHolder.instance == null) {
                SessionStateHolder.instance = SessionState(tapsellStorage())
            }
            return SessionStateHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
        }

}
