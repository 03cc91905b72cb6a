package com.welrevex.adabazi.ui.base;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options class that Glide's annotation processor generates for the app module
 * (no option extensions are declared).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
