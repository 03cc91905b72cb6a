/*
 * Billboard element that shows a drawable from local resources, looked up by name, in a tinted,
 * colored and optionally shape-clipped ImageView. It loads nothing and needs no lifecycle work.
 * Construction registers the element and subscribes to mutations of its ad. Each mutation then
 * flips the view between the primary and the fallback drawable.
 */
package ir.tapsell.mediation.billboard

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.animation.animate
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick

class IconElement(
	tag: String,
	adId: String,
	size: Size,
	position: Position,
	visibility: Visibility,
	appearTime: TriggerTime,
	time: TriggerTime?,
	z: Boolean,
	onClick: OnClick,
	appearAnimations: List<Animation>,

	val name: String,
	val fallbackIconName: String?,
	val tintColor: Int,
	val backgroundColor: Int,
	val shape: Shape?
) : BillboardElement(
	BillboardElement.ElementType.Icon, tag, adId, size, position, visibility, appearTime, time, z,
	onClick, appearAnimations
) {
	/**
	 * Starts false, so the first mutation shows the fallback icon and the second shows the primary
	 * one again.
	 */
	private var showPrimary = false

	/**
	 * The init block reads this right after register, so it must be assigned by then or the
	 * subscribe call throws.
	 */
	internal lateinit var mutationNotifier: MutationNotifier

	init {
		billboardComponent.register(this)

		// each mutation of the ad swaps between the primary and the fallback icon
		mutationNotifier.subscribe(adId) {
			// With no fallback name, mutations change nothing and the flag never flips.
			if (fallbackIconName != null) {
				(view as ImageView).let { imageView ->
					if (showPrimary) {
						imageView.setImageDrawable(ResourceDrawables.drawable(imageView.context, name))
					} else {
						imageView.setImageDrawable(
							ResourceDrawables.drawable(
								imageView.context,
								fallbackIconName
							)
						)
					}
				}
				showPrimary = !showPrimary
			}
		}
	}

	override fun load() {
	}

	override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {
		view?.let {
			// Only elevation is set; the constraint set is left untouched, so the icon is drawn
			// above lower siblings.
			it.elevation = 24f
		}
	}

	override fun createView(context: Context): View {
		val imageView = ImageView(context)
		// The color filter tints the drawable, while the background color fills the view behind
		// it.
		imageView.setColorFilter(tintColor)
		imageView.setImageDrawable(ResourceDrawables.drawable(context, name))
		imageView.setBackgroundColor(backgroundColor)
		shape?.let {
			imageView.outlineProvider = ShapeOutlineProvider(imageView, it)
			imageView.clipToOutline = true
		}
		return imageView
	}

	override fun appear(context: Context, onAppeared: OnAppearedListener) {
		// The listener is told at once, before the animations start, so it never waits for them to
		// finish.
		onAppeared()
		view?.let { animate(it, animations) }
	}

	override fun pause() {
	}

	override fun resume() {
	}

	override fun destroy() {
	}
}
