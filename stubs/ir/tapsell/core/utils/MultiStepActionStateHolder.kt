// Stand-in for the Tapsell SDK's ir.tapsell.core.utils.MultiStepActionStateHolder (missing from the
// copy): an action of n steps (such as posting reports in chunks); once every step has reported
// success or failure, the waiter is told whether all of them succeeded.
package ir.tapsell.core.utils

class MultiStepActionStateHolder(private val steps: Int) {
    private val results = arrayOfNulls<Boolean>(steps)
    private var waiter: ((Boolean) -> Unit)? = null
    private var done = false

    fun wait(onDone: (Boolean) -> Unit) {
        synchronized(this) { waiter = onDone }
        check()
    }

    fun onSuccess(step: Int) = report(step, true)

    fun onFailure(step: Int) = report(step, false)

    private fun report(step: Int, success: Boolean) {
        synchronized(this) { results[step] = success }
        check()
    }

    private fun check() {
        val (onDone, allSucceeded) = synchronized(this) {
            val onDone = waiter
            if (done || onDone == null || results.any { it == null }) return
            done = true
            onDone to results.all { it == true }
        }
        onDone(allSucceeded)
    }
}
