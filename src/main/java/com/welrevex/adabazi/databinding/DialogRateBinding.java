/*
 * Inflates dialog_rate, or wraps a view already inflated from it, and exposes fifteen required
 * children: six ImageViews, one EditText, five TextViews, two inner ConstraintLayouts and a
 * LinearLayout. Both inflate overloads return bind's result. bind searches the ids in field
 * declaration order, where every capitalised Rate id comes before the lowercase ones, and throws a
 * NullPointerException naming the first absent view. Nothing is set up beyond the lookups, so
 * every field is a reference into the view tree that getRoot returns.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * RateBadStar, RateExcellentStar, RateGoodStar, RateNotBadStar and RateVeryBadStar are five
   * separate ImageViews, declared and looked up alphabetically by id.
   */
  @NonNull
  public final ImageView RateBadStar;

  /**
   * The only editable child. Its type is enforced when bind assigns the lookup result, so a
   * non-EditText under this id throws ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final EditText RateComment;

  @NonNull
  public final ImageView RateExcellentStar;

  @NonNull
  public final ImageView RateGoodStar;

  @NonNull
  public final ImageView RateImageState;

  @NonNull
  public final TextView RateLater;

  @NonNull
  public final TextView RateMarketText;

  @NonNull
  public final ImageView RateNotBadStar;

  @NonNull
  public final TextView RateSubmit;

  @NonNull
  public final TextView RateTextState;

  @NonNull
  public final ImageView RateVeryBadStar;

  /**
   * constraintLayout and constraintLayout1 are two distinct children, and neither is the private
   * root, though all three are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView rateTitleText;

  /**
   * Private, so instances come only from bind, which passes the views in the same order as these
   * parameters.
   */
  private DialogRateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView RateBadStar,
      @NonNull EditText RateComment, @NonNull ImageView RateExcellentStar,
      @NonNull ImageView RateGoodStar, @NonNull ImageView RateImageState,
      @NonNull TextView RateLater, @NonNull TextView RateMarketText,
      @NonNull ImageView RateNotBadStar, @NonNull TextView RateSubmit,
      @NonNull TextView RateTextState, @NonNull ImageView RateVeryBadStar,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout1,
      @NonNull LinearLayout linearLayout, @NonNull TextView rateTitleText) {
    this.rootView = rootView;
    this.RateBadStar = RateBadStar;
    this.RateComment = RateComment;
    this.RateExcellentStar = RateExcellentStar;
    this.RateGoodStar = RateGoodStar;
    this.RateImageState = RateImageState;
    this.RateLater = RateLater;
    this.RateMarketText = RateMarketText;
    this.RateNotBadStar = RateNotBadStar;
    this.RateSubmit = RateSubmit;
    this.RateTextState = RateTextState;
    this.RateVeryBadStar = RateVeryBadStar;
    this.constraintLayout = constraintLayout;
    this.constraintLayout1 = constraintLayout1;
    this.linearLayout = linearLayout;
    this.rateTitleText = rateTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so attaching is decided below; attachToParent true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id kept in 'id'.
    int id;
    missingId: {
      // Each lookup searches only under rootView. The id constant constraintLayout is shared with
      // other layouts' bindings, and confining the search keeps a same-id view elsewhere from
      // being picked up.
      id = R.id.RateBadStar;
      ImageView RateBadStar = ViewBindings.findChildViewById(rootView, id);
      if (RateBadStar == null) {
        break missingId;
      }

      id = R.id.RateComment;
      EditText RateComment = ViewBindings.findChildViewById(rootView, id);
      if (RateComment == null) {
        break missingId;
      }

      id = R.id.RateExcellentStar;
      ImageView RateExcellentStar = ViewBindings.findChildViewById(rootView, id);
      if (RateExcellentStar == null) {
        break missingId;
      }

      id = R.id.RateGoodStar;
      ImageView RateGoodStar = ViewBindings.findChildViewById(rootView, id);
      if (RateGoodStar == null) {
        break missingId;
      }

      id = R.id.RateImageState;
      ImageView RateImageState = ViewBindings.findChildViewById(rootView, id);
      if (RateImageState == null) {
        break missingId;
      }

      id = R.id.RateLater;
      TextView RateLater = ViewBindings.findChildViewById(rootView, id);
      if (RateLater == null) {
        break missingId;
      }

      id = R.id.RateMarketText;
      TextView RateMarketText = ViewBindings.findChildViewById(rootView, id);
      if (RateMarketText == null) {
        break missingId;
      }

      id = R.id.RateNotBadStar;
      ImageView RateNotBadStar = ViewBindings.findChildViewById(rootView, id);
      if (RateNotBadStar == null) {
        break missingId;
      }

      id = R.id.RateSubmit;
      TextView RateSubmit = ViewBindings.findChildViewById(rootView, id);
      if (RateSubmit == null) {
        break missingId;
      }

      id = R.id.RateTextState;
      TextView RateTextState = ViewBindings.findChildViewById(rootView, id);
      if (RateTextState == null) {
        break missingId;
      }

      id = R.id.RateVeryBadStar;
      ImageView RateVeryBadStar = ViewBindings.findChildViewById(rootView, id);
      if (RateVeryBadStar == null) {
        break missingId;
      }

      // First lowercase id; a failure from here on means every capitalised Rate view was already
      // found.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout1;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rateTitleText;
      TextView rateTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rateTitleText == null) {
        break missingId;
      }

      // All fifteen lookups passed; the cast throws ClassCastException if the layout's root is not
      // a ConstraintLayout.
      return new DialogRateBinding((ConstraintLayout) rootView, RateBadStar, RateComment,
          RateExcellentStar, RateGoodStar, RateImageState, RateLater, RateMarketText, RateNotBadStar,
          RateSubmit, RateTextState, RateVeryBadStar, constraintLayout, constraintLayout1,
          linearLayout, rateTitleText);
    }
    // Example: with RateComment and linearLayout both absent, the block exits at RateComment, the
    // second lookup. Only that name is reported, and linearLayout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
