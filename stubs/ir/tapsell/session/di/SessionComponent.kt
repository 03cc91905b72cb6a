// Stand-in for the Tapsell SDK's ir.tapsell.session.di.SessionComponent (missing from the copy).
package ir.tapsell.session.di

import ir.tapsell.core.internal.CoreConfig
import ir.tapsell.core.internal.TapsellStorage
import ir.tapsell.core.internal.task.TaskScheduler
import ir.tapsell.sentry.Sentry
import ir.tapsell.session.LifecycleListener
import ir.tapsell.session.Session
import ir.tapsell.session.SessionCountDataProvider
import ir.tapsell.session.SessionFlow
import ir.tapsell.session.lifecycle.AppState
import ir.tapsell.session.tasks.SessionEndDetectorTask

internal interface SessionComponent {
    fun inject(task: SessionEndDetectorTask)
    fun appState(): AppState
    fun sessionProvider(): SessionFlow
    fun lifecycleListener(): LifecycleListener
    fun sentry(): Sentry
    fun sentryDataProvider(): SessionCountDataProvider
    fun session(): Session
    fun tapsellConfig(): CoreConfig
    fun tapsellStorage(): TapsellStorage
    fun taskScheduler(): TaskScheduler
}
