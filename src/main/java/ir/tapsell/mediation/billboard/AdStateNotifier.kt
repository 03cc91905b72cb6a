/*
 * Acts as the event hub for billboard ads: each lifecycle event has its own relay, which carries
 * either an ad id or an info object holding an adId. Listeners can attach in two ways: through the
 * onX methods, or by adding to the per-ad callback lists, which the handlers in init run when a
 * matching id is emitted. Emitting an id on destroyRelay, for example through triggerDestroy, runs
 * that ad's destroy callbacks and then drops its other lists and lifecycle state.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.utils.common.LifecycleState
import ir.tapsell.core.utils.common.rx.PublishRelay
import ir.tapsell.core.utils.common.rx.justDo
import ir.tapsell.mediation.LogTag

internal class AdStateNotifier {
    val showInitRelay = PublishRelay<String>()
    val shownRelay = PublishRelay<String>()
    val closeRelay = PublishRelay<String>()
    val clickRelay = PublishRelay<ClickedAdInfo>()
    val completeRelay = PublishRelay<String>()
    val destroyRelay = PublishRelay<String>()
    val resumeRelay = PublishRelay<String>()
    val pauseRelay = PublishRelay<String>()
    val loadRelay = PublishRelay<String>()
    val failedRelay = PublishRelay<FailedAdInfo>()
    val dismissRelay = PublishRelay<String>()
    val progressRelay = PublishRelay<ProgressInfo>()
    val impressionConsumer = PublishRelay<String>()
    val muteToggleRelay = PublishRelay<String>()
    /** Completed on an ad's first impression. */
    val lifecycleStates: MutableMap<String, LifecycleState> = mutableMapOf()

    /**
     * These are per-ad callback lists. An id with no entry is skipped when its event fires, and a
     * list's callbacks run in insertion order.
     */
    val shownCallbacks: MutableMap<String, MutableList<()->Unit>> = mutableMapOf()
    val clickCallbacks: MutableMap<String, MutableList<(ClickedAdInfo) -> Unit>> = mutableMapOf()
    val completeCallbacks: MutableMap<String, MutableList<()->Unit>> = mutableMapOf()
    val destroyCallbacks: MutableMap<String, MutableList<()->Unit>> = mutableMapOf()
    val resumeCallbacks: MutableMap<String, MutableList<()->Unit>> = mutableMapOf()
    val pauseCallbacks: MutableMap<String, MutableList<()->Unit>> = mutableMapOf()
    val failedCallbacks: MutableMap<String, MutableList<(FailedAdInfo) -> Unit>> = mutableMapOf()
    val dismissCallbacks: MutableMap<String, MutableList<()->Unit>> = mutableMapOf()
    val loadCallbacks: MutableMap<String, MutableList<()->Unit>> = mutableMapOf()
    val renderCallbacks: MutableMap<String, MutableList<()->Unit>> = mutableMapOf()
    val cancelCallbacks: MutableMap<String, MutableList<()->Unit>> = mutableMapOf()

    init {
        // The destroy list is removed before it is iterated, so each registered destroy callback
        // runs at most once, even if the same id is destroyed again. The other lists and the
        // lifecycle state are cleared, so later events for that id find nothing.
        destroyRelay.justDo {
            destroyCallbacks.remove(it)?.forEach { callback -> callback() }
            shownCallbacks.remove(it)
            clickCallbacks.remove(it)
            completeCallbacks.remove(it)
            resumeCallbacks.remove(it)
            pauseCallbacks.remove(it)
            failedCallbacks.remove(it)
            dismissCallbacks.remove(it)
            loadCallbacks.remove(it)
            renderCallbacks.remove(it)
            lifecycleStates.remove(it)
        }
        shownRelay.justDo {
            shownCallbacks[it]?.forEach { callback -> callback() }
        }
        // Click and failure events are routed by the adId inside the info object, and that same
        // object is passed to each callback.
        clickRelay.justDo {
            clickCallbacks[it.adId]?.forEach { callback -> callback(it) }
        }
        completeRelay.justDo {
            completeCallbacks[it]?.forEach { callback -> callback() }
        }
        resumeRelay.justDo {
            resumeCallbacks[it]?.forEach { callback -> callback() }
        }
        pauseRelay.justDo {
            pauseCallbacks[it]?.forEach { callback -> callback() }
        }
        dismissRelay.justDo {
            dismissCallbacks[it]?.forEach { callback -> callback() }
        }
        failedRelay.justDo {
            failedCallbacks[it.adId]?.forEach { callback -> callback(it) }
        }
        loadRelay.justDo {
            loadCallbacks[it]?.forEach { callback -> callback() }
        }

    }

    /**
     * The handler is attached to a relay shared by all ads, so it is called with the id of any
     * dismissed ad, not one particular ad.
     */
    fun onDismiss(todo : (adId : String) -> Unit) {
        dismissRelay.justDo(todo = todo)
    }

    fun onPause(todo : (adId : String) -> Unit) {
        pauseRelay.justDo(todo = todo)
    }

    fun onClick(todo : (clickedInfo : ClickedAdInfo) -> Unit) {
        clickRelay.justDo(todo = todo)
    }

    fun onComplete(todo : (adId : String) -> Unit) {
        completeRelay.justDo(todo = todo)
    }

    fun onShown(todo: (adId: String) -> Unit) {
        shownRelay.justDo(todo = todo)
    }

    fun onDestroy(todo: (adId : String) -> Unit) {
        destroyRelay.justDo(todo = todo)
    }

    fun onLoad(todo: (adId: String) -> Unit) {
        loadRelay.justDo(todo = todo)
    }

    fun onResume(todo: (adId : String) -> Unit) {
        resumeRelay.justDo(todo = todo)
    }

    /**
     * Progress has no per-ad callback map, so listeners attach here. AdStateRelayHub uses this to
     * forward positions per ad.
     */
    fun onProgress(todo : (ProgressInfo) -> Unit) {
        progressRelay.justDo(todo = todo)
    }

    fun onFailed(todo: (FailedAdInfo) -> Unit) {
        failedRelay.justDo(todo = todo)
    }

    /**
     * Only logs and emits on showInitRelay; whatever starts the show has to subscribe to that
     * relay itself.
     */
    fun triggerShow(adId: String) {
        Tlog.trace(BillboardLog.TAG, LogTag.T_SHOW, "Triggering ad show init")
        showInitRelay.accept(adId)
    }

    /**
     * Emits on closeRelay, not dismissRelay, so it reaches onClosed handlers but not onDismiss
     * handlers or dismissCallbacks.
     */
    fun notifyDismiss(adId: String) = closeRelay.accept(adId)

    fun onClosed(todo: (adId: String) -> Unit) {
        closeRelay.justDo(todo = todo)
    }

    /**
     * This is the entry point that starts the per-ad cleanup set up in init.
     */
    fun triggerDestroy(adId: String) {
        Tlog.trace(BillboardLog.TAG, LogTag.T_SHOW, "Triggering ad destroy")
        destroyRelay.accept(adId)
    }

}
