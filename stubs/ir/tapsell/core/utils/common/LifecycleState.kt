// Stand-in for the Tapsell SDK's ir.tapsell.core.utils.common.LifecycleState (missing from the copy):
// a one-way state; what waits on it runs once it is completed (at once if it already is).
package ir.tapsell.core.utils.common

class LifecycleState {
    private val waiting = mutableListOf<() -> Unit>()

    @Volatile
    var isCompleted = false
        private set

    fun wait(f: () -> Unit) {
        val now = synchronized(this) { isCompleted.also { if (!it) waiting += f } }
        if (now) f()
    }

    fun complete() {
        val toRun = synchronized(this) {
            if (isCompleted) return
            isCompleted = true
            waiting.toList().also { waiting.clear() }
        }
        toRun.forEach { it() }
    }
}
