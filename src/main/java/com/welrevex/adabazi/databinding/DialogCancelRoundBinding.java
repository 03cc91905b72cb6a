/*
 * Binds the dialog_cancel_round layout, whose root is a ConstraintLayout, to typed fields for its
 * inner layout and four text views. inflate builds the tree and passes it to bind. bind looks up
 * the five required ids in order and throws a NullPointerException naming the first absent one;
 * otherwise it wraps the root and the found views in a new instance.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

public final class DialogCancelRoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView dialogCancelNo;

  @NonNull
  public final TextView dialogCancelYes;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so every instance passes through bind's null checks before its fields are set.
   */
  private DialogCancelRoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView dialogCancelNo,
      @NonNull TextView dialogCancelYes, @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.dialogCancelNo = dialogCancelNo;
    this.dialogCancelYes = dialogCancelYes;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cancel_round, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelRoundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById skips the view it is given and searches below it, so the
      // root itself is never returned for an id, even one named constraintLayout.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.dialogCancelNo;
      TextView dialogCancelNo = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelNo == null) {
        break missingId;
      }

      id = R.id.dialogCancelYes;
      TextView dialogCancelYes = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelYes == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException even after every lookup succeeds.
      return new DialogCancelRoundBinding((ConstraintLayout) rootView, constraintLayout,
          dialogCancelNo, dialogCancelYes, textView1, textView2);
    }
    // id still holds the lookup that failed, so the message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
