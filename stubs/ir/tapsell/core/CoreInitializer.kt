// Stand-in for the Tapsell SDK's core component and its initializer (missing from the copy).
// CoreComponentImpl hands out the shared instances through the present providers and holders;
// CoreInitializer registers it and the logcat handler, then starts the core's work: WorkManager
// check, user id fetch, SDK config fetch once a user id is known (and again when it changes), and the
// periodic config fetch that the config asks for.
package ir.tapsell.core

import android.content.Context
import ir.tapsell.core.di.CoreComponent
import ir.tapsell.core.internal.CoreLifecycle
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.core.internal.TapsellStorage
import ir.tapsell.core.internal.init.TapsellComponentInitializer
import ir.tapsell.core.internal.log.TapsellLogger
import ir.tapsell.core.moshi.TapsellMoshi
import ir.tapsell.core.tasks.ConfigFetchTask

internal class CoreComponentImpl(private val context: Context) : CoreComponent {
    override fun context() = context
    override fun tapsellMoshi() = TapsellMoshiHolder.instance ?: TapsellMoshi().also { TapsellMoshiHolder.instance = it }
    override fun tapsellStorage() =
        TapsellStorageHolder.instance ?: TapsellStorage(tapsellMoshi(), context).also { TapsellStorageHolder.instance = it }
    override fun tapsellConfig() = CoreConfigProvider.get()
    override fun taskScheduler() = TaskSchedulerProvider().get()
    override fun coreLifecycle() = CoreLifecycleHolder.instance ?: CoreLifecycle().also { CoreLifecycleHolder.instance = it }
    override fun userIdProvider() = UserIdProviderProvider.get()
    override fun okhttpClient() = HttpClientProvider().get()
}

internal class CoreInitializer : TapsellComponentInitializer() {
    override fun preInitialize(context: Context) {
        AppContextHolder.instance = context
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
