/*
 * Holds typed references to the five required views of the activity_play layout, among them a
 * FragmentContainerView and a BannerContainer. Either inflate overload ends in bind, which looks
 * up the views by id in a fixed order. It builds the binding only when all five are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

import ir.tapsell.mediation.ad.views.banner.BannerContainer;

public final class ActivityPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView AdiveryContainer;

  @NonNull
  public final BannerContainer bannerContainerView;

  @NonNull
  public final FragmentContainerView navHostFragmentContainer;

  /**
   * playActivity is a ConstraintLayout found among rootView's descendants, so it is a separate
   * view from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout playActivity;

  /**
   * playCenter is kept as a plain View, so callers that need a specific type have to cast it.
   */
  @NonNull
  public final View playCenter;

  private ActivityPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView AdiveryContainer, @NonNull BannerContainer bannerContainerView,
      @NonNull FragmentContainerView navHostFragmentContainer,
      @NonNull ConstraintLayout playActivity, @NonNull View playCenter) {
    this.rootView = rootView;
    this.AdiveryContainer = AdiveryContainer;
    this.bannerContainerView = bannerContainerView;
    this.navHostFragmentContainer = navHostFragmentContainer;
    this.playActivity = playActivity;
    this.playCenter = playCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // A shorthand with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, addView is called on
    // parent, so parent must not be null.
    View root = inflater.inflate(R.layout.activity_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order runs AdiveryContainer, bannerContainerView, navHostFragmentContainer,
    // playActivity, then playCenter. If both the banner container and playCenter are missing, the
    // message names the banner container.
    missingId: {
      id = R.id.AdiveryContainer;
      CardView AdiveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (AdiveryContainer == null) {
        break missingId;
      }

      id = R.id.bannerContainerView;
      BannerContainer bannerContainerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainerView == null) {
        break missingId;
      }

      id = R.id.navHostFragmentContainer;
      FragmentContainerView navHostFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContainer == null) {
        break missingId;
      }

      id = R.id.playActivity;
      ConstraintLayout playActivity = ViewBindings.findChildViewById(rootView, id);
      if (playActivity == null) {
        break missingId;
      }

      id = R.id.playCenter;
      View playCenter = ViewBindings.findChildViewById(rootView, id);
      if (playCenter == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeed. The cast needs a
      // ConstraintLayout root and throws ClassCastException for any other type.
      return new ActivityPlayBinding((ConstraintLayout) rootView, AdiveryContainer,
          bannerContainerView, navHostFragmentContainer, playActivity, playCenter);
    }
    // id still holds the id of the failed lookup, because each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
