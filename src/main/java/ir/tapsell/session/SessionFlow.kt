/*
 * Groups the state that one app session shares: the lifecycle notifier, session id holder, task
 * scheduler and config it is built with, a stored list of activities, and three relays. Session
 * start, session stop and the active flag are each published on their own relay.
 */
package ir.tapsell.session

import ir.tapsell.core.internal.CoreConfig
import ir.tapsell.core.internal.PersistedList
import ir.tapsell.core.internal.TapsellStorage
import ir.tapsell.core.internal.task.TaskScheduler
import ir.tapsell.core.utils.common.rx.BehaviorRelay
import ir.tapsell.session.lifecycle.AppLifecycleNotifier

/**
 * tapsellStorage is a plain constructor parameter and not a property; it is used only to create
 * the stored activity list.
 */
internal class SessionFlow(
    val appLifecycleNotifier: AppLifecycleNotifier,
    val sessionIdProvider: SessionState,
    val taskScheduler: TaskScheduler,
    val tapsellConfig: CoreConfig,
    tapsellStorage: TapsellStorage
) {

    /**
     * Activity flow kept in storage under "user_session_flow"; the session-end task reads it and
     * clears it.
     */
    val activities: PersistedList<SessionActivity> =
        tapsellStorage.createStoredList("user_session_flow", SessionActivity::class.java)

    val sessionActiveRelay = BehaviorRelay<Boolean>()

    val sessionStartRelay = BehaviorRelay<SessionStart>()

    /**
     * Fed by the session-end task once the app is found in the background.
     */
    val sessionStopRelay = BehaviorRelay<SessionStop>()
}
