package ir.tapsell.session

import ir.tapsell.core.utils.common.di.FieldsInjector
import ir.tapsell.session.lifecycle.AppLifecycleNotifier_Provider
import ir.tapsell.session.lifecycle.AppState
import ir.tapsell.session.tasks.SessionEndDetectorTask

/**
 * Fills the task from the same holders SessionComponentImpl uses, so the task shares SessionFlow
 * and AppState with the rest of the session code.
 */
internal object SessionEndDetectorInjector : FieldsInjector<SessionEndDetectorTask> {

    override fun inject(instance: SessionEndDetectorTask) {
        // SessionFlow is built here only if nothing has built it yet. SessionState is ensured
        // first because SessionFlow needs it as its id provider.
        if (SessionState2Holder.instance == null) {
            val lifecycleNotifier = AppLifecycleNotifier_Provider.get()
            if (SessionStateHolder.instance == null) {
                SessionStateHolder.instance = SessionState(SessionDependencies.coreComponent.tapsellStorage())
            }
            val sessionIdProvider = SessionStateHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
            SessionState2Holder.instance = SessionFlow(
                appLifecycleNotifier = lifecycleNotifier,
                sessionIdProvider = sessionIdProvider,
                taskScheduler = SessionDependencies.coreComponent.taskScheduler(),
                tapsellConfig = SessionDependencies.coreComponent.tapsellConfig(),
                tapsellStorage = SessionDependencies.coreComponent.tapsellStorage()
            )
        }
        instance.sessionProvider = SessionState2Holder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")

        // AppState is resolved the same way, creating it only when the holder is still empty.
        if (AppStateHolder.instance == null) {
            AppStateHolder.instance = AppState(AppLifecycleNotifier_Provider.get())
        }
        val appState: AppState = AppStateHolder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
        instance.appState = appState
    }

}
