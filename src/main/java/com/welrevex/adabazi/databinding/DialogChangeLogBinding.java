/*
 * Binds the dialog_change_log layout to typed fields for two LinearLayout holders, an inner
 * ConstraintLayout, a NestedScrollView and a text view. inflate produces the tree and hands it to
 * bind. bind requires all five ids to be present below the root and otherwise throws with the name
 * of the first missing one.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

public final class DialogChangeLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout changeLogHolder40;

  @NonNull
  public final LinearLayout changeLogHolder403;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView letsGo;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Field names drop the underscores of the resource ids: changeLogHolder_4_0 is stored in
   * changeLogHolder40, and changeLogHolder_4_0_3 in changeLogHolder403.
   */
  private DialogChangeLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout changeLogHolder40, @NonNull LinearLayout changeLogHolder403,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView letsGo,
      @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.changeLogHolder40 = changeLogHolder40;
    this.changeLogHolder403 = changeLogHolder403;
    this.constraintLayout = constraintLayout;
    this.letsGo = letsGo;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-bind path as the other bindings; a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_change_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Local variables keep the underscored id names; only the constructor parameters and fields
      // use the joined names.
      id = R.id.changeLogHolder_4_0;
      LinearLayout changeLogHolder_4_0 = ViewBindings.findChildViewById(rootView, id);
      if (changeLogHolder_4_0 == null) {
        break missingId;
      }

      id = R.id.changeLogHolder_4_0_3;
      LinearLayout changeLogHolder_4_0_3 = ViewBindings.findChildViewById(rootView, id);
      if (changeLogHolder_4_0_3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.letsGo;
      TextView letsGo = ViewBindings.findChildViewById(rootView, id);
      if (letsGo == null) {
        break missingId;
      }

      // The scroll view is required like the rest, so a layout without it fails here rather than
      // leaving the field null.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogChangeLogBinding((ConstraintLayout) rootView, changeLogHolder_4_0,
          changeLogHolder_4_0_3, constraintLayout, letsGo, nestedScrollView);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
