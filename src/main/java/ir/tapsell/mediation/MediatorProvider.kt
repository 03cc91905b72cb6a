/*
 * Supplies one shared Mediator, built on first request from dependencies taken from the core
 * component and other holders.
 */
package ir.tapsell.mediation

import ir.tapsell.core.utils.common.di.Provider

internal class MediatorProvider : Provider<Mediator> {
    override fun get(): Mediator {
        // The instance lives in the companion object, so every provider returns the same Mediator
        // after the first get.
        if (instance == null)
            instance = Mediator(
                CoreComponentHolder.coreComponent.coreLifecycle(),
                LifecycleStatesHolder.get(),
                NetworkCourierProvider.get(),
                CoreComponentHolder.coreComponent.taskScheduler(),
                AdNetworkSelectorHolder.get(),
                CoreComponentHolder.coreComponent.tapsellConfig(),
                CoreComponentHolder.coreComponent.tapsellStorage()
            )
        return instance!!
    }


    companion object {
        private var instance: Mediator? = null
    }
}
