/*
 * Gives callers a Glide request manager for a context, cast to GlideRequests. The private
 * constructor keeps the class static-only.
 */
package com.welrevex.adabazi.ui.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * The entry point that Glide's annotation processor generates for {@link BaseGlideModule}:
 * requests made through it are {@link GlideRequests}.
 */
public final class GlideApp {
  private GlideApp() {
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }
}
