package com.welrevex.adabazi.ui.base

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * The app's Glide module: GlideApp, GlideRequests and GlideRequest are generated for it (written
 * by hand here, as no annotation processor runs). It keeps Glide's defaults.
 */
@GlideModule
class BaseGlideModule : AppGlideModule()
