/*
 * Supplies the clock DI component: storage and context come from coreComponent, and the clock from
 * TapsellClockProvider's shared instance.
 */
package ir.tapsell.clock

import ir.tapsell.clock.di.ClockComponent

class ClockComponentImpl : ClockComponent {

    override fun tapsellStorage() = coreComponent.tapsellStorage()
    override fun clock() = TapsellClockProvider.get()
    override fun context() = coreComponent.context()

}
