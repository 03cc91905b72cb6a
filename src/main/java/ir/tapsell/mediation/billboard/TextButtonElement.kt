/*
 * Renders a billboard text button: createView builds an Android Button styled from the constructor
 * values and subscribes it to this ad's playback-progress relay, creating that relay if absent.
 * When the text contains "%s", the label stays empty until progress arrives, and each update then
 * replaces every "%s" with the remaining whole seconds in Persian digits. Construction registers
 * the element with billboardComponent, and progressNotifier must be assigned before createView
 * runs.
 */
package ir.tapsell.mediation.billboard

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.core.LogTag
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.utils.common.rx.PublishRelay
import ir.tapsell.core.utils.common.rx.justDo
import ir.tapsell.core.utils.common.seconds
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.animation.AnimationRunner
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.utils.media.Player
import java.util.Locale

internal class TextButtonElement(adId: String,
                        size: Size,
                        position: Position,
                        visibility: Visibility,
                        tag: String,
                        appearTime: TriggerTime,
                        time: TriggerTime?,
                        shouldRewind: Boolean,
                        onClick: OnClick,
                        appearAnimations: List<Animation>,
                        val text: String,
                        val textColor: Int,
                        val textFontName: String,
                        val textSize: DimensionSize?,
                        val textAlignment: HorizontalAlignment,
                        val maxLines: Int,
                        val backgroundColor: Int,
                        val compact: Boolean,
                        val ellipsize: EllipsizeMode?,
                        val shape: Shape?,
                        val isBold: Boolean) : BillboardElement(BillboardElement.ElementType.Button, tag, adId, size, position, visibility, appearTime, time, shouldRewind, onClick, appearAnimations) {
    init {
        billboardComponent.register(this)
    }

    /**
     * Holds the progress relays keyed by ad id; it is lateinit, so reading it in createView before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var progressNotifier: AdStateRelayHub

    /**
     * Reports appearance first, then starts the animations only if the view exists; with no view,
     * nothing animates.
     */
    override fun appear(ctx: Context, onAppeared: OnAppearedListener) {
        onAppeared()
        view?.let { AnimationRunner.start(it, animations) }
    }

    override fun pause() {

    }

    override fun resume() {

    }

    override fun destroy() {

    }

    override fun disappear() {

    }

    override fun createView(ctx: Context): View = Button(ctx).apply {
        setTextColor(textColor)
        setBackgroundColor(backgroundColor)
        val font: String? = textFontName

        fun createTypeFace(font: String?): Typeface {
            return Typeface.createFromAsset(ctx.assets, "fonts/${font ?: "vazir_regular"}.ttf")
        }

        // Loads fonts/<name>.ttf from assets; if that throws, logs and falls back to the
        // vazir_regular asset, whose own failure is not caught.
        typeface = try {
            createTypeFace(font)
        } catch (e: Exception) {
            Tlog.error(BillboardLogTags.tag, LogTag.T_UTILS, "Could not find a font asset with the provided name", "Name" to font)
            createTypeFace("vazir_regular")
        }
        if (isBold) setTypeface(typeface, Typeface.BOLD)
        gravity = this@TextButtonElement.textAlignment.toGravity
        maxLines = this@TextButtonElement.maxLines
        // Line height becomes 0.75 of the font's spacing plus 1 pixel, which tightens multi-line
        // labels.
        setLineSpacing(1f, .75f)
        this@TextButtonElement.ellipsize?.let {
            setEllipsize(it.truncateAt)
        }
        // Strips font padding, minimum sizes and padding so the button can shrink to fit its text.
        if (compact) {
            includeFontPadding = false
            minWidth = 0
            minHeight = 0
            minimumWidth = 0
            minimumHeight = 0
            setPadding(0, 0, 0, 0)
        }
        val textSize = this@TextButtonElement.textSize
        // Only exact sizes are applied, in sp; other size kinds keep the Button's default text
        // size.
        if (textSize is DimensionSize.Exact) {
            setTextSize(textSize.value)
        }
        // Clips the button to the outline of its shape.
        shape?.let {
            outlineProvider = ShapeOutlineProvider(this, it)
            clipToOutline = true
        }
        // Text with a placeholder is left blank here and is filled by updateCountdownText on the
        // first progress event.
        if (!hasCountdownPlaceholder(this@TextButtonElement.text)) {
            this.text = this@TextButtonElement.text
        }
        // One relay per ad; created on first subscription.
        progressNotifier.relaysByAdId
                .getOrPut(adId) { PublishRelay() }
                .justDo(onNext = { playbackProgress -> updateCountdownText(this@TextButtonElement, playbackProgress) })
    }

    override fun applyConstraints(ctx: Context, constraintSet: ConstraintSet) {
        // Not Implemented
    }

    companion object {
        private fun updateCountdownText(textElement: TextButtonElement, playbackProgress: Player.PlaybackProgress) {
            if (!hasCountdownPlaceholder(textElement.text)) {
                return
            }

            val theFarsiLocale = Locale("fa")
            // Remaining time is clamped at zero: target 5500 and current 1200 give 4300, and a
            // current past the target gives 0.
            val millisecondsLeft = if (playbackProgress.target > playbackProgress.current) {
                playbackProgress.target - playbackProgress.current
            } else {
                0L
            }
            // Integer division truncates, so 4300 ms shows 4 and anything below 1000 ms shows 0.
            val secondsLeft = millisecondsLeft / 1000
            // The fa locale makes %d print Persian digits.
            val persianSecondsLeft = String.format(theFarsiLocale, "%d", seconds(secondsLeft).time)
            // Returns quietly if the view has not been created yet or is not a Button.
            val buttonView = textElement.view as? Button ?: return

            // Every "%s" occurrence receives the same number, so "Skip in %s" becomes "Skip in "
            // followed by the Persian digit 4.
            buttonView.text = textElement.text.replace("%s", persianSecondsLeft)
        }

        private fun hasCountdownPlaceholder(text: String?): Boolean {
            return text?.contains("%s") == true
        }
    }
}
