/*
 * Binds the views of the fragment_boom_play layout to typed final fields so callers reach them
 * without repeated id lookups. Either inflate overload inflates the layout and hands its root to
 * bind, and a caller holding an already inflated root may call bind directly. bind looks up
 * nineteen ids in a fixed order and builds the binding only when every one is found; otherwise the
 * first missing id ends the search with a NullPointerException naming it. The object keeps no
 * state beyond these view references, and getRoot returns the root ConstraintLayout.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

/**
 * Each instance pairs one inflated view tree with references to its root and nineteen required
 * children; the fields are final, so they never change after bind.
 */
public final class FragmentBoomPlayBinding implements ViewBinding {
  /**
   * The same view object passed to bind, cast to ConstraintLayout and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView BoomPlayContent;

  @NonNull
  public final ConstraintLayout BoomPlayContentHolder;

  @NonNull
  public final TextView BoomPlayCurrentRound;

  @NonNull
  public final LinearLayout BoomPlayIndicator;

  @NonNull
  public final LinearLayout BoomPlayIndicatorHolder;

  @NonNull
  public final CardView BoomPlayNegative;

  @NonNull
  public final ImageView BoomPlayNegativeIcon;

  @NonNull
  public final TextView BoomPlayPlayerName;

  @NonNull
  public final ImageView BoomPlayStart;

  @NonNull
  public final TextView BoomPlayTimer;

  @NonNull
  public final CardView BoomPlayTrue;

  @NonNull
  public final ImageView BoomPlayTrueIcon;

  @NonNull
  public final ImageView BoomPlayVisibility;

  @NonNull
  public final CardView bannerCard;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Private so that bind is the only way to build an instance, which ensures every argument has
   * already been checked for null.
   */
  private FragmentBoomPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView BoomPlayContent, @NonNull ConstraintLayout BoomPlayContentHolder,
      @NonNull TextView BoomPlayCurrentRound, @NonNull LinearLayout BoomPlayIndicator,
      @NonNull LinearLayout BoomPlayIndicatorHolder, @NonNull CardView BoomPlayNegative,
      @NonNull ImageView BoomPlayNegativeIcon, @NonNull TextView BoomPlayPlayerName,
      @NonNull ImageView BoomPlayStart, @NonNull TextView BoomPlayTimer,
      @NonNull CardView BoomPlayTrue, @NonNull ImageView BoomPlayTrueIcon,
      @NonNull ImageView BoomPlayVisibility, @NonNull CardView bannerCard,
      @NonNull Guideline guideline, @NonNull Guideline guideline1, @NonNull Guideline guideline12,
      @NonNull ImageView ivBanner, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.BoomPlayContent = BoomPlayContent;
    this.BoomPlayContentHolder = BoomPlayContentHolder;
    this.BoomPlayCurrentRound = BoomPlayCurrentRound;
    this.BoomPlayIndicator = BoomPlayIndicator;
    this.BoomPlayIndicatorHolder = BoomPlayIndicatorHolder;
    this.BoomPlayNegative = BoomPlayNegative;
    this.BoomPlayNegativeIcon = BoomPlayNegativeIcon;
    this.BoomPlayPlayerName = BoomPlayPlayerName;
    this.BoomPlayStart = BoomPlayStart;
    this.BoomPlayTimer = BoomPlayTimer;
    this.BoomPlayTrue = BoomPlayTrue;
    this.BoomPlayTrueIcon = BoomPlayTrueIcon;
    this.BoomPlayVisibility = BoomPlayVisibility;
    this.bannerCard = bannerCard;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline12 = guideline12;
    this.ivBanner = ivBanner;
    this.linearLayout = linearLayout;
  }

  /**
   * Returns the exact root passed to bind; when inflate ran with attachToParent true, this view
   * already has the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams and the
   * returned root is attached nowhere; the caller must add it to a container itself.
   */
  @NonNull
  public static FragmentBoomPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoomPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams of the parent's type from the
    // root's layout_ attributes; false stops the inflater from attaching, leaving that to the step
    // below.
    View root = inflater.inflate(R.layout.fragment_boom_play, parent, false);
    // With attachToParent true, parent must be non-null despite its annotation, since addView is
    // called on it directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call performs fresh lookups and returns a new binding; nothing is cached between calls.
   */
  @NonNull
  public static FragmentBoomPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so if several views are absent the error names the earliest,
      // here BoomPlayContent before any other.
      id = R.id.BoomPlayContent;
      // The generic result is cast to TextView at this assignment, so a view with this id but
      // another class throws ClassCastException instead of reaching the null check.
      TextView BoomPlayContent = ViewBindings.findChildViewById(rootView, id);
      if (BoomPlayContent == null) {
        break missingId;
      }

      id = R.id.BoomPlayContentHolder;
      ConstraintLayout BoomPlayContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (BoomPlayContentHolder == null) {
        break missingId;
      }

      id = R.id.BoomPlayCurrentRound;
      TextView BoomPlayCurrentRound = ViewBindings.findChildViewById(rootView, id);
      if (BoomPlayCurrentRound == null) {
        break missingId;
      }

      id = R.id.BoomPlayIndicator;
      LinearLayout BoomPlayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (BoomPlayIndicator == null) {
        break missingId;
      }

      id = R.id.BoomPlayIndicatorHolder;
      LinearLayout BoomPlayIndicatorHolder = ViewBindings.findChildViewById(rootView, id);
      if (BoomPlayIndicatorHolder == null) {
        break missingId;
      }

      id = R.id.BoomPlayNegative;
      CardView BoomPlayNegative = ViewBindings.findChildViewById(rootView, id);
      if (BoomPlayNegative == null) {
        break missingId;
      }

      id = R.id.BoomPlayNegativeIcon;
      ImageView BoomPlayNegativeIcon = ViewBindings.findChildViewById(rootView, id);
      if (BoomPlayNegativeIcon == null) {
        break missingId;
      }

      id = R.id.BoomPlayPlayerName;
      TextView BoomPlayPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (BoomPlayPlayerName == null) {
        break missingId;
      }

      id = R.id.BoomPlayStart;
      ImageView BoomPlayStart = ViewBindings.findChildViewById(rootView, id);
      if (BoomPlayStart == null) {
        break missingId;
      }

      id = R.id.BoomPlayTimer;
      TextView BoomPlayTimer = ViewBindings.findChildViewById(rootView, id);
      if (BoomPlayTimer == null) {
        break missingId;
      }

      id = R.id.BoomPlayTrue;
      CardView BoomPlayTrue = ViewBindings.findChildViewById(rootView, id);
      if (BoomPlayTrue == null) {
        break missingId;
      }

      id = R.id.BoomPlayTrueIcon;
      ImageView BoomPlayTrueIcon = ViewBindings.findChildViewById(rootView, id);
      if (BoomPlayTrueIcon == null) {
        break missingId;
      }

      id = R.id.BoomPlayVisibility;
      ImageView BoomPlayVisibility = ViewBindings.findChildViewById(rootView, id);
      if (BoomPlayVisibility == null) {
        break missingId;
      }

      id = R.id.bannerCard;
      CardView bannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerCard == null) {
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

      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast still throws ClassCastException
      // if the layout's root is not a ConstraintLayout, even though every child was found.
      return new FragmentBoomPlayBinding((ConstraintLayout) rootView, BoomPlayContent,
          BoomPlayContentHolder, BoomPlayCurrentRound, BoomPlayIndicator, BoomPlayIndicatorHolder,
          BoomPlayNegative, BoomPlayNegativeIcon, BoomPlayPlayerName, BoomPlayStart, BoomPlayTimer,
          BoomPlayTrue, BoomPlayTrueIcon, BoomPlayVisibility, bannerCard, guideline, guideline1,
          guideline12, ivBanner, linearLayout);
    }
    // getResourceName gives the package:type/entry form. For example, a missing timer yields
    // "Missing required view with ID: com.welrevex.adabazi:id/BoomPlayTimer".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked exception, so it propagates through inflate and bind to the
    // caller without being declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
