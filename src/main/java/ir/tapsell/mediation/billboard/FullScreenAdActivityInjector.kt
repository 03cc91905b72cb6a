package ir.tapsell.mediation.billboard

import ir.tapsell.core.utils.common.di.FieldsInjector
import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity

internal object FullScreenAdActivityInjector : FieldsInjector<FullScreenAdActivity> {
    override fun inject(instance: FullScreenAdActivity) {
        // Each field reuses its holder's instance when present, otherwise one is created and
        // stored.
        instance.configSource = ConfigSourceHolder.instance
            ?: AppConfigHolder.instance.configSource.also { ConfigSourceHolder.instance = it }
        // The clock is stored in ClockHolder here, so the tracker and registry below receive this
        // same clock.
        val clock = ClockHolder.instance ?: Clock().apply { ClockHolder.instance = this }
        instance.clock = clock
        instance.adStateTracker = AdStateTrackerHolder.instance
            ?: AdStateTracker(ClockHolder.instance ?: Clock().apply { ClockHolder.instance = this })
                .also { AdStateTrackerHolder.instance = it }
        instance.adRegistry = AdRegistryHolder.instance
            ?: AdRegistry(ClockHolder.instance ?: Clock().apply { ClockHolder.instance = this })
                .also { AdRegistryHolder.instance = it }
    }
}
