// Stand-in for the Tapsell SDK's core component and its initializer (missing from the copy).
// CoreComponentImpl hands out the shared instances through the present providers and holders;
// CoreInitializer registers it and the logcat handler, then starts the core's work: WorkManager
// check, user id fetch, SDK config fetch once a user id is known (and again when it changes), and the
// periodic config fetch that the config asks for.
package ir.tapsell.core

import android.content.Context
import ir.tapsell.core.di.CoreComponent
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.core.internal.init.TapsellComponentInitializer
import ir.tapsell.core.internal.log.TapsellLogger
import ir.tapsell.core.tasks.ConfigFetchTask

/** Reads Moshi, storage and lifecycle from the holders, which CoreInitializer has UserIdProviderProvider fill first. */
internal class CoreComponentImpl(private val context: Context) : CoreComponent {
    override fun context() = context
    override fun tapsellMoshi() = TapsellMoshiHolder.instance!!
    override fun tapsellStorage() = TapsellStorageHolder.instance!!
    override fun tapsellConfig() = CoreConfigProvider.get()
    override fun taskScheduler() = TaskSchedulerProvider().get()
    override fun coreLifecycle() = CoreLifecycleHolder.instance!!
    override fun userIdProvider() = UserIdProviderProvider.get()
    override fun okhttpClient() = HttpClientProvider().get()
}

internal class CoreInitializer : TapsellComponentInitializer() {
    override fun preInitialize(context: Context) {
        AppContextHolder.instance = context
        UserIdProviderProvider.get()
        val core = CoreComponentImpl(context)
        TapsellInternals.registerComponent(CoreComponent::class.java, core)
        TapsellLogger.addHandler(LogcatHandler(core.tapsellConfig()))
    }

    override fun postInitialize(context: Context) {
        val components = TapsellComponentsProvider().get()
        WorkManagerInitState(components.coreLifecycle, context).initWorkManager()
        components.userIdProvider.onUserIdChange(UserIdChangeAction(components))
        components.coreLifecycle.waitForUserIdAvailability {
            components.taskScheduler.scheduleTask(ConfigFetchTask.ConfigFetchTaskDefaults.defaultTask)
        }
        val configCapture = ConfigCaptureScheduler(components)
        configCapture()
        components.tapsellConfig.onConfigUpdate(configCapture)
        components.userIdProvider.start()
    }
}
