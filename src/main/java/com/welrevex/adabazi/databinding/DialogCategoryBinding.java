/*
 * Binds the dialog_category layout to typed fields: an inner ConstraintLayout, two text views, and
 * four card views, three of which have Score in their ids. Callers inflate the layout, optionally
 * attaching it to a parent, or bind an existing root. Either way, bind checks the seven required
 * ids one after another and throws on the first that cannot be found. A successful bind returns an
 * object whose final fields keep the views found at that moment.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

public final class DialogCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView dialogCategoryContinue;

  @NonNull
  public final TextView dialogCategoryName;

  @NonNull
  public final CardView dialogCategoryScoreOne;

  @NonNull
  public final CardView dialogCategoryScoreThree;

  @NonNull
  public final CardView dialogCategoryScoreTwo;

  @NonNull
  public final TextView textView;

  /**
   * Stores the views in parameter order. ScoreThree comes before ScoreTwo here and at the call in
   * bind, so a change to one list must be mirrored in the other.
   */
  private DialogCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull CardView dialogCategoryContinue,
      @NonNull TextView dialogCategoryName, @NonNull CardView dialogCategoryScoreOne,
      @NonNull CardView dialogCategoryScoreThree, @NonNull CardView dialogCategoryScoreTwo,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.dialogCategoryContinue = dialogCategoryContinue;
    this.dialogCategoryName = dialogCategoryName;
    this.dialogCategoryScoreOne = dialogCategoryScoreOne;
    this.dialogCategoryScoreThree = dialogCategoryScoreThree;
    this.dialogCategoryScoreTwo = dialogCategoryScoreTwo;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without parent-derived layout parameters.
   */
  @NonNull
  public static DialogCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens below when requested.
    View root = inflater.inflate(R.layout.dialog_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first required id not found under rootView ends the lookups and leads to the
   * throw after the labeled block.
   */
  @NonNull
  public static DialogCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.dialogCategoryContinue;
      CardView dialogCategoryContinue = ViewBindings.findChildViewById(rootView, id);
      if (dialogCategoryContinue == null) {
        break missingId;
      }

      id = R.id.dialogCategoryName;
      TextView dialogCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (dialogCategoryName == null) {
        break missingId;
      }

      id = R.id.dialogCategoryScoreOne;
      CardView dialogCategoryScoreOne = ViewBindings.findChildViewById(rootView, id);
      if (dialogCategoryScoreOne == null) {
        break missingId;
      }

      id = R.id.dialogCategoryScoreThree;
      CardView dialogCategoryScoreThree = ViewBindings.findChildViewById(rootView, id);
      if (dialogCategoryScoreThree == null) {
        break missingId;
      }

      id = R.id.dialogCategoryScoreTwo;
      CardView dialogCategoryScoreTwo = ViewBindings.findChildViewById(rootView, id);
      if (dialogCategoryScoreTwo == null) {
        break missingId;
      }

      // The last lookup; once it passes, only the root cast remains before construction.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the layout's root is of
      // another type.
      return new DialogCategoryBinding((ConstraintLayout) rootView, constraintLayout,
          dialogCategoryContinue, dialogCategoryName, dialogCategoryScoreOne,
          dialogCategoryScoreThree, dialogCategoryScoreTwo, textView);
    }
    // Resolves the failing id to a package:type/entry name; for a missing textView the message
    // ends in com.welrevex.adabazi:id/textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
