/*
 * Holds typed references to the views of the activity_omen layout, so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, and a caller can also pass an
 * already inflated view straight to bind. bind looks up each of the sixteen required child views
 * by id. Once every one is found, it builds an instance whose final fields keep those views for
 * its lifetime. If a view is missing, bind throws a NullPointerException naming the first missing
 * id instead.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welrevex.adabazi.R;

import ir.tapsell.mediation.ad.views.banner.BannerContainer;

/**
 * Every public field is final and non-null once constructed. The only constructor is private, and
 * bind reaches it only after every lookup has succeeded.
 */
public final class ActivityOmenBinding implements ViewBinding {
  /**
   * This is the top view of the layout, the same object handed to bind, kept private and exposed
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView OmanLoading;

  @NonNull
  public final TextView OmanText;

  @NonNull
  public final CardView OmenAdiveryContainer;

  @NonNull
  public final Button OmenAgain;

  @NonNull
  public final LottieAnimationView OmenAnimation;

  @NonNull
  public final TextView OmenContent;

  @NonNull
  public final NestedScrollView OmenContentHolder;

  @NonNull
  public final CardView OmenContinue;

  @NonNull
  public final Button OmenShare;

  @NonNull
  public final TextView OmenTranslation;

  @NonNull
  public final BannerContainer bannerContainerView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  /**
   * Being private, this constructor can only be reached from bind, so no instance can be built
   * with a null or unchecked view.
   */
  private ActivityOmenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView OmanLoading,
      @NonNull TextView OmanText, @NonNull CardView OmenAdiveryContainer, @NonNull Button OmenAgain,
      @NonNull LottieAnimationView OmenAnimation, @NonNull TextView OmenContent,
      @NonNull NestedScrollView OmenContentHolder, @NonNull CardView OmenContinue,
      @NonNull Button OmenShare, @NonNull TextView OmenTranslation,
      @NonNull BannerContainer bannerContainerView, @NonNull Guideline guideline,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull TextView textView, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.OmanLoading = OmanLoading;
    this.OmanText = OmanText;
    this.OmenAdiveryContainer = OmenAdiveryContainer;
    this.OmenAgain = OmenAgain;
    this.OmenAnimation = OmenAnimation;
    this.OmenContent = OmenContent;
    this.OmenContentHolder = OmenContentHolder;
    this.OmenContinue = OmenContinue;
    this.OmenShare = OmenShare;
    this.OmenTranslation = OmenTranslation;
    this.bannerContainerView = bannerContainerView;
    this.guideline = guideline;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.textView = textView;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, already typed as ConstraintLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityOmenBinding inflate(@NonNull LayoutInflater inflater) {
    // A shorthand with no parent and no attachment, so the inflated root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOmenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for root from
    // parent, while leaving the attaching to the next step.
    View root = inflater.inflate(R.layout.activity_omen, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view throws only after root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOmenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in the fixed order below, so when several views are missing the exception
    // names the earliest one. For example, if both OmenShare and textView are absent, id stops at
    // OmenShare.
    missingId: {
      id = R.id.OmanLoading;
      // findChildViewById searches beneath rootView and yields null when no view there carries the
      // id.
      TextView OmanLoading = ViewBindings.findChildViewById(rootView, id);
      if (OmanLoading == null) {
        break missingId;
      }

      id = R.id.OmanText;
      TextView OmanText = ViewBindings.findChildViewById(rootView, id);
      if (OmanText == null) {
        break missingId;
      }

      id = R.id.OmenAdiveryContainer;
      CardView OmenAdiveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (OmenAdiveryContainer == null) {
        break missingId;
      }

      id = R.id.OmenAgain;
      Button OmenAgain = ViewBindings.findChildViewById(rootView, id);
      if (OmenAgain == null) {
        break missingId;
      }

      id = R.id.OmenAnimation;
      LottieAnimationView OmenAnimation = ViewBindings.findChildViewById(rootView, id);
      if (OmenAnimation == null) {
        break missingId;
      }

      id = R.id.OmenContent;
      TextView OmenContent = ViewBindings.findChildViewById(rootView, id);
      if (OmenContent == null) {
        break missingId;
      }

      id = R.id.OmenContentHolder;
      NestedScrollView OmenContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (OmenContentHolder == null) {
        break missingId;
      }

      id = R.id.OmenContinue;
      CardView OmenContinue = ViewBindings.findChildViewById(rootView, id);
      if (OmenContinue == null) {
        break missingId;
      }

      id = R.id.OmenShare;
      Button OmenShare = ViewBindings.findChildViewById(rootView, id);
      if (OmenShare == null) {
        break missingId;
      }

      id = R.id.OmenTranslation;
      TextView OmenTranslation = ViewBindings.findChildViewById(rootView, id);
      if (OmenTranslation == null) {
        break missingId;
      }

      id = R.id.bannerContainerView;
      BannerContainer bannerContainerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainerView == null) {
        break missingId;
      }

      // The guidelines are required like any other view, so removing one from the layout makes
      // bind throw.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // This line is reached only when all sixteen lookups returned non-null. Argument order must
      // match the constructor, because many arguments share a type: swapping OmanText and
      // OmenContent would still compile but would wire the wrong views.
      return new ActivityOmenBinding((ConstraintLayout) rootView, OmanLoading, OmanText,
          OmenAdiveryContainer, OmenAgain, OmenAnimation, OmenContent, OmenContentHolder,
          OmenContinue, OmenShare, OmenTranslation, bannerContainerView, guideline, guidelineEnd,
          guidelineStart, textView, textView1);
    }
    // Turns the id into its full resource name, e.g. "com.welrevex.adabazi:id/OmenShare", so the
    // message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the id of the lookup that failed, because each step assigns id before
    // searching.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
