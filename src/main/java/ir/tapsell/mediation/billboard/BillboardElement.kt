/*
 * Models one drawable piece of a billboard ad, identified by its ad id and tag, and tracks two
 * separate states for it: whether it is shown (appearance) and where it is in its lifecycle.
 * Subclasses build the view, place it with constraints and do the real appear, pause, resume and
 * destroy work. This base class gates clicks and appearance on those two states. Each state change
 * and each click is published as the element's tag on a per-ad relay of the shared state store.
 * Ad-wide events such as external clicks, dismiss, mute and mandatory show failures go to the ad
 * state notifier instead.
 */
package ir.tapsell.mediation.billboard

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.billboard.BillboardLogTags.CATEGORY
import ir.tapsell.mediation.billboard.BillboardLogTags.TAG
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.ElementActions
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.utils.common.fetchOrCreate
import java.util.Objects

/**
 * Base class for all billboard elements.
 */
abstract class BillboardElement(
    val type: ElementType,
    val tag: String,
    val adId: String,
    open val size: Size,
    val position: Position,
    val visibility: Visibility,
    val appearTime: TriggerTime,
    val disappearTime: TriggerTime?,
    val mandatory: Boolean,
    val onClick: OnClick,
    val animations: List<Animation>
) {

    /**
     * Secondary constructor for elements without animations; it forwards every argument and passes
     * an empty animation list.
     */
    constructor(
        type: ElementType,
        tag: String,
        adId: String,
        size: Size,
        position: Position,
        visibility: Visibility,
        appearTime: TriggerTime,
        disappearTime: TriggerTime?,
        mandatory: Boolean,
        onClick: OnClick
    ) : this(
        type,
        tag,
        adId,
        size,
        position,
        visibility,
        appearTime,
        disappearTime,
        mandatory,
        onClick,
        emptyList()
    )

    /**
     * The subclass sets this once its view exists. It is null before that and after a
     * non-mandatory show failure, so click wiring, visibility changes and the on-screen check all
     * tolerate null.
     */
    var view: View? = null

    /**
     * Numeric id derived from the tag once, when the element is constructed.
     */
    val tagId: Int = TagIdRegistry.idOf(tag)

    /**
     * Construction fails with a TapsellException when the billboard component cannot be obtained,
     * so elements can only be built once that component is available.
     */
    private val component: BillboardComponent = TapsellInternals.getComponent(BillboardComponent::class.java) ?: throw TapsellException("Unable to get billboard component in element class")

    private val stateStore: ElementStateStore = component.stateStore()
    internal val adStateNotifier: AdStateNotifier = component.adStateNotifier()
    private val elementActions: ElementActions = component.elementActions()

    /**
     * Both states start as not shown and active. The update methods below change them and publish
     * each change.
     */
    var appearanceState: AppearanceState = AppearanceState.DISAPPEARED
    var lifecycleState: LifecycleState = LifecycleState.ACTIVE

    enum class LifecycleState {
        ACTIVE, PAUSED, ONSCREEN_PAUSED, DESTROYED
    }

    enum class AppearanceState {
        APPEARED, DISAPPEARED
    }

    /**
     * Any orientation other than landscape, including an undefined one, falls back to the portrait
     * flag.
     */
    fun isVisibleForOrientation(context: Context): Boolean {
        return if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            visibility.landscape
        } else visibility.portrait
    }

    /**
     * Returns the size of the element.
     */
    open fun currentSize(): Size = size

    enum class ElementType {
        Webview, Image, Button, Video, Rectangle, Icon, DeviceBackButton, Progress
    }

    /**
     * May return null, so view-dependent methods must cope with a missing view.
     */
    abstract fun createView(context: Context): View?
    abstract fun applyConstraints(context: Context, constraints: ConstraintSet)
    open fun attachClickListener(context: Context) {
        view?.setOnClickListener {
            // Clicks are handled only while the element is appeared and allowed in the current
            // orientation. Otherwise the click is logged as an error and dropped.
            if (appearanceState == AppearanceState.APPEARED && isVisibleForOrientation(context)) {
                handleClick(context)
            } else {
                Tlog.error(
                    TAG,
                    CATEGORY,
                    "Element click was invoked while in `Disappeared` state.",
                    "Tag" to tag,
                    "AppearanceState" to appearanceState,
                    "Visibility" to visibility
                )
            }
        }
    }

    /**
     * Subclass hook that performs the appearance and calls onAppeared when done. The public
     * appear(context) overload supplies a callback that records the APPEARED state.
     */
    abstract fun appear(context: Context, onAppeared: () -> Unit)
    open fun disappear() {}
    open fun load() {}
    open fun release() {}
    abstract fun resume()
    abstract fun pause()
    abstract fun destroy()

    /**
     * Stores the new state before emitting this element's tag on the matching relay for its ad, so
     * observers read the updated state. PAUSED and ONSCREEN_PAUSED both emit on the pause relay,
     * so listeners of that relay cannot tell them apart.
     */
    fun updateLifecycleState(state: LifecycleState) {
        lifecycleState = state
        Tlog.trace(TAG, CATEGORY, "Element new state received.", "ElementTag" to tag, "State" to state.name)
        when (state) {
            LifecycleState.ACTIVE -> {
                stateStore.activationMap.fetchOrCreate(adId).accept(tag)
            }
            LifecycleState.PAUSED -> {
                stateStore.pauseMap.fetchOrCreate(adId).accept(tag)
            }
            LifecycleState.ONSCREEN_PAUSED -> {
                stateStore.pauseMap.fetchOrCreate(adId).accept(tag)
            }
            LifecycleState.DESTROYED -> {
                stateStore.destructionMap.fetchOrCreate(adId).accept(tag)
            }
        }
    }

    /**
     * Same pattern as lifecycle updates: set the field first, then emit the tag on this ad's
     * appear or disappear relay.
     */
    fun updateAppearanceState(state: AppearanceState) {
        appearanceState = state
        Tlog.trace(TAG, CATEGORY, "Element new appearance state received.", "ElementTag" to tag, "State" to state.name)
        when (state) {
            AppearanceState.APPEARED -> {
                stateStore.appearMap.fetchOrCreate(adId).accept(tag)
            }
            AppearanceState.DISAPPEARED -> {
                stateStore.disappearMap.fetchOrCreate(adId).accept(tag)
            }
        }
    }

    /**
     * Identity is the pair of ad id and tag, matching hashCode. Two elements with the same ad id
     * and tag are equal even if their types or views differ, so a hash set keeps only one of them.
     */
    final override fun equals(other: Any?): Boolean {
        if (other is BillboardElement) {
            if (adId == other.adId && tag == other.tag) {
                return true
            }
        }
        return false
    }

    final override fun hashCode(): Int {
        return Objects.hash(adId, tag)
    }

    /**
     * Checks if the element's view is shown and lies at least partly within the screen bounds.
     */
    fun isOnScreen(context: Context): Boolean {
        val currentView = view ?: return false
        if (!currentView.isShown) return false

        val location = IntArray(2) { -1 }
        currentView.getLocationOnScreen(location)

        val viewRight = location[0] + currentView.width
        val viewBottom = location[1] + currentView.height

        // Rejects views lying fully left of or above the screen; for example, x = -50 with width
        // 40 gives a right edge of -10.
        if (viewRight < 0 || viewBottom < 0) return false

        val screenSize = Point()
        val metrics = context.resources.displayMetrics
        screenSize.set(metrics.widthPixels, metrics.heightPixels)

        val screenWidth = screenSize.x
        val screenHeight = screenSize.y

        // A view counts as on screen when its top-left corner lies before the right and bottom
        // screen edges. On a 1080 by 1920 display, a view at (1000, 100) counts even if most of it
        // extends past the edge.
        return location[0] < screenWidth && location[1] < screenHeight
    }

    internal val billboardComponent get() = component

    /**
     * Acts only while ACTIVE, so paused or destroyed elements ignore clicks without logging. The
     * click is recorded on the click relay before any action runs.
     */
    fun handleClick(context: Context) {
        if (lifecycleState == LifecycleState.ACTIVE) {
            Tlog.debug(TAG, CATEGORY, "Element clicked", "Tag" to tag, "OnClick" to onClick.type)
            elementActions.stateStore.clickMap.fetchOrCreate(adId).accept(tag)
            // External clicks report an ad click event and then open the URL. Internal clicks
            // dismiss the page or toggle mute for the whole ad. Any other internal action only
            // records the click.
            if (onClick is OnClick.External) {
                val notifier = elementActions.adStateNotifier
                Tlog.trace(TAG, LogTag.T_SHOW, "Triggering ad click")
                notifier.clickRelay.accept(AdClickEvent(adId, tag))
                ExternalLinkOpener.open(context, onClick.url)
            } else if (onClick is OnClick.Internal) {
                when (onClick.action) {
                    OnClick.Internal.Action.DISMISS -> {
                        val notifier = elementActions.adStateNotifier
                        Tlog.trace(TAG, LogTag.T_SHOW, "Triggering page dismiss")
                        notifier.dismissRelay.accept(adId)
                    }
                    OnClick.Internal.Action.MUTE -> {
                        val notifier = elementActions.adStateNotifier
                        Tlog.trace(TAG, LogTag.T_SHOW, "Triggering mute toggle")
                        notifier.muteToggleRelay.accept(adId)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Starts appearance only for an active element that is currently disappeared. An active
     * element that has already appeared is left alone without logging, while any non-active state
     * is logged as invalid.
     */
    fun appear(context: Context) {
        if (lifecycleState == LifecycleState.ACTIVE) {
            if (appearanceState == AppearanceState.DISAPPEARED) {
                Tlog.trace(TAG, CATEGORY, "Appearing element.", "Tag" to tag, "ViewExists" to (view != null))
                appear(context) {
                    updateAppearanceState(AppearanceState.APPEARED)

                    // The view is made visible only after the state is recorded and only if the
                    // current orientation allows it. An element hidden for this orientation
                    // therefore counts as appeared but keeps its earlier visibility.
                    if (appearanceState == AppearanceState.APPEARED && isVisibleForOrientation(context)) {
                        view?.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            logInvalidState("Appear")
        }
    }

    /**
     * The failure is recorded on the show failure relay first, whatever the element's state.
     */
    fun onShowFailed(error: Throwable) {
        stateStore.showFailureMap.fetchOrCreate(adId).accept(tag)
        // A mandatory failure leaves this element's states untouched and reports a show failure
        // for the whole ad, with the error message appended. A non-mandatory failure takes down
        // only this element.
        if (mandatory) {
            Tlog.error(TAG, CATEGORY, "Mandatory element show failure was called. Ad will be dismissed.", error, "Tag" to tag)
            val message = "Mandatory element failed to be shown. ${error.message}"
            Tlog.trace(TAG, LogTag.T_SHOW, "Triggering ad show failure")
            adStateNotifier.failedRelay.accept(AdShowFailureEvent(adId, message))
        } else {
            Tlog.warn(TAG, CATEGORY, "Element show failure was invoked. The element will be destroyed.")
            updateAppearanceState(AppearanceState.DISAPPEARED)
            // A repeated failure on an element that is already destroyed only logs an invalid
            // state, so disappear is not run a second time.
            if (lifecycleState != LifecycleState.DESTROYED) {
                // disappear() runs while the view is still attached, before the reference is cleared.
                disappear()
                updateLifecycleState(LifecycleState.DESTROYED)
                view?.visibility = View.GONE
                view = null
            } else {
                logInvalidState("Destroy")
            }
        }
    }

    /**
     * Logs both states, the type and the tag. The argument names the operation that was attempted.
     */
    fun logInvalidState(state: String) {
        Tlog.warn(
            TAG,
            CATEGORY,
            "Invalid element state was found when $state method was invoked.",
            "AppearanceState" to appearanceState.name,
            "LifecycleState" to lifecycleState.name,
            "Type" to type.name,
            "Tag" to tag
        )
    }
}
