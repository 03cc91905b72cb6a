/*
 * Builds the billboard component and wires its parts when the Tapsell network starts.
 * buildComponent first requires the Sentry component, then fills static holders before it creates
 * BillboardComponentImpl. initialize stores the API key, sets up config fetching, and attaches
 * handlers to the ad state, image, event and callback-report notifiers. It reports success with
 * the subclass's adapter registry only after all of this wiring is done.
 */
package ir.tapsell.mediation.billboard

import android.content.Context
import ir.tapsell.core.di.CoreComponent
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.core.internal.init.ComponentNotAvailableException
import ir.tapsell.core.utils.common.days
import ir.tapsell.core.utils.common.millis
import ir.tapsell.core.utils.common.minutes
import ir.tapsell.core.utils.common.rx.justDo
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.billboard.ad.callback.CallbackDispatcher
import ir.tapsell.mediation.billboard.ad.event.EventManager
import ir.tapsell.mediation.billboard.tasks.BillboardConfigFetchTask
import ir.tapsell.mediation.billboard.tasks.CallbackReportPosterTask
import ir.tapsell.mediation.billboard.tasks.EventPosterTask
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.sentry.di.SentryComponent

/**
 * Subclasses only supply createAdapterRegistry; the network name is fixed to Tapsell and the
 * component type to BillboardComponent.
 */
internal abstract class AbstractBillboardInitializer :
    AdapterInitializer<BillboardComponent>() {

    private val componentClass = BillboardComponent::class.java
    private val adNetworkName = AdNetwork.Name.Tapsell

    override fun getAdNetwork(): AdNetwork.Name {
        return adNetworkName
    }

    /**
     * Called once, at the end of initialize, and its result is handed to listener.onSuccess.
     */
    abstract fun createAdapterRegistry(): AdapterRegistry

    override fun getComponentType(): Class<BillboardComponent> {
        return componentClass
    }

    @Throws(ComponentNotAvailableException::class)
    override fun buildComponent(
        core: CoreComponent,
        mediator: MediatorComponent
    ): BillboardComponent {
        // Checked before anything else, so a missing Sentry component throws before any holder or
        // Moshi state is changed.
        val sentryComponent = TapsellInternals.getComponent(SentryComponent::class.java)
        if (sentryComponent == null) throw ComponentNotAvailableException("Sentry")
        // Adds the billboard JSON adapters to the Moshi instance shared through core.
        core.tapsellMoshi().enhance(BillboardMoshiAdapters.enhancer)
        // These holders are set before BillboardComponentImpl is constructed below.
        CoreComponentHolder.coreComponent = core
        OnboardAdsHolderWrapperModuleHolder.module =
            OnboardAdsHolderWrapperModule(OnboardAdsHolderProvider.provide())
        ImageLoaderModuleHolder.module = ImageLoaderModule()
        return BillboardComponentImpl()
    }

    override fun initialize(
        context: Context, config: AdNetworkConfig,
        listener: AdNetworkInitializationListener
    ) {
        // The API key is stored before any config fetch task is scheduled.
        config.key.also { ApiKeyHolder.key = it }
        component.configManager().also {
            // A periodic refetch runs only when "configUpdateEnabled" is true (default false),
            // every "configUpdateInterval" (default one day); otherwise any task under the name
            // billboard_config_fetch_task is cancelled.
            if (it.billboardConfig.getBoolean("configUpdateEnabled", false)) {
                it.taskScheduler.schedulePeriodicTask(
                    BillboardConfigFetchTask.BillboardConfigFetchPeriodicOptions(
                        it.billboardConfig.getTime(
                            "configUpdateInterval",
                            1L.days
                        )
                    )
                )
            } else {
                it.taskScheduler.cancelTask("billboard_config_fetch_task")
            }
            it.coreLifecycle.waitForUserIdAvailability(UserIdAvailableAction(it))
            it.billboardConfig.onConfigUpdate(ConfigUpdateScheduler(it))
            // A one-time fetch is scheduled on every initialize, whether or not periodic updates
            // are enabled.
            it.taskScheduler.scheduleTask(BillboardConfigFetchTask.BillboardConfigFetchOneTimeOptions)
        }
        // The ad state handler gets one action each for show-init, dismiss, resume, pause, failure
        // and destroy events.
        component.adStateHandler().also {
            justDo(
                it.stateNotifier.showInitRelay,
                onNext = OnShowPageSwitchedAction(it)
            )
            it.stateNotifier.onDismiss(
                NextPageAction(it)
            )
            it.stateNotifier.onResume(
                ResumePagesAction(it)
            )
            it.stateNotifier.onPause(
                PausePlaybackAction(it)
            )
            it.stateNotifier.onFailed(
                ResetErrorAction(it)
            )
            it.stateNotifier.onDestroy(
                AdDestroyer(it)
            )
        }
        component.imageLoadHandler().also {
            justDo(
                it.adStateNotifier.showInitRelay,
                onNext = AdIdTrackingAction(it)
            )
        }
        component.adStateTracker().also {
            // The key removed is the id passed to the destroy callback, so adsById drops the
            // destroyed ad.
            it.adStateNotifier.onDestroy { id ->
                it.adsById.remove(id)
            }
        }
        component.onboardAdsCleaner().also {
            it.adStateNotifier
                .onDestroy(OnboardAdRemover(it))
        }
        component.imageRetrieverHandler().also {
            it.adImageRetrieverNotifier
                .onProcessEnd(HandleConfirmationResultCallback(it))
        }
        component.eventManager().also {
            justDo(
                it.eventsChangedRelay.debounce(it.billboardConfig.getTime("eventDebounceTime", 300L.millis)),
                onNext = EventReportScheduler(it)
            )
            justDo(
                it.adStateNotifier.impressionConsumer,
                onNext = ImpressionReporter(it)
            )
            it.adStateNotifier.onFailed(FailureReporter(it))
            it.adStateNotifier.onClick(ClickReporter(it))
            it.adStateNotifier.onClosed(ClosureReporter(it))
            // Events already stored get a poster task right away, with "eventRequestRetryCount"
            // retries (default 2); nothing is scheduled when the store is empty.
            if (!it.storedEvents.isEmpty())
                it.taskScheduler.scheduleTask(
                    EventPosterTask.Options(
                        it.billboardConfig.getInteger("eventRequestRetryCount", 2)
                    )
                )
        }
        component.callbackDispatcher().also {
            justDo(
                it.adStateNotifier.showInitRelay,
                onNext = OnShowInitAction(it)
            )
        }
        component.callbackReportManager().also {
            justDo(
                it.reportRelay
                    .debounce(it.billboardConfig.getTime("callbackReportDebounceTime", 3L.minutes)),
                onNext = ScheduleReportPosterAction(it)
            )
            // Reports already stored get a one-time poster task at startup.
            if (!it.storedReports.isEmpty()) it.taskScheduler.scheduleTask(
                CallbackReportPosterTask.CallbackReportPosterOneTimeOptions
            )
        }
        // An exception thrown by any step above skips this success call.
        listener.onSuccess(createAdapterRegistry())
    }
}
