/*
 * Builds and shows a custom toast entirely in its constructor, so creating an instance is the
 * whole call.
 */
package com.welrevex.adabazi.utils

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.Toast
import com.welrevex.adabazi.databinding.LayoutToasterBinding

/**
 * Shows a long toast of layout_toaster with the message on a card of the given colour
 * ("#27cad6" for information, "#e77823" for a warning).
 */
class Toaster(context: Context, message: String, colorHex: String) {
    init {
        val binding = LayoutToasterBinding.inflate(LayoutInflater.from(context))
        // Color.parseColor throws IllegalArgumentException for a string it can't parse, before any
        // toast is shown.
        binding.ToasterHolder.setCardBackgroundColor(Color.parseColor(colorHex))
        binding.ToasterMessage.text = message
        val toast = Toast(context)
        toast.duration = Toast.LENGTH_LONG
        @Suppress("DEPRECATION")
        toast.view = binding.root
        toast.show()
    }
}
