/*
 * Shows an ad's playback progress as a billboard element. createView builds a ProgressView when
 * circular is set, otherwise a ProgressDrawView. Only the ProgressDrawView gets the track color,
 * fill, range and a live feed. That feed comes from the per-ad relay in progressNotifier and turns
 * position and duration into a percentage. appear and resume show the view, and pause hides it.
 * load, applyConstraints and destroy do nothing here. The init block's injection must run before
 * createView, because createView reads progressNotifier.
 */
package ir.tapsell.mediation.billboard

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintSet

import ir.tapsell.core.utils.common.rx.PublishRelay
import ir.tapsell.core.utils.common.rx.justDo
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick

internal class ProgressAdElement(
    tag: String,
    adId: String,
    size: Size,
    position: Position,
    visibility: Visibility,
    appearTime: TriggerTime,
    fadeTime: TriggerTime?,
    mandatory: Boolean,
    onClick: OnClick,
    private val progressColor: Int,
    private val trackColor: Int,
    private val circular: Boolean,
    private val horizontal: Boolean,
    private val fill: Boolean,
) : BillboardElement(
    type = BillboardElement.ElementType.Progress,
    tag = tag,
    adId = adId, size, position, visibility, appearTime, fadeTime, mandatory, onClick
) {
    /**
     * Set by billboardComponent.inject in init, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressNotifier: AdStateRelayHub

    init {
        billboardComponent.inject(this)
    }

    /**
     * Both casts are tried, so whichever view type createView built is shown; onAppeared is called
     * at once, even when view is null.
     */
    override fun appear(context: Context, onAppeared: () -> Unit) {
        (view as? ProgressDrawView)?.visible = true
        (view as? ProgressView)?.visible = true
        onAppeared()
    }

    /**
     * The circular branch gets only orientation and color, while the bar branch also receives
     * track color, fill, range and the progress subscription.
     */
    override fun createView(context: Context): View {
        return if (circular)
            ProgressView(context).apply {
                horizontal = this@ProgressAdElement.horizontal
                color = progressColor
            }
        else ProgressDrawView(context).apply {
            horizontal = this@ProgressAdElement.horizontal
            progressColor = this@ProgressAdElement.progressColor
            trackColor = this@ProgressAdElement.trackColor
            fill = this@ProgressAdElement.fill
            min = 0f
            // A range of 0 to 100 matches the percentage pushed below, so ProgressDrawView.update
            // turns it into a 0 to 1 fraction.
            max = 100f
            // Shows the playback position of this ad as a percentage
            progressNotifier.relaysByAdId.getOrPut(adId) { PublishRelay() }
                .justDo {
                    // getOrPut makes the first caller for an adId create the relay, which later
                    // publishers and views then share; e.g. position 4500 and duration 10000 give
                    // 45, toInt drops any fraction, and a duration of zero or less gives 0 instead
                    // of dividing.
                    this.progress = if (it.duration > 0)
                        (it.position * 100 / it.duration).toInt().toFloat() else 0f
                }
        }
    }

    /**
     * Hides the view through its own visible flag rather than View.visibility; resume turns it
     * back on.
     */
    override fun pause() {
        (view as? ProgressDrawView)?.visible = false
        (view as? ProgressView)?.visible = false
    }

    override fun load() {}

    override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {}

    override fun resume() {
        (view as? ProgressDrawView)?.visible = true
        (view as? ProgressView)?.visible = true
    }

    override fun destroy() {}
}
