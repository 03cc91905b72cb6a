/*
 * Fills a FullScreenAdActivity's config source, notifier, ad state tracker and ad registry fields.
 * It reuses the instances kept in the holder objects and creates and stores any that are missing.
 * Because the notifier holder is filled first, a newly created tracker or registry is built with
 * that same notifier.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.utils.common.di.FieldsInjector
import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity

internal object FullScreenAdActivityInjector : FieldsInjector<FullScreenAdActivity> {
    override fun inject(instance: FullScreenAdActivity) {
        instance.configSource = ConfigSourceHolder.instance
            ?: AppConfigHolder.instance.configSource.also { ConfigSourceHolder.instance = it }
        // The notifier is stored in AdStateNotifierHolder here, so the tracker and registry below
        // receive this same notifier.
        val notifier = AdStateNotifierHolder.instance ?: AdStateNotifier().apply { AdStateNotifierHolder.instance = this }
        instance.notifier = notifier
        // A tracker already in its holder is reused without checking which notifier it holds.
        instance.adStateTracker = AdStateTrackerHolder.instance
            ?: AdStateTracker(AdStateNotifierHolder.instance ?: AdStateNotifier().apply { AdStateNotifierHolder.instance = this })
                .also { AdStateTrackerHolder.instance = it }
        instance.adRegistry = AdRegistryHolder.instance
            ?: AdRegistry(AdStateNotifierHolder.instance ?: AdStateNotifier().apply { AdStateNotifierHolder.instance = this })
                .also { AdRegistryHolder.instance = it }
    }
}
