package ir.tapsell.mediation.billboard

import ir.tapsell.core.utils.common.di.Provider
import ir.tapsell.mediation.billboard.ad.callback.CallbackDispatcher

internal object CallbackReporterProvider : Provider<CallbackDispatcher> {
    lateinit var instance: CallbackDispatcher

    /**
     * Returns the singleton instance, creating it on first use.
     */
    override fun provide(): CallbackDispatcher {
        // Built once. Arguments are evaluated left to right, so the notifier stored for the first
        // argument is reused by the state store.
        if (!::instance.isInitialized) {
            instance = CallbackDispatcher(AdStateNotifierHolder.instance
                    ?: AdStateNotifier().apply { AdStateNotifierHolder.instance = this },
                    ElementStateStoreHolder.instance
                            ?: ElementStateStore(AdStateNotifierHolder.instance
                                    ?: AdStateNotifier().apply { AdStateNotifierHolder.instance = this })
                                    .apply {
                                        ElementStateStoreHolder.instance = this
                                    },
                    ConfigSourceHolder.instance
                            ?: AppConfigHolder.instance!!.adViewRegistry.apply {
                                ConfigSourceHolder.instance = this
                            },
                    TimingProvider.provide(),
                    CoreComponentHolder.coreComponent!!.taskScheduler())
        }
        return instance
    }
}
