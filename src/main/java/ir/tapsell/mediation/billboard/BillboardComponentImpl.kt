/*
 * Builds the billboard module's objects and hands them out, either by setting fields on
 * activities, ad elements and tasks or by returning them from accessor methods. Most objects are
 * created the first time they are asked for and stored in a holder's instance field, so each later
 * call returns that same object. Nearly all state-related objects are built around the one
 * AdStateNotifier in AdStateNotifierHolder, which each path creates first when it is absent. The
 * wrapping StateNotifier, relay hub, relay registry, element state store, layout draw helper and
 * config source are also built once and shared by every method that needs them. Whichever method
 * runs first creates these shared pieces, and later methods only read them. Other objects come
 * from Provider objects, which decide their own caching, and the Android context and Moshi are
 * read from CoreComponentHolder at the moment of use.
 */
package ir.tapsell.mediation.billboard

import android.content.Context
import ir.tapsell.core.moshi.TapsellMoshi
import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity
import ir.tapsell.mediation.billboard.ad.callback.CallbackDispatcher
import ir.tapsell.mediation.billboard.ad.draw.timing.TimingScheduler
import ir.tapsell.mediation.billboard.ad.element.ElementFactory
import ir.tapsell.mediation.billboard.ad.event.AdEventManager
import ir.tapsell.mediation.billboard.tasks.CallbackCallerTask

// Hand-wired dependency graph: each holder lazily creates and caches its singleton on first use.
internal class BillboardComponentImpl : BillboardComponent {
    
    /**
     * All activity wiring is delegated to FullScreenAdActivityInjector, so no holder here is
     * touched on this path.
     */
    override fun inject(activity: FullScreenAdActivity) {
        FullScreenAdActivityInjector.inject(activity)
    }

    override fun inject(imageElement: ImageElement) {
        // The loader comes from ImageLoaderProvider on every call, so whether image elements share
        // one loader is decided by that provider, not by a holder in this class.
        imageElement.imageLoader = ImageLoaderProvider.provide()
    }

    /**
     * A video element gets both the relay hub and the relay registry, built lazily in that order,
     * each on the shared notifier.
     */
    override fun inject(videoElement: VideoElement) {
        if (AdStateRelayHubHolder.instance == null) {
            // Every notifier-dependent object here takes AdStateNotifierHolder's instance, so the
            // notifier is created first when absent and all of them share one notifier.
            if (AdStateNotifierHolder.instance == null) { AdStateNotifierHolder.instance = AdStateNotifier() }
            AdStateRelayHubHolder.instance = AdStateRelayHub(AdStateNotifierHolder.instance!!)
        }
        // The video element's config is the same relay hub that progress and text button elements
        // receive as progressNotifier, so all three see one hub.
        videoElement.config = AdStateRelayHubHolder.instance!!
        // If the hub branch above just ran, the notifier already exists and the inner check is a
        // no-op. Example: a first progress injection creates notifier N and hub H(N); a later
        // video injection reuses H and builds registry R(N) on that same N.
        if (AdRelayRegistryHolder.instance == null) {
            if (AdStateNotifierHolder.instance == null) { AdStateNotifierHolder.instance = AdStateNotifier() }
            AdRelayRegistryHolder.instance = AdRelayRegistry(AdStateNotifierHolder.instance!!)
        }
        // The relay registry set here is the same object given to icon elements and to
        // BillboardWebAd.
        videoElement.mutationNotifier = AdRelayRegistryHolder.instance!!
    }

    override fun inject(progress: ProgressAdElement) {
        if (AdStateRelayHubHolder.instance == null) {
            if (AdStateNotifierHolder.instance == null) { AdStateNotifierHolder.instance = AdStateNotifier() }
            AdStateRelayHubHolder.instance = AdStateRelayHub(AdStateNotifierHolder.instance!!)
        }
        // The check only builds the hub, so this path never creates the relay registry.
        progress.progressNotifier = AdStateRelayHubHolder.instance!!
    }

    override fun inject(iconElement: IconElement) {
        if (AdRelayRegistryHolder.instance == null) {
            if (AdStateNotifierHolder.instance == null) { AdStateNotifierHolder.instance = AdStateNotifier() }
            AdRelayRegistryHolder.instance = AdRelayRegistry(AdStateNotifierHolder.instance!!)
        }
        // The icon gets only the registry; a hub is never built on this path.
        iconElement.mutationNotifier = AdRelayRegistryHolder.instance!!
    }

    override fun inject(textElement: TextButtonElement) {
        if (AdStateRelayHubHolder.instance == null) {
            if (AdStateNotifierHolder.instance == null) { AdStateNotifierHolder.instance = AdStateNotifier() }
            AdStateRelayHubHolder.instance = AdStateRelayHub(AdStateNotifierHolder.instance!!)
        }
        // The field has the same name and the same hub as on ProgressAdElement.
        textElement.progressNotifier = AdStateRelayHubHolder.instance!!
    }

    override fun inject(billboardWebAd: BillboardWebAd) {
        if (AdRelayRegistryHolder.instance == null) {
            if (AdStateNotifierHolder.instance == null) { AdStateNotifierHolder.instance = AdStateNotifier() }
            AdRelayRegistryHolder.instance = AdRelayRegistry(AdStateNotifierHolder.instance!!)
        }
        // The web ad's adMutationNotifier is the shared relay registry, the same one video and
        // icon elements hold as mutationNotifier.
        billboardWebAd.adMutationNotifier = AdRelayRegistryHolder.instance!!
    }

    override fun inject(task: CallbackCallerTask) {
        // Both fields are filled on every injection. The reporter comes from the same provider
        // that backs callbackReportQueue(), so tasks and accessor callers see whatever that
        // provider returns.
        task.networkCourier = DependencyFactory.provide()
        task.callbackReporter = CallbackReportQueueProvider.provide()
    }

    override fun tapsellMoshi(): TapsellMoshi {
        // Nothing is cached here; each call asks the core component again.
        return CoreComponentHolder.coreComponent.tapsellMoshi()
    }

    override fun callbackReportQueue(): CallbackReportQueue {
        return CallbackReportQueueProvider.provide()
    }

    override fun adElementRegistry(): AdElementRegistry {
        // The registry holds the shared notifier, so events it reports reach the same notifier as
        // the other state objects.
        if (AdElementRegistryHolder.instance == null) {
            if (AdStateNotifierHolder.instance == null) { AdStateNotifierHolder.instance = AdStateNotifier() }
            AdElementRegistryHolder.instance = AdElementRegistry(AdStateNotifierHolder.instance!!)
        }
        return AdElementRegistryHolder.instance!!
    }

    override fun elementStateStore(): ElementStateStore {
        if (ElementStateStoreHolder.instance == null) {
            if (AdStateNotifierHolder.instance == null) { AdStateNotifierHolder.instance = AdStateNotifier() }
            // This store is the one elementFactory() passes to ElementFactory, whichever of the
            // two methods is called first.
            ElementStateStoreHolder.instance = ElementStateStore(AdStateNotifierHolder.instance!!)
        }
        return ElementStateStoreHolder.instance!!
    }

    override fun pendingAdTracker(): PendingAdTracker {
        // The tracker is cached under AdStateRepositorySingleton, not under a holder named after
        // PendingAdTracker.
        if (AdStateRepositorySingleton.instance == null) {
            if (AdStateNotifierHolder.instance == null) { AdStateNotifierHolder.instance = AdStateNotifier() }
            AdStateRepositorySingleton.instance = PendingAdTracker(AdStateNotifierHolder.instance!!)
        }
        return AdStateRepositorySingleton.instance!!
    }

    override fun callbackDispatcher(): CallbackDispatcher {
        // The dispatcher is taken from CallbackReporterProvider, a different provider from the one
        // used for callbackReportQueue().
        return CallbackReporterProvider.provide()
    }

    override fun adEventManager(): AdEventManager {
        return AdEventManagerProvider.provide()
    }

    override fun elementFactory(): ElementFactory {
        // Once a factory exists, this method returns it even if the store or notifier holders are
        // changed later, because the factory keeps the references it was built with.
        if (ElementFactoryHolder.instance == null) {
            if (ElementStateStoreHolder.instance == null) {
                if (AdStateNotifierHolder.instance == null) { AdStateNotifierHolder.instance = AdStateNotifier() }
                ElementStateStoreHolder.instance = ElementStateStore(AdStateNotifierHolder.instance!!)
            }
            // The notifier is checked again because an existing store does not guarantee
            // AdStateNotifierHolder is filled.
            if (AdStateNotifierHolder.instance == null) { AdStateNotifierHolder.instance = AdStateNotifier() }
            // The factory gets the shared store and the shared notifier. A later
            // elementStateStore() call therefore returns the very store this factory uses.
            ElementFactoryHolder.instance = ElementFactory(ElementStateStoreHolder.instance!!, AdStateNotifierHolder.instance!!)
        }
        return ElementFactoryHolder.instance!!
    }

    override fun adStateTracker(): AdStateTracker {
        if (AdStateTrackerHolder.instance == null) {
            if (AdStateNotifierHolder.instance == null) { AdStateNotifierHolder.instance = AdStateNotifier() }
            AdStateTrackerHolder.instance = AdStateTracker(AdStateNotifierHolder.instance!!)
        }
        return AdStateTrackerHolder.instance!!
    }

    /**
     * Once created, the notifier is never replaced here, so every later caller gets the same
     * instance.
     */
    override fun adStateNotifier(): AdStateNotifier {
        // Every other creation path in this class fills this same holder, so the first of any of
        // them decides which instance all later callers get.
        if (AdStateNotifierHolder.instance == null) { AdStateNotifierHolder.instance = AdStateNotifier() }
        return AdStateNotifierHolder.instance!!
    }

    override fun adRegistry(): AdRegistry {
        if (AdRegistryHolder.instance == null) {
            if (AdStateNotifierHolder.instance == null) { AdStateNotifierHolder.instance = AdStateNotifier() }
            AdRegistryHolder.instance = AdRegistry(AdStateNotifierHolder.instance!!)
        }
        return AdRegistryHolder.instance!!
    }

    override fun onboardingController(): OnboardingController {
        return OnboardingControllerProvider.provide()
    }

    override fun nativeAdCourier(): NativeAdCourier {
        // StateNotifier wraps the shared notifier and is itself cached. The native courier, banner
        // adapter, request coordinator and show coordinator all receive that one StateNotifier.
        if (NativeAdCourierHolder.instance == null) {
            // The show courier comes from NativeAdShowCourierProvider, unlike the other couriers
            // below, which use AdShowCourierProvider.
            val nativeAdShowCourier = NativeAdShowCourierProvider.provide()
            if (StateNotifierHolder.instance == null) {
                if (AdStateNotifierHolder.instance == null) { AdStateNotifierHolder.instance = AdStateNotifier() }
                StateNotifierHolder.instance = StateNotifier(AdStateNotifierHolder.instance!!)
            }
            NativeAdCourierHolder.instance = NativeAdCourier(
                nativeAdShowCourier,
                StateNotifierHolder.instance!!,
                AdRequestLoaderProvider().provide()
            )
        }
        return NativeAdCourierHolder.instance!!
    }

    override fun layoutDrawHelper(): LayoutDrawHelper {
        // The helper is shared with adLayoutHolder(), which builds it the same way when this
        // method has not run yet.
        if (LayoutDrawHelperHolder.instance == null) {
            LayoutDrawHelperHolder.instance = LayoutDrawHelper(
                CoreComponentHolder.coreComponent.context(),
                TimingSchedulerProvider.provide()
            )
        }
        return LayoutDrawHelperHolder.instance!!
    }

    override fun adDisplayManager(): AdDisplayManager {
        if (AdDisplayManagerHolder.instance == null) {
            if (AdStateNotifierHolder.instance == null) { AdStateNotifierHolder.instance = AdStateNotifier() }
            // The config source is copied once from AppConfigHolder. If AppConfigHolder's value
            // changes later, this cached value and onboardAdManager()'s copy keep the first one.
            if (ConfigSourceHolder.instance == null) { ConfigSourceHolder.instance = AppConfigHolder.instance.instance }
            AdDisplayManagerHolder.instance = AdDisplayManager(AdStateNotifierHolder.instance!!, ConfigSourceHolder.instance!!)
        }
        return AdDisplayManagerHolder.instance!!
    }

    override fun timingScheduler(): TimingScheduler {
        // Each call returns whatever TimingSchedulerProvider gives; layoutDrawHelper() uses the
        // same provider when it builds the helper.
        return TimingSchedulerProvider.provide()
    }

    override fun adLayoutHolder(): AdLayoutHolder {
        if (AdLayoutHolderCache.instance == null) {
            // The context is read before the helper check, and the helper reads it again on its
            // own, both from the same core component.
            val context: Context = CoreComponentHolder.coreComponent.context()
            if (LayoutDrawHelperHolder.instance == null) {
                LayoutDrawHelperHolder.instance = LayoutDrawHelper(
                    CoreComponentHolder.coreComponent.context(),
                    TimingSchedulerProvider.provide()
                )
            }
            AdLayoutHolderCache.instance = AdLayoutHolder(
                context,
                LayoutDrawHelperHolder.instance!!
            )
        }
        return AdLayoutHolderCache.instance!!
    }

    override fun billboardBannerAdapter(): BillboardBannerAdapter {
        if (BillboardBannerAdapterHolder.instance == null) {
            // The loader and courier are fetched before the StateNotifier is ensured. This order
            // only matters if those providers have side effects.
            val adRequestLoader = AdRequestLoaderProvider().provide()
            val adShowCourier = AdShowCourierProvider.provide()
            if (StateNotifierHolder.instance == null) {
                if (AdStateNotifierHolder.instance == null) { AdStateNotifierHolder.instance = AdStateNotifier() }
                StateNotifierHolder.instance = StateNotifier(AdStateNotifierHolder.instance!!)
            }
            BillboardBannerAdapterHolder.instance = BillboardBannerAdapter(
                adRequestLoader,
                adShowCourier,
                StateNotifierHolder.instance!!
            )
        }
        return BillboardBannerAdapterHolder.instance!!
    }

    override fun onboardAdManager(): OnboardAdManager {
        // The manager gets the same context source, notifier and cached config source as
        // adDisplayManager(). The two managers therefore react to one notifier and read one
        // config.
        if (OnboardAdManagerHolder.instance == null) {
            val context: Context = CoreComponentHolder.coreComponent.context()
            if (AdStateNotifierHolder.instance == null) { AdStateNotifierHolder.instance = AdStateNotifier() }
            if (ConfigSourceHolder.instance == null) { ConfigSourceHolder.instance = AppConfigHolder.instance.instance }
            OnboardAdManagerHolder.instance = OnboardAdManager(
                context,
                AdStateNotifierHolder.instance!!,
                ConfigSourceHolder.instance!!
            )
        }
        return OnboardAdManagerHolder.instance!!
    }

    override fun adRequestCoordinator(): AdRequestCoordinator {
        // The arguments are built the same way as for the banner adapter. The coordinator is
        // cached in its own holder, so it is a separate object that shares only the StateNotifier,
        // and the loader or courier if their providers cache them.
        if (AdRequestCoordinatorHolder.instance == null) {
            val adRequestLoader = AdRequestLoaderProvider().provide()
            val adShowCourier = AdShowCourierProvider.provide()
            if (StateNotifierHolder.instance == null) {
                if (AdStateNotifierHolder.instance == null) { AdStateNotifierHolder.instance = AdStateNotifier() }
                StateNotifierHolder.instance = StateNotifier(AdStateNotifierHolder.instance!!)
            }
            AdRequestCoordinatorHolder.instance = AdRequestCoordinator(
                adRequestLoader,
                adShowCourier,
                StateNotifierHolder.instance!!
            )
        }
        return AdRequestCoordinatorHolder.instance!!
    }

    override fun adShowCoordinator(): AdShowCoordinator {
        // The same construction as the request coordinator, with its own holder. Asking for both
        // coordinators yields two objects built from the same kind of arguments.
        if (AdShowCoordinatorHolder.instance == null) {
            val adRequestLoader = AdRequestLoaderProvider().provide()
            val adShowCourier = AdShowCourierProvider.provide()
            if (StateNotifierHolder.instance == null) {
                if (AdStateNotifierHolder.instance == null) { AdStateNotifierHolder.instance = AdStateNotifier() }
                StateNotifierHolder.instance = StateNotifier(AdStateNotifierHolder.instance!!)
            }
            AdShowCoordinatorHolder.instance = AdShowCoordinator(
                adRequestLoader,
                adShowCourier,
                StateNotifierHolder.instance!!
            )
        }
        return AdShowCoordinatorHolder.instance!!
    }

    override fun billboardConfigUpdater(): BillboardConfigUpdater {
        // No holder is used; caching is left to BillboardConfigUpdaterProvider.
        return BillboardConfigUpdaterProvider.provide()
    }
}
