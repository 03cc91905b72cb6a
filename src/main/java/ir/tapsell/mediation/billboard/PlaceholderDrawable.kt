/*
 * Shows a placeholder drawable as a view's foreground. setPlaceholder builds a circular,
 * bouncing-dots or icon drawable, applies its color, optional background and optional size, then
 * centers it through CenteredDrawableWrapper. resolveSize turns a DimensionSize into a packed
 * size, where AUTO means the drawable keeps its default.
 */
package ir.tapsell.mediation.billboard

import android.graphics.Color
import android.view.View
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize

fun View.setPlaceholder(placeholder: Placeholder) {
    val drawable = when (placeholder) {
        is Placeholder.Circular -> {
            CircularDrawable().apply {
                // A missing color falls back to black, here and in the other two branches.
                val color = placeholder.color?.value ?: Color.BLACK
                this.color = color
                paint.color = color
                invalidateSelf()
                placeholder.background?.let {
                    backgroundColor = it.value
                    invalidateSelf()
                }
                placeholder.size?.let {
                    var size = it.resolveSize()
                    // AUTO keeps the drawable's own default size; either way the chosen size also
                    // sets the bounds.
                    if (size == SizeUtils.AUTO) size = initialSize
                    currentSize = size
                    setBounds(0, 0, SizeUtils.width(currentSize), SizeUtils.height(currentSize))
                    invalidateSelf()
                }
            }
        }
        is Placeholder.Dots -> {
            BouncingDotsDrawable().apply {
                val color = placeholder.color?.value ?: Color.BLACK
                paint.color = color
                invalidateSelf()
                placeholder.background?.let {
                    backgroundColor = it.value
                    invalidateSelf()
                }
                placeholder.size?.let {
                    var size = it.resolveSize()
                    if (size == SizeUtils.AUTO) size = this.size
                    currentSize = size
                    setBounds(0, 0, SizeUtils.width(currentSize), SizeUtils.height(currentSize))
                    invalidateSelf()
                }
            }
        }
        is Placeholder.Icon -> {
            BackgroundDrawableWrapper(context, placeholder.iconName).apply {
                val color = placeholder.color?.value ?: Color.BLACK
                // mutate gives this drawable its own state, so the tint does not reach other
                // drawables loaded from the same resource.
                backgroundDrawable.mutate()
                backgroundDrawable.setTint(color)
                invalidateSelf()
                placeholder.background?.let {
                    backgroundColor = it.value
                    invalidateSelf()
                }
                placeholder.size?.let {
                    var size = it.resolveSize()
                    if (size == SizeUtils.AUTO) size = allSize
                    currentSize = size
                    setBounds(0, 0, SizeUtils.width(currentSize), SizeUtils.height(currentSize))
                    invalidateSelf()
                }
            }
        }
    }
    foreground = CenteredDrawableWrapper(drawable)
}

fun View.removePlaceholder() {
    // Clears only a foreground set by setPlaceholder and leaves any other foreground in place.
    if (foreground is CenteredDrawableWrapper) {
        foreground = null
    }
}

/**
 * Only Exact sizes resolve, with the same converted value for width and height, giving a square:
 * Exact v packs (n, n) with n = SizeConverter.toInt(v). Match-parent, wrap-content and percentage
 * sizes give AUTO.
 */
fun DimensionSize.resolveSize(): Long {
    return when (this) {
        is DimensionSize.Exact ->
            SizeUtils.pack(SizeConverter.toInt(value), SizeConverter.toInt(value))
        DimensionSize.MatchParent,
        DimensionSize.WrapContent,
        is DimensionSize.Percentage ->
            SizeUtils.AUTO
    }
}
