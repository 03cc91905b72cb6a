/*
 * A task that, once run, waits on the ready state and then runs the initialization listener task
 * on uiExecutor.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.uiExecutor

internal class InitializationWaitTask(private val container: CoreLifecycleHolder, private val listener: MediationInitializationListener) : () -> Unit {
    override fun invoke() {
        container.lifecycle.waitUntilReady {
            uiExecutor(InitializationListenerTask(listener))
        }
    }
}
