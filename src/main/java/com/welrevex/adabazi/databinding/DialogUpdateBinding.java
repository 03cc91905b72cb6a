/*
 * Inflates dialog_update, or wraps a view already inflated from it, and exposes fourteen required
 * children: two inner ConstraintLayouts, a NestedScrollView and eleven TextViews. Both inflate
 * overloads return bind's result. bind looks the ids up in field declaration order and either
 * builds the binding with all fourteen or throws a NullPointerException naming the first one
 * absent. getRoot returns the ConstraintLayout root, which is kept apart from the two inner
 * ConstraintLayout fields.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  /**
   * dialogCancelUpdateHolder, dialogForceUpdateHolder and dialogRecommendedUpdateHolder are typed
   * as TextView, so callers get TextView methods on them directly without casting.
   */
  @NonNull
  public final TextView dialogCancelUpdateHolder;

  @NonNull
  public final TextView dialogForceUpdateHolder;

  @NonNull
  public final TextView dialogRecommendedUpdateHolder;

  @NonNull
  public final TextView dialogUpdateChangelog;

  @NonNull
  public final TextView dialogUpdateHeader;

  @NonNull
  public final TextView dialogUpdateNewVersion;

  @NonNull
  public final TextView dialogUpdateNowVersion;

  /**
   * The only scrolling container here. Its lookup requires a NestedScrollView, so a plain
   * ScrollView under this id fails in bind with ClassCastException.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * textView, textView1, textView2 and textView3 are four distinct ids. R.id.textView is also the
   * constant DialogLoadingBinding looks up, but each bind searches only under its own root.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Private, so instances come only from bind; the fourteen children arrive in the same order bind
   * looks them up.
   */
  private DialogUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout1,
      @NonNull TextView dialogCancelUpdateHolder, @NonNull TextView dialogForceUpdateHolder,
      @NonNull TextView dialogRecommendedUpdateHolder, @NonNull TextView dialogUpdateChangelog,
      @NonNull TextView dialogUpdateHeader, @NonNull TextView dialogUpdateNewVersion,
      @NonNull TextView dialogUpdateNowVersion, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView textView, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout1 = constraintLayout1;
    this.dialogCancelUpdateHolder = dialogCancelUpdateHolder;
    this.dialogForceUpdateHolder = dialogForceUpdateHolder;
    this.dialogRecommendedUpdateHolder = dialogRecommendedUpdateHolder;
    this.dialogUpdateChangelog = dialogUpdateChangelog;
    this.dialogUpdateHeader = dialogUpdateHeader;
    this.dialogUpdateNewVersion = dialogUpdateNewVersion;
    this.dialogUpdateNowVersion = dialogUpdateNowVersion;
    this.nestedScrollView = nestedScrollView;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, addView below does
    // it, and a null parent then throws.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id kept in 'id'.
    int id;
    missingId: {
      // R.id.constraintLayout and R.id.constraintLayout1 are the same constants DialogRateBinding
      // searches for. The lookup stays under this rootView, so views from another layout never
      // match.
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

      id = R.id.dialogCancelUpdateHolder;
      TextView dialogCancelUpdateHolder = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelUpdateHolder == null) {
        break missingId;
      }

      id = R.id.dialogForceUpdateHolder;
      TextView dialogForceUpdateHolder = ViewBindings.findChildViewById(rootView, id);
      if (dialogForceUpdateHolder == null) {
        break missingId;
      }

      id = R.id.dialogRecommendedUpdateHolder;
      TextView dialogRecommendedUpdateHolder = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecommendedUpdateHolder == null) {
        break missingId;
      }

      id = R.id.dialogUpdateChangelog;
      TextView dialogUpdateChangelog = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateChangelog == null) {
        break missingId;
      }

      id = R.id.dialogUpdateHeader;
      TextView dialogUpdateHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateHeader == null) {
        break missingId;
      }

      id = R.id.dialogUpdateNewVersion;
      TextView dialogUpdateNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateNewVersion == null) {
        break missingId;
      }

      id = R.id.dialogUpdateNowVersion;
      TextView dialogUpdateNowVersion = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateNowVersion == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The four textView lookups come last; a failure here means all the other named views were
      // already found.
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

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // All fourteen lookups passed; casting rootView throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new DialogUpdateBinding((ConstraintLayout) rootView, constraintLayout, constraintLayout1,
          dialogCancelUpdateHolder, dialogForceUpdateHolder, dialogRecommendedUpdateHolder,
          dialogUpdateChangelog, dialogUpdateHeader, dialogUpdateNewVersion, dialogUpdateNowVersion,
          nestedScrollView, textView, textView1, textView2, textView3);
    }
    // Example: if only textView2 is missing, twelve lookups succeed and id holds R.id.textView2
    // when the block exits. textView3 is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
