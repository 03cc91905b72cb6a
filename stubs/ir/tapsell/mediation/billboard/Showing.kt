// Stand-ins for the Tapsell SDK billboard's show-side types missing from the copy: the show courier
// of banner and full-screen ads (AdShowCourier: the loaded ads, the binder that registers an ad with
// its container, the ad's lifecycle), the listener notifier (StateNotifier) that tells a mediation
// listener of its ad's impression, clicks, failure, closure and reward, and the handlers the
// initializer subscribes (ResetErrorAction, UserIdAvailableAction, HandleConfirmationResultCallback,
// EventReportScheduler); the copy's other names for present classes (the tag filters of the
// callbacks, the show-init action, the mutation notifier...).
package ir.tapsell.mediation.billboard

import android.widget.FrameLayout
import io.reactivex.Observable
import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.utils.common.rx.justDo
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.billboard.ad.event.EventStore
import ir.tapsell.mediation.billboard.ad.load.AdLoadRepository
import ir.tapsell.mediation.billboard.tasks.EventPosterTask
import java.util.concurrent.ConcurrentHashMap

internal class AdContainerBinder(private val registry: AdViewRegistry) {
    fun bind(adId: String, pageSet: AdPageSet, container: FrameLayout) = registry.register(adId, pageSet, container)
}

internal class AdLifecycle(private val notifier: AdStateNotifier) {
    fun markAsShown(adId: String) = notifier.triggerShow(adId)
    fun destroy(adId: String) = notifier.triggerDestroy(adId)
}

internal class AdShowCourier(
    val adLoadRegistry: AdLoadRepository,
    val containerBinder: AdContainerBinder,
    val adLifecycle: AdLifecycle
)

internal interface AdListenerNotifier {
    fun registerListener(adId: String, listener: AdapterAdStateListener)
}

internal interface ListenerNotifier {
    fun register(adId: String, listener: AdapterAdStateListener)
}

/**
 * Tells a mediation listener of its ad's events: impression, clicks and failure (AdStateBinder); a
 * closable ad's listener is kept for its closure (HandleConfirmationResultCallback).
 */
internal class StateNotifier(private val adStateNotifier: AdStateNotifier) : AdListenerNotifier, ListenerNotifier {
    private val binder = AdStateBinder(adStateNotifier)
    val closableListeners = ConcurrentHashMap<String, AdapterAdStateListener.ClosableAdStateListener>()

    override fun registerListener(adId: String, listener: AdapterAdStateListener) = register(adId, listener)

    override fun register(adId: String, listener: AdapterAdStateListener) {
        binder.bind(adId, listener)
        if (listener is AdapterAdStateListener.ClosableAdStateListener) closableListeners[adId] = listener
    }
}

/** On a full-screen ad's closure: its reward, if every reward page was completed, then its closure. */
internal class HandleConfirmationResultCallback(private val coordinator: AdShowCoordinator) : (String) -> Unit {
    override fun invoke(adId: String) {
        val listener = coordinator.listenerNotifier.closableListeners.remove(adId) ?: return
        if (listener is AdapterAdStateListener.Rewarded) {
            val pageSet = AppConfigHolder.instance.adViewRegistry.ads[adId]?.ad
            val rewardPages = pageSet?.pages?.filter { it.tag in pageSet.rewardPages }.orEmpty()
            if (rewardPages.isNotEmpty() && rewardPages.all { it.completed }) RewardedDispatch(listener)()
        }
        AdClosedDispatch(listener)()
    }
}

/** Runs [f] for each event of [relay] that belongs to [adId]. */
internal fun bind(relay: Observable<ClickedAdInfo>, adId: String, f: (ClickedAdInfo) -> Unit) =
    relay.filter { it.adId == adId }.justDo(todo = f)

@JvmName("bindFailures")
internal fun bind(relay: Observable<FailedAdInfo>, adId: String, f: (FailedAdInfo) -> Unit) =
    relay.filter { it.adId == adId }.justDo(todo = f)

/** A failed ad is dismissed, as a page dismiss would. */
internal class ResetErrorAction(private val manager: OnboardAdManager) : (FailedAdInfo) -> Unit {
    override fun invoke(info: FailedAdInfo) {
        val ad = manager.onboardAdsHolder.ads[info.adId] ?: return
        Tlog.trace(BillboardLogTags.TAG, LogTag.T_SHOW, "Dismissing a failed ad", "Message" to info.message)
        if (ad.state != AdState.TERMINATED) ad.dismiss()
    }
}

/** Once a user id is known, a change of it fetches the billboard config again. */
internal class UserIdAvailableAction(private val updater: BillboardConfigUpdater) : () -> Unit {
    override fun invoke() = updater.userIdProvider.onUserIdChange(ConfigFetchOnUserIdChange(updater))
}

/** New events are posted by EventPosterTask, with the configured retries. */
internal class EventReportScheduler(private val eventStore: EventStore) : (Boolean) -> Unit {
    override fun invoke(changed: Boolean) {
        eventStore.taskScheduler.scheduleTask(EventPosterTask.Options(eventStore.billboardConfig.getInteger("eventRequestRetryCount", 2)))
    }
}

/** A Retrofit body handler that only needs to know the call succeeded. */
internal class SuccessCallbackWrapper(private val onSuccess: () -> Unit) : (Any) -> Unit {
    override fun invoke(body: Any) = onSuccess()
}

internal typealias ClickTagListener = TagMatchAction
internal typealias ClosureTagListener = TagMatchCallback
internal typealias FailureTagListener = TagMatchHandler
internal typealias ElementClickCallback = () -> Unit
internal typealias ElementDisappearCallback = () -> Unit
internal typealias OnAppearedListener = () -> Unit
internal typealias ShowNativeAd = ShowAdLambda
internal typealias OnShowPageSwitchedAction = OnboardInitAction
internal typealias MutationNotifier = AdRelayRegistry
internal typealias DestroyContainer = ClearContainerLambda
