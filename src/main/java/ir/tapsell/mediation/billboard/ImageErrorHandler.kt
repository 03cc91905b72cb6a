/*
 * Load-failure callback: it reports a TapsellException through the element's onShowFailed, then
 * clears the view's image.
 */
package ir.tapsell.mediation.billboard

import android.widget.ImageView
import ir.tapsell.core.internal.TapsellException

class ImageErrorHandler(private val element: ImageElement, private val view: ImageView) :
	(Throwable) -> Unit {
	override fun invoke(error: Throwable) {
		element.onShowFailed(TapsellException("Element image could not be downloaded."))
		view.clearImage()
	}
}
