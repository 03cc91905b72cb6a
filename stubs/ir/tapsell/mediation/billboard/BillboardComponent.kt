// Stand-in for the Tapsell SDK's ir.tapsell.mediation.billboard.BillboardComponent (missing from the
// copy): the billboard network's component, registered with TapsellInternals when the mediation
// starts it. BillboardComponentImpl gives the shared instances; the other members are the names
// under which the copy's callers ask for them.
package ir.tapsell.mediation.billboard

import ir.tapsell.core.moshi.TapsellMoshi
import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity
import ir.tapsell.mediation.billboard.ad.callback.CallbackDispatcher
import ir.tapsell.mediation.billboard.ad.draw.timing.TimingScheduler
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler
import ir.tapsell.mediation.billboard.ad.element.ElementFactory
import ir.tapsell.mediation.billboard.ad.event.AdEventManager
import ir.tapsell.mediation.billboard.tasks.CallbackCallerTask

internal interface BillboardComponent {
    fun inject(activity: FullScreenAdActivity)
    fun inject(imageElement: ImageElement)
    fun inject(videoElement: VideoElement)
    fun inject(progress: ProgressAdElement)
    fun inject(iconElement: IconElement)
    fun inject(textElement: TextButtonElement)
    fun inject(billboardWebAd: BillboardWebAd)
    fun inject(task: CallbackCallerTask)

    fun tapsellMoshi(): TapsellMoshi
    fun callbackReportQueue(): CallbackReportQueue
    fun adElementRegistry(): AdElementRegistry
    fun elementStateStore(): ElementStateStore
    fun pendingAdTracker(): PendingAdTracker
    fun callbackDispatcher(): CallbackDispatcher
    fun adEventManager(): AdEventManager
    fun elementFactory(): ElementFactory
    fun adStateTracker(): AdStateTracker
    fun adStateNotifier(): AdStateNotifier
    fun adRegistry(): AdRegistry
    fun onboardingController(): OnboardingController
    fun nativeAdCourier(): NativeAdCourier
    fun layoutDrawHelper(): LayoutDrawHelper
    fun adDisplayManager(): AdDisplayManager
    fun timingScheduler(): TimingScheduler
    fun adLayoutHolder(): AdLayoutHolder
    fun billboardBannerAdapter(): BillboardBannerAdapter
    fun onboardAdManager(): OnboardAdManager
    fun adRequestCoordinator(): AdRequestCoordinator
    fun adShowCoordinator(): AdShowCoordinator
    fun billboardConfigUpdater(): BillboardConfigUpdater

    // The same instances under the names the elements, pages, ads, tasks and the initializer use.
    fun register(imageElement: ImageElement) = inject(imageElement)
    fun register(videoElement: VideoElement) = inject(videoElement)
    fun register(iconElement: IconElement) = inject(iconElement)
    fun register(textElement: TextButtonElement) = inject(textElement)
    fun addElement(billboardWebAd: BillboardWebAd) = inject(billboardWebAd)
    fun attach(task: CallbackCallerTask) = inject(task)

    fun stateStore(): ElementStateStore = elementStateStore()
    fun elementActions(): ElementFactory = elementFactory()
    fun repository(): AdStateTracker = adStateTracker()
    fun configFetcher(): BillboardConfigUpdater = billboardConfigUpdater()
    fun configManager(): BillboardConfigUpdater = billboardConfigUpdater()
    fun adStateHandler(): OnboardAdManager = onboardAdManager()
    fun imageLoadHandler(): ImpressionTracker = BillboardControllerProvider.get()
    fun onboardAdsCleaner(): AdRegistry = adRegistry()
    fun imageRetrieverHandler(): AdShowCoordinator = adShowCoordinator()
    fun eventManager(): AdEventManager = adEventManager()
    fun callbackReportManager(): CallbackReportQueue = callbackReportQueue()

    val adStateNotifier: AdStateNotifier get() = adStateNotifier()
    val pageController: AdStateNotifier get() = adStateNotifier()
    val triggerScheduler: TriggerScheduler get() = timingScheduler()
    val displayController: AdDisplayManager get() = adDisplayManager()
    val pauseHost: AdLayoutHolder get() = adLayoutHolder()
    val adRegistry: AdRegistry get() = adRegistry()
    val pendingAdTracker: PendingAdTracker get() = pendingAdTracker()
}

/** The copy's other name for the component whose Moshi parses a web ad's click (OnClickAdapterProvider). */
internal typealias TapsellComponent = BillboardComponent
