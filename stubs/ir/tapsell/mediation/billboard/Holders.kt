// Stand-ins for the Tapsell SDK billboard's DI holders and providers (missing from the copy): each
// keeps one shared instance, made on first use from the other holders. Several names of the copy
// stand for the same instance; they are joined here: the registry of shown ads (the config source:
// AdViewRegistry/PageAdFactory, held in the wrapper module), the loaded-ad repository (AdHolder,
// AdsHolder), the trigger scheduler (ElementLifecycleTimer, TimingScheduler, TriggerResolver) and the
// billboard config (BillboardRepository).
package ir.tapsell.mediation.billboard

import ir.tapsell.core.di.CoreComponent
import ir.tapsell.mediation.SingletonHolder
import ir.tapsell.mediation.billboard.ad.draw.timing.ElementLifecycleTimer
import ir.tapsell.mediation.billboard.ad.element.ElementFactory
import ir.tapsell.mediation.billboard.ad.load.AdLoadRepository

internal typealias BillboardRepository = BillboardConfig
internal typealias BillboardController = ImpressionTracker
internal typealias OnboardingController = OnboardAdsHolderWrapperModule
internal typealias OnboardAdRemover = RemoveAdCallback
internal typealias AdFetchSuccessHandler = AdsLoadedHandler
internal typealias AdClickEvent = ClickedAdInfo
internal typealias AdShowFailureEvent = FailedAdInfo
internal typealias ProgressView = LoadingIndicatorView

internal object CoreComponentHolder {
    lateinit var coreComponent: CoreComponent
    fun coreComponent(): CoreComponent = coreComponent
}

internal object AdStateNotifierHolder {
    var instance: AdStateNotifier? = null
}

internal object AdStateNotifierProvider {
    var instance: AdStateNotifier?
        get() = AdStateNotifierHolder.instance
        set(value) { AdStateNotifierHolder.instance = value }

    fun get(): AdStateNotifier = instance ?: AdStateNotifier().also { instance = it }
}

/** Holds the registry of shown ads under the names the copy reads it by. */
internal class OnboardAdsHolderWrapperModule(val adViewRegistry: AdViewRegistry) {
    val instance: AdViewRegistry get() = adViewRegistry
    val configSource: AdViewRegistry get() = adViewRegistry
}

internal object OnboardAdsHolderWrapperModuleHolder {
    lateinit var module: OnboardAdsHolderWrapperModule
}

internal object AppConfigHolder {
    val instance: OnboardAdsHolderWrapperModule get() = OnboardAdsHolderWrapperModuleHolder.module
}

internal object ConfigComponentHolder {
    val instance: OnboardAdsHolderWrapperModule get() = OnboardAdsHolderWrapperModuleHolder.module
}

internal object ConfigSourceHolder {
    var instance: AdViewRegistry? = null
}

internal object PageAdFactoryProvider : SingletonHolder<PageAdFactory>({ PageAdFactory() })

internal object OnboardAdsHolderProvider {
    fun provide(): PageAdFactory = PageAdFactoryProvider.get()
}

internal object OnboardingControllerProvider {
    fun provide(): OnboardingController = OnboardAdsHolderWrapperModuleHolder.module
}

internal object AdStateTrackerHolder {
    var instance: AdStateTracker? = null
}

internal object AdStateTrackerProvider {
    var instance: AdStateTracker?
        get() = AdStateTrackerHolder.instance
        set(value) { AdStateTrackerHolder.instance = value }
}

internal object AdLoadRepositoryProvider {
    var instance: AdLoadRepository? = null
}

/** The loaded-ad repository, made (when missing) with the ad request loader, which keeps it in AdLoadRepositoryProvider. */
internal object AdsHolderProvider {
    fun get(): AdLoadRepository = AdLoadRepositoryProvider.instance ?: AdRequestLoaderProvider().get().let { AdLoadRepositoryProvider.instance!! }
}

internal object AdLoadingComponentsProvider {
    var instance: AdLoadingComponents? = null
}

internal object AdLookupProvider {
    fun get(): AdLookup = AdLookup
}

internal object BillboardRepositoryHolder {
    var instance: BillboardConfig? = null
}

internal object DependencyFactory : SingletonHolder<NetworkCourier>({
    NetworkCourier(
        CoreComponentHolder.coreComponent,
        BillboardRepositoryHolder.instance ?: BillboardConfig(
            CoreComponentHolder.coreComponent.tapsellStorage(), CoreComponentHolder.coreComponent.tapsellMoshi()
        ).also { BillboardRepositoryHolder.instance = it }
    )
}) {
    fun networkCourier(): NetworkCourier = get()
    fun provideNetworkCourier(): NetworkCourier = get()
}

internal object BillboardAdFetcherProvider {
    fun get(): NetworkCourier = DependencyFactory.get()
}

internal object AdShowCourierProvider : SingletonHolder<AdShowCourier>({
    AdShowCourier(
        AdsHolderProvider.get(),
        AdContainerBinder(ConfigSourceHolder.instance ?: AppConfigHolder.instance.configSource.also { ConfigSourceHolder.instance = it }),
        AdLifecycle(AdStateNotifierProvider.get())
    )
})

internal object DelayedTaskSchedulerHolder {
    var instance: DelayedTaskScheduler? = null
}

internal object TimingProvider {
    fun provide(): ElementLifecycleTimer = ElementLifecycleTimerProvider.provide()
}

internal object TimingSchedulerProvider {
    fun provide(): ElementLifecycleTimer = ElementLifecycleTimerProvider.provide()
}

internal object AdDisplayManagerHolder { var instance: AdDisplayManager? = null }
internal object AdElementRegistryHolder { var instance: AdElementRegistry? = null }
internal object AdLayoutHolderCache { var instance: AdLayoutHolder? = null }
internal object AdRegistryHolder { var instance: AdRegistry? = null }
internal object AdRelayRegistryHolder { var instance: AdRelayRegistry? = null }
internal object AdRequestCoordinatorHolder { var instance: AdRequestCoordinator? = null }
internal object AdShowCoordinatorHolder { var instance: AdShowCoordinator? = null }
internal object AdStateRelayHubHolder { var instance: AdStateRelayHub? = null }
internal object AdStateRepositorySingleton { var instance: PendingAdTracker? = null }
internal object BillboardBannerAdapterHolder { var instance: BillboardBannerAdapter? = null }
internal object ElementFactoryHolder { var instance: ElementFactory? = null }
internal object ElementStateStoreHolder { var instance: ElementStateStore? = null }
internal object LayoutDrawHelperHolder { var instance: LayoutDrawHelper? = null }
internal object NativeAdCourierHolder { var instance: NativeAdCourier? = null }
internal object OnboardAdManagerHolder { var instance: OnboardAdManager? = null }
internal object StateNotifierHolder { var instance: StateNotifier? = null }

internal object ImageLoaderModuleHolder {
    lateinit var module: ImageLoaderModule
}

internal object ImageLoaderComponentHolder {
    val instance: ImageLoaderModule get() = ImageLoaderModuleHolder.module
}

/** Set up when the component is built; the image loader is made on first use (ImageLoaderProvider). */
internal class ImageLoaderModule
