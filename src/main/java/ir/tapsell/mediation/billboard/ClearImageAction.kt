/*
 * No-argument callback that calls clearImage on its one ImageView.
 */
package ir.tapsell.mediation.billboard

import android.widget.ImageView

class ClearImageAction(private val view: ImageView) : () -> Unit {
	override fun invoke() {
		view.clearImage()
	}
}
