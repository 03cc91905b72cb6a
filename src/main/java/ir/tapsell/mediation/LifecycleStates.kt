/*
 * Holds a general and a ready lifecycle state; waitUntilReady passes its callback to the ready
 * state's wait.
 */
package ir.tapsell.mediation

import ir.tapsell.core.utils.common.LifecycleState

class LifecycleStates {
    val state: LifecycleState = LifecycleState()
    val readyState: LifecycleState = LifecycleState()

    fun waitUntilReady(todo: () -> Unit) = readyState.wait(todo)
}
