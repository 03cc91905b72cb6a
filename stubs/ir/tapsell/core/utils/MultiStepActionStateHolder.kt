// Stand-in for the Tapsell SDK's ir.tapsell.core.utils.MultiStepActionStateHolder (missing from the
// copy): an action made of [steps] parts that end on their own; once every step has reported, the
// waiters learn whether all of them succeeded.
package ir.tapsell.core.utils

class MultiStepActionStateHolder(private val steps: Int) {
    private val results = HashMap<Int, Boolean>()
    private val waiters = mutableListOf<(Boolean) -> Unit>()

    fun wait(f: (Boolean) -> Unit) {
        val outcome = synchronized(this) { outcome().also { if (it == null) waiters += f } }
        outcome?.let(f)
    }

    fun onSuccess(step: Int) = report(step, true)

    fun onFailure(step: Int) = report(step, false)

    private fun report(step: Int, success: Boolean) {
        val (outcome, toRun) = synchronized(this) {
            if (step in results) return
            results[step] = success
            val outcome = outcome() ?: return
            outcome to waiters.toList().also { waiters.clear() }
        }
        toRun.forEach { it(outcome) }
    }

    private fun outcome(): Boolean? = if (results.size < steps) null else results.values.all { it }
}
