// Stand-ins for the Tapsell SDK billboard's drawing and timing types missing from the copy:
// LayoutDrawHelper lays elements out in a page's ConstraintLayout (view, size, position, click);
// AdDisplayManager draws a page's elements (or binds them to a native ad's own views), schedules
// their appearance and disappearance at their trigger times and redraws them after the activity is
// made again; DelayedTaskScheduler keeps the pending timed tasks by id (paused ones with their
// remaining delay) and runs them on the UI thread; PageAd is the ad a native ad's page is shown as;
// RectangleElement is a filled shape.
package ir.tapsell.mediation.billboard

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.core.internal.TapsellExecutor
import ir.tapsell.core.internal.uiExecutor
import ir.tapsell.core.utils.common.Time
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.animation.animate
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.ElementLifecycleTimer
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import java.util.concurrent.ConcurrentHashMap

internal class LayoutDrawHelper(private val context: Context, private val timingScheduler: ElementLifecycleTimer) {

    /** Each element's view is added to [layout], hidden until the element appears. */
    fun drawElements(layout: ConstraintLayout, elements: List<BillboardElement>) {
        for (element in elements) {
            element.view?.let { (it.parent as? ViewGroup)?.removeView(it) }
            val view = element.createView(layout.context)
            element.view = view
            if (view != null) {
                view.id = element.tagId
                view.visibility = if (element.appearanceState == BillboardElement.AppearanceState.APPEARED &&
                    element.isVisibleForOrientation(layout.context)) View.VISIBLE else View.INVISIBLE
                layout.addView(view)
                val set = ConstraintSet()
                set.clone(layout)
                constrain(set, view.id, element.currentSize(), element.position, layout.context)
                element.applyConstraints(layout.context, set)
                set.applyTo(layout)
            }
            element.attachClickListener(layout.context)
            element.load()
        }
    }

    private fun constrain(set: ConstraintSet, id: Int, size: Size, position: Position, context: Context) {
        val parent = ConstraintSet.PARENT_ID
        dimension(size.width, context)?.let { set.constrainWidth(id, it) }
        dimension(size.height, context)?.let { set.constrainHeight(id, it) }
        (size.width as? DimensionSize.Percentage)?.let { set.constrainPercentWidth(id, it.value / 100f) }
        (size.height as? DimensionSize.Percentage)?.let { set.constrainPercentHeight(id, it.value / 100f) }
        set.connect(id, ConstraintSet.START, parent, ConstraintSet.START, DpConverter.toPx(position.marginStart, context))
        set.connect(id, ConstraintSet.END, parent, ConstraintSet.END, DpConverter.toPx(position.marginEnd, context))
        set.connect(id, ConstraintSet.TOP, parent, ConstraintSet.TOP, DpConverter.toPx(position.marginTop, context))
        set.connect(id, ConstraintSet.BOTTOM, parent, ConstraintSet.BOTTOM, DpConverter.toPx(position.marginBottom, context))
        set.setHorizontalBias(id, bias(position.horizontal))
        set.setVerticalBias(id, bias(position.vertical))
    }

    private fun dimension(size: DimensionSize, context: Context): Int? = when (size) {
        is DimensionSize.Exact -> DpConverter.toPx(size.value.toInt(), context)
        DimensionSize.MatchParent, is DimensionSize.Percentage -> ConstraintSet.MATCH_CONSTRAINT
        DimensionSize.WrapContent -> ConstraintSet.WRAP_CONTENT
    }

    private fun bias(alignment: Position.Alignment) = when (alignment) {
        Position.Alignment.START -> 0f
        Position.Alignment.CENTER -> 0.5f
        Position.Alignment.END -> 1f
    }
}

internal class AdDisplayManager(private val adStateNotifier: AdStateNotifier, private val adViewRegistry: AdViewRegistry) {
    private val component get() = CoreComponentHolder.coreComponent
    private val drawHelper get() = BillboardComponentImpl().layoutDrawHelper()

    /** A page's elements drawn into [layout]; with no layout (a native ad) they fill the views already bound to them. */
    fun displayElements(layout: ConstraintLayout?, elements: List<BillboardElement>) {
        if (layout != null) drawHelper.drawElements(layout, elements)
        else elements.forEach { bind(it) }
    }

    /** The page drawn again into a new layout (its activity was made again); appeared elements stay shown. */
    fun refreshElements(layout: ConstraintLayout, elements: List<BillboardElement>) {
        layout.removeAllViews()
        drawHelper.drawElements(layout, elements)
    }

    /** Each element appears at its appear time and, if it has one, disappears at its disappear time. */
    fun startElements(page: AdPageSet.Page) {
        val scheduler = TimingSchedulerProvider.provide()
        val context = component.context()
        for (element in page.elements) {
            val base = TriggerScheduler.Base.Element(element.tag)
            scheduler.schedule(element.appearTime, page.adId, base, Runnable { element.appear(element.view?.context ?: context) })
            element.disappearTime?.let { scheduler.schedule(it, page.adId, base, Runnable { disappear(element) }) }
        }
    }

    fun disappear(element: BillboardElement) {
        if (element.lifecycleState != BillboardElement.LifecycleState.ACTIVE ||
            element.appearanceState != BillboardElement.AppearanceState.APPEARED) return element.logInvalidState("Disappear")
        element.disappear()
        element.updateAppearanceState(BillboardElement.AppearanceState.DISAPPEARED)
        element.view?.visibility = View.INVISIBLE
    }

    /** A native ad's slot: a text or image view takes the element's content, a frame holds the element's own view. */
    private fun bind(element: BillboardElement) {
        val slot = element.view ?: return
        when {
            slot is TextView && element is TextButtonElement -> slot.text = element.text
            slot is ImageView && element is ImageElement -> element.imageLoader.loadInto(slot, element.url, ClearImageAction(slot), ImageErrorHandler(element, slot))
            slot is ImageView && element is IconElement -> slot.setImageDrawable(ResourceDrawables.drawable(slot.context, element.name))
            slot is ViewGroup -> element.createView(slot.context)?.let {
                slot.removeAllViews()
                slot.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                element.view = it
            }
        }
        element.attachClickListener(slot.context)
        element.load()
    }
}

/** Timed tasks by id; a task runs once, on the UI thread, unless it is cancelled (or paused) first. */
internal class DelayedTaskScheduler {
    val executor = TapsellExecutor("BillboardTiming")
    val scheduler: TapsellExecutor get() = executor
    val scheduledTasks: MutableMap<String, ScheduledTask> = ConcurrentHashMap()
    val tasks: MutableMap<String, ScheduledTask> get() = scheduledTasks
    val pausedTasks: MutableMap<String, PausedTask> = ConcurrentHashMap()

    fun cancel(id: String) {
        scheduledTasks.remove(id)?.let { executor.remove(it.task) }
        pausedTasks.remove(id)
    }

    open class ScheduledTask(val task: Runnable, val startTime: Time, val delay: Time)
    class ScheduledTaskEntry(task: Runnable, startTime: Time, delay: Time) : ScheduledTask(task, startTime, delay)
    class PausedTask(val task: Runnable, val remainingDelay: Time)
}

internal class SchedulerTaskRunnable(private val scheduler: DelayedTaskScheduler, private val id: String) : () -> Unit {
    override fun invoke() {
        val entry = scheduler.scheduledTasks.remove(id) ?: return
        uiExecutor { entry.task.run() }
    }
}

internal typealias RunScheduledTask = SchedulerTaskRunnable

/** A native ad's page: its views are the native template's, so there is no layout to attach. */
internal class PageAd(ad: AdPageSet, container: FrameLayout) : BillboardAd(ad, container) {
    override fun attachLayout(context: Context) {}
    override fun show(context: Context) = draw()
    override fun dismiss() = adStateNotifier.notifyDismiss(ad.id)
}

internal class RectangleElement(
    tag: String,
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearTime: TriggerTime,
    hideTime: TriggerTime?,
    mandatory: Boolean,
    eventHandlers: OnClick,
    animations: List<Animation>,
    private val fillColor: Int,
    private val shape: Shape?
) : BillboardElement(ElementType.Rectangle, tag, adId, size, position, visibility, appearTime, hideTime, mandatory, eventHandlers, animations) {
    override fun createView(context: Context): View = View(context).apply {
        setBackgroundColor(fillColor)
        shape?.let {
            outlineProvider = ShapeOutlineProvider(this, it)
            clipToOutline = true
        }
    }

    override fun applyConstraints(context: Context, constraints: ConstraintSet) {}

    override fun appear(context: Context, onAppeared: () -> Unit) {
        onAppeared()
        view?.let { animate(it, animations) }
    }

    override fun resume() {}
    override fun pause() {}
    override fun destroy() {}
}

/** A drawn page starts: its elements' appear and disappear times, and its completion. */
internal fun AdPageSet.Page.startElements() {
    displayController.startElements(this)
    scheduleComplete()
}
