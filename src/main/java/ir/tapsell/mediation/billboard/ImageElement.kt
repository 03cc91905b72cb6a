/*
 * Billboard element that shows a remote image from url through the injected image loader.
 * createView sets the scale type, shape clip and placeholder, then starts the load with its
 * success and error callbacks. load prefetches the url and clears any existing view.
 */
package ir.tapsell.mediation.billboard

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.animation.animate
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick

class ImageElement(
	tag: String,
	adId: String,
	size: Size,
	position: Position,
	visibility: Visibility,
	appearTime: TriggerTime,
	time: TriggerTime?,
	z: Boolean, onClick: OnClick,
	appearAnimations: List<Animation>,

	val url: String,
	val contentScale: ContentScale,
	val shape: Shape?,
	val placeholder: Placeholder?
) : BillboardElement(
	BillboardElement.ElementType.Image,
	tag, adId, size, position, visibility, appearTime, time, z, onClick, appearAnimations
) {

	/**
	 * Must be assigned before load or createView runs; both use it directly.
	 */
	lateinit var imageLoader: ImageLoader2

	init {
		billboardComponent.register(this)
	}

	override fun load() {
		// Warms the loader's cache for url; clearImage runs only if a view already exists.
		imageLoader.prefetch(url)
		view?.clearImage()
	}

	override fun createView(context: Context): View {
		val imageView = ImageView(context)
		// The when covers all three ContentScale values, e.g. CENTER_CROP maps to
		// ImageView.ScaleType.CENTER_CROP.
		imageView.scaleType = when (contentScale) {
			ContentScale.FIT_XY -> ImageView.ScaleType.FIT_XY
			ContentScale.FIT_CENTER -> ImageView.ScaleType.FIT_CENTER
			ContentScale.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
		}

		shape?.let {
			imageView.outlineProvider = ShapeOutlineProvider(imageView, it)
			imageView.clipToOutline = true
		}

		// Set before the load starts, so it shows while the download is pending.
		placeholder?.let {
			imageView.applyPlaceholder(placeholder)
		}
		val onSuccess = ClearImageAction(imageView)

		// On failure, the handler reports the element's show as failed and clears the view.
		val onError = ImageErrorHandler(this, imageView)
		imageLoader.loadInto(imageView, url, onSuccess, onError)

		return imageView
	}

	override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {
	}

	override fun appear(context: Context, onAppeared: OnAppearedListener) {
		onAppeared()
		view?.let { animate(view = it, animations = animations) }
	}

	override fun pause() {
	}

	override fun resume() {
	}

	override fun destroy() {
	}
}
