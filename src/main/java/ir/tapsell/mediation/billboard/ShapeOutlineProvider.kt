/*
 * Gives a view the outline that matches its Shape; the platform uses this outline for elevation
 * shadows and clipping. Width and height come from the view passed to the constructor, not from
 * the view passed to getOutline.
 */
package ir.tapsell.mediation.billboard

import android.graphics.Outline
import android.graphics.Path
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import kotlin.math.min

class ShapeOutlineProvider(
  private val view: View, private val shape: Shape
) : ViewOutlineProvider() {

  override fun getOutline(view: View, outline: Outline) {
    when (shape) {
      is Shape.Rounded -> {
        val path = Path()
        val w = this.view.width.toFloat()
        val h = this.view.height.toFloat()

        val roundTl = shape.topLeftRadius.toFloat()
        val roundTr = shape.topRightRadius.toFloat()
        val roundBr = shape.bottomRightRadius.toFloat()
        val roundBl = shape.bottomLeftRadius.toFloat()

        // Each corner takes its radius as an x,y pair, in the order top-left, top-right,
        // bottom-right, bottom-left.
        path.addRoundRect(
          0f,
          0f,
          w,
          h,
          floatArrayOf(
            roundTl,
            roundTl,
            roundTr,
            roundTr,
            roundBr,
            roundBr,
            roundBl,
            roundBl
          ),
          Path.Direction.CW
        )

        // On API 30 and up the path is set with setPath; older versions get setConvexPath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          outline.setPath(path)
        } else {
          outline.setConvexPath(path)
        }
      }

      is Shape.AllRounded -> {
        outline.setRoundRect(0, 0, this.view.width, this.view.height, shape.radius.toFloat())
      }

      is Shape.Circle -> {
        // The circle sits at the top-left corner, so a 200x100 view gets a 100x100 circle at its
        // left edge.
        val size = min(this.view.width, this.view.height)
        outline.setOval(0, 0, size, size)
      }
      // No outline is set, and the outline passed in is left as it is.
      Shape.None -> {}
    }
  }
}
