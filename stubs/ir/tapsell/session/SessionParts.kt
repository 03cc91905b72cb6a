// Stand-ins for the Tapsell SDK's session types missing from the copy: the session's values
// (SessionActivity, SessionStart, SessionStop, SessionException), its log tags, its holders (the
// pairs of names that the present files use for one holder are joined), LifecycleListener (feeds
// the activities' resume and pause to AppLifecycleNotifier), Session (joins the present handlers to
// the relays) and SessionInitializer.
package ir.tapsell.session

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import ir.tapsell.core.di.CoreComponent
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.core.internal.init.ComponentNotAvailableException
import ir.tapsell.core.internal.init.TapsellComponentInitializer
import ir.tapsell.core.internal.log.Tag
import ir.tapsell.core.utils.common.Time
import ir.tapsell.core.utils.common.rx.justDo
import ir.tapsell.sentry.di.SentryComponent
import ir.tapsell.session.di.SessionComponent
import ir.tapsell.session.lifecycle.AppLifecycleNotifier
import ir.tapsell.session.lifecycle.AppState

data class SessionActivity(val name: String, val createdAt: Time, var resumedAt: Time, var duration: Long)

data class SessionStart(val sessionId: String, val sessionNumber: Int)

data class SessionStop(val sessionId: String, val sessionNumber: Int, val flow: List<String>, val duration: Long)

class SessionException(message: String, vararg val details: Pair<String, Any?>) : TapsellException(message)

object SessionTag {
    val tag = Tag("Session")
}

object SessionLogTags {
    val SESSION = SessionTag.tag
}

object SessionDependencies {
    lateinit var coreComponent: CoreComponent
    lateinit var sentryComponent: SentryComponent
}

object CoreComponentHolder {
    var coreComponent: CoreComponent by SessionDependencies::coreComponent
}

object AppStateHolder {
    var instance: AppState? = null
}

object LifecycleListenerHolder {
    var instance: LifecycleListener? = null
}

internal object SessionCountDataProviderHolder {
    var instance: SessionCountDataProvider? = null
}

object SessionStateHolder {
    var instance: SessionState? = null
}

object SessionIdHolder {
    var instance: SessionState? by SessionStateHolder::instance
}

internal object SessionState2Holder {
    var instance: SessionFlow? = null
}

internal object SessionFlowHolder {
    var instance: SessionFlow? by SessionState2Holder::instance
}

class LifecycleListener(private val notifier: AppLifecycleNotifier) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) = notifier.activityResumed(activity.javaClass.simpleName)
    override fun onActivityPaused(activity: Activity) = notifier.activityPaused(activity.javaClass.simpleName)
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

internal class Session(private val state: SessionFlow) {
    fun start() {
        state.appLifecycleNotifier.onActivityResumed()
            .justDo(ActivityResumeErrorHandler(state), ActivityResumeHandler(state))
        state.appLifecycleNotifier.onActivityPaused()
            .justDo(ActivityDurationErrorHandler(state), ActivityDurationHandler(state))
        state.sessionActiveRelay.filter { UnboxBoolean(it) }.justDo(todo = CancelEndDetectorAction(state))
        state.sessionActiveRelay.filter { NegateBoolean(it) }.justDo(todo = ScheduleEndDetectorAction(state))
    }
}

internal class SessionInitializer : TapsellComponentInitializer() {
    override fun preInitialize(context: Context) {
        SessionDependencies.coreComponent =
            TapsellInternals.getComponent(CoreComponent::class.java) ?: throw ComponentNotAvailableException("Core")
        SessionDependencies.sentryComponent =
            TapsellInternals.getComponent(SentryComponent::class.java) ?: throw ComponentNotAvailableException("Sentry")
        TapsellInternals.registerComponent(SessionComponent::class.java, SessionComponentImpl())
    }

    override fun postInitialize(context: Context) {
        val component = TapsellInternals.getComponent(SessionComponent::class.java)!!
        component.appState()
        component.sentry().addDataProvider(component.sentryDataProvider())
        component.session().start()
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(component.lifecycleListener())
    }
}
