/*
 * Lazily builds one Session on the first get() and returns that same object on every later call,
 * keeping it in a companion field shared by all SessionProvider instances. The build reads shared
 * holders. It creates a SessionState from core storage if SessionIdHolder is empty. It then wires
 * a SessionFlow with the lifecycle notifier, task scheduler, config and storage, and wraps that
 * flow in the Session. CoreComponentHolder.coreComponent must already be set when either holder is
 * still empty.
 */
package ir.tapsell.session

import ir.tapsell.core.utils.common.di.Provider
import ir.tapsell.session.lifecycle.AppLifecycleNotifier_Provider

internal class SessionProvider : Provider<Session> {
    companion object {
        private var instance: Session? = null
    }

    // Builds the session objects once, reusing any shared instances already created
    override fun get(): Session {
        if (instance == null) {
            // Checked separately so that a SessionFlow built earlier is reused and not replaced.
            if (SessionFlowHolder.instance == null) {
                val appLifecycleNotifier = AppLifecycleNotifier_Provider.get()
                // The SessionState goes into the shared holder, so other code that reads
                // SessionIdHolder sees the same id state as this flow.
                if (SessionIdHolder.instance == null) {
                    SessionIdHolder.instance = SessionState(CoreComponentHolder.coreComponent.tapsellStorage())
                }
                val sessionIdProvider = SessionIdHolder.instance!!
                val taskScheduler = CoreComponentHolder.coreComponent.taskScheduler()
                val tapsellConfig = CoreComponentHolder.coreComponent.tapsellConfig()
                val tapsellStorage = CoreComponentHolder.coreComponent.tapsellStorage()
                SessionFlowHolder.instance = SessionFlow(
                    appLifecycleNotifier = appLifecycleNotifier,
                    sessionIdProvider = sessionIdProvider,
                    taskScheduler = taskScheduler,
                    tapsellConfig = tapsellConfig,
                    tapsellStorage = tapsellStorage
                )
            }
            // Reached whether the flow was built just now or earlier, so the Session always wraps
            // whatever SessionFlowHolder holds.
            instance = Session(SessionFlowHolder.instance!!)
        }
        return instance!!
    }
}
