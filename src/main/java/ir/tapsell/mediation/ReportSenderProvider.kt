/*
 * Creates the shared ReportSender on the first get() call and returns that same instance on later
 * calls. It is wired with the core component's task scheduler, config, Moshi and storage. It also
 * takes the network courier, the request state holder and a device time provider from their own
 * holders.
 */
package ir.tapsell.mediation

import ir.tapsell.core.utils.common.di.Provider
import ir.tapsell.mediation.report.ReportSender
import ir.tapsell.mediation.time.DeviceTimeProvider_Provider

internal object ReportSenderProvider : Provider<ReportSender> {
    lateinit var instance: ReportSender
    override fun get(): ReportSender {
        // The dependencies are resolved only here, so no holder is touched until a ReportSender is
        // first needed.
        if (!::instance.isInitialized) {
            instance = ReportSender(
                CoreComponentHolder.coreComponent.taskScheduler(),
                NetworkCourierProvider.get(),
                CoreComponentHolder.coreComponent.tapsellConfig(),
                RequestStateHolderHolder.get(),
                DeviceTimeProvider_Provider.get(),
                CoreComponentHolder.coreComponent.tapsellMoshi(),
                CoreComponentHolder.coreComponent.tapsellStorage(),
            )
        }
        return instance
    }
}
