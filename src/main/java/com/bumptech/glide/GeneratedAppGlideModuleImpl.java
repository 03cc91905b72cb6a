/*
 * Passes Glide's app-module callbacks for options, component registration and the manifest-parsing
 * choice straight to one BaseGlideModule made in the constructor, so that module's settings apply
 * to the whole app.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.welrevex.adabazi.ui.base.BaseGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's {@link BaseGlideModule}; Glide finds
 * it by this name and uses its request manager factory, which makes GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final BaseGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new BaseGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set leaves every other Glide module that Glide discovers in place; none is
    // excluded.
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    // Each call returns a new factory rather than a shared instance.
    return new GeneratedRequestManagerFactory();
  }
}
