/*
 * Converts a Drawable to a Bitmap: a BitmapDrawable hands back its own bitmap, a VectorDrawable is
 * drawn into a new ARGB_8888 bitmap at its intrinsic size, and any other type throws
 * IllegalArgumentException.
 */
package com.welrevex.adabazi.ui.views.snowfall

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable

fun Drawable.toBitmap(): Bitmap {
    return when (this) {
        is BitmapDrawable -> bitmap
        is VectorDrawable -> toBitmap()
        else -> throw IllegalArgumentException("Unsupported drawable type")
    }
}

fun VectorDrawable.toBitmap(): Bitmap {
    val bmp = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bmp)
    // The bounds match the bitmap so that draw fills it; this also changes the drawable's own
    // bounds.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bmp
}
