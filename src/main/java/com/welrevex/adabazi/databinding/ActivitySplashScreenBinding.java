/*
 * Gives typed access to the splash screen layout: two Lottie animation views, a logo image, a
 * slogan text and two guidelines, with the root itself also exposed as SplashColor. inflate builds
 * R.layout.activity_splash_screen and passes the result to bind. bind checks each child id in turn
 * and throws, naming the first one missing, so a returned binding holds no null fields.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welrevex.adabazi.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView SplashAnimation;

  /**
   * This is the same object as rootView. bind sets it from the cast root rather than finding it by
   * id.
   */
  @NonNull
  public final ConstraintLayout SplashColor;

  @NonNull
  public final LottieAnimationView SplashLogoAnim;

  @NonNull
  public final ImageView SplashLogoPic;

  @NonNull
  public final TextView SplashSlogan;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView SplashAnimation, @NonNull ConstraintLayout SplashColor,
      @NonNull LottieAnimationView SplashLogoAnim, @NonNull ImageView SplashLogoPic,
      @NonNull TextView SplashSlogan, @NonNull Guideline guideline,
      @NonNull Guideline guideline1) {
    this.rootView = rootView;
    this.SplashAnimation = SplashAnimation;
    this.SplashColor = SplashColor;
    this.SplashLogoAnim = SplashLogoAnim;
    this.SplashLogoPic = SplashLogoPic;
    this.SplashSlogan = SplashSlogan;
    this.guideline = guideline;
    this.guideline1 = guideline1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new view rather than the parent. Attaching is done by
    // addView only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.SplashAnimation;
      LottieAnimationView SplashAnimation = ViewBindings.findChildViewById(rootView, id);
      if (SplashAnimation == null) {
        break missingId;
      }

      // No lookup or null check is done here, and id keeps its previous value. A root that is not
      // a ConstraintLayout fails at this cast with ClassCastException, before the remaining
      // lookups run.
      ConstraintLayout SplashColor = (ConstraintLayout) rootView;

      id = R.id.SplashLogoAnim;
      LottieAnimationView SplashLogoAnim = ViewBindings.findChildViewById(rootView, id);
      if (SplashLogoAnim == null) {
        break missingId;
      }

      id = R.id.SplashLogoPic;
      ImageView SplashLogoPic = ViewBindings.findChildViewById(rootView, id);
      if (SplashLogoPic == null) {
        break missingId;
      }

      id = R.id.SplashSlogan;
      TextView SplashSlogan = ViewBindings.findChildViewById(rootView, id);
      if (SplashSlogan == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, SplashAnimation,
          SplashColor, SplashLogoAnim, SplashLogoPic, SplashSlogan, guideline, guideline1);
    }
    // id holds the id of the lookup that returned null. The SplashColor step never sets id, so it
    // can never be the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
