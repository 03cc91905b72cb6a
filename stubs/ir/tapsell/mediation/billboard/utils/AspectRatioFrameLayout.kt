// Stand-in for the Tapsell SDK's ir.tapsell.mediation.billboard.utils.AspectRatioFrameLayout (missing
// from the copy): a frame that sizes itself to the video's aspect ratio within the space it is
// given, as the resize mode says (FIT keeps it inside, FILL takes all the space, ZOOM covers it).
package ir.tapsell.mediation.billboard.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import ir.tapsell.mediation.billboard.ResizeMode

class AspectRatioFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun interface AspectRatioListener {
        fun onAspectRatioUpdated(targetAspectRatio: Float, naturalAspectRatio: Float, aspectRatioMismatch: Boolean)
    }

    private var aspectRatio = 0f
    private var resizeMode = ResizeMode.FIT
    private var listener: AspectRatioListener? = null

    fun setAspectRatio(ratio: Float) {
        if (ratio != aspectRatio) {
            aspectRatio = ratio
            requestLayout()
        }
    }

    fun setAspectRatioListener(listener: AspectRatioListener?) {
        this.listener = listener
    }

    fun setResizeMode(mode: ResizeMode) {
        if (mode != resizeMode) {
            resizeMode = mode
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (aspectRatio <= 0f || resizeMode == ResizeMode.FILL) return
        var width = measuredWidth
        var height = measuredHeight
        if (width == 0 || height == 0) return
        val viewRatio = width.toFloat() / height
        val mismatch = aspectRatio / viewRatio - 1
        listener?.onAspectRatioUpdated(aspectRatio, viewRatio, mismatch != 0f)
        when (resizeMode) {
            ResizeMode.FIXED_WIDTH -> height = (width / aspectRatio).toInt()
            ResizeMode.FIXED_HEIGHT -> width = (height * aspectRatio).toInt()
            ResizeMode.ZOOM -> if (mismatch > 0) width = (height * aspectRatio).toInt() else height = (width / aspectRatio).toInt()
            else -> if (mismatch > 0) height = (width / aspectRatio).toInt() else width = (height * aspectRatio).toInt()
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    }
}
