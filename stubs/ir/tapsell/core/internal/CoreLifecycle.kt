// Stand-in for the Tapsell SDK's ir.tapsell.core.internal.CoreLifecycle (missing from the copy): the
// start-up states that other parts wait on.
package ir.tapsell.core.internal

import ir.tapsell.core.utils.common.LifecycleState

class CoreLifecycle {
    private val workManager = LifecycleState()
    private val userId = LifecycleState()
    private val configFetch = LifecycleState()

    fun workManagerInitialized() = workManager.complete()
    fun waitForWorkManagerInitialization(f: () -> Unit) = workManager.wait(f)

    fun userIdAvailable() = userId.complete()
    fun waitForUserIdAvailability(f: () -> Unit) = userId.wait(f)

    fun configFetchResultCompleted() = configFetch.complete()
    fun waitForConfigFetchResult(f: () -> Unit) = configFetch.wait(f)
}
