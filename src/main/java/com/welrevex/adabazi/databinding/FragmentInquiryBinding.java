/*
 * Gives typed access to the fourteen views of the fragment_inquiry layout, counting the root.
 * inflate builds the layout and hands its root to bind, or a caller can call bind directly on a
 * tree it already has. bind checks the thirteen child ids one by one and builds the object only if
 * every one resolves. When a child cannot be found, the first miss in the lookup order ends the
 * search and is reported by name. The fields are final and set once, so a binding always reflects
 * the tree it was made from.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

public final class FragmentInquiryBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout before storing it here, so a layout whose top view
   * is of another class makes bind throw ClassCastException instead of returning.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView billInquiry;

  @NonNull
  public final LinearLayout billInquiryBillHolder;

  @NonNull
  public final EditText billInquiryBillId;

  @NonNull
  public final TextView billInquiryBillType;

  @NonNull
  public final LinearLayout billInquiryBillTypeHolder;

  @NonNull
  public final ConstraintLayout billInquiryHolder;

  @NonNull
  public final ImageView billInquiryImage;

  @NonNull
  public final EditText billInquiryPayId;

  @NonNull
  public final CardView billInquiryPayment;

  @NonNull
  public final ConstraintLayout billInquiryResultHolder;

  @NonNull
  public final TextView billInquiryTotalAmount;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  /**
   * Reachable only from bind, after all thirteen lookups have returned non-null views, so the
   * NonNull fields are never null.
   */
  private FragmentInquiryBinding(@NonNull ConstraintLayout rootView, @NonNull CardView billInquiry,
      @NonNull LinearLayout billInquiryBillHolder, @NonNull EditText billInquiryBillId,
      @NonNull TextView billInquiryBillType, @NonNull LinearLayout billInquiryBillTypeHolder,
      @NonNull ConstraintLayout billInquiryHolder, @NonNull ImageView billInquiryImage,
      @NonNull EditText billInquiryPayId, @NonNull CardView billInquiryPayment,
      @NonNull ConstraintLayout billInquiryResultHolder, @NonNull TextView billInquiryTotalAmount,
      @NonNull ProgressBar progressBar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.billInquiry = billInquiry;
    this.billInquiryBillHolder = billInquiryBillHolder;
    this.billInquiryBillId = billInquiryBillId;
    this.billInquiryBillType = billInquiryBillType;
    this.billInquiryBillTypeHolder = billInquiryBillTypeHolder;
    this.billInquiryHolder = billInquiryHolder;
    this.billInquiryImage = billInquiryImage;
    this.billInquiryPayId = billInquiryPayId;
    this.billInquiryPayment = billInquiryPayment;
    this.billInquiryResultHolder = billInquiryResultHolder;
    this.billInquiryTotalAmount = billInquiryTotalAmount;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, now typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the result carries no parent layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed to false, so parent only supplies layout params here; addView
    // below does any attaching, and attachToParent true needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInquiryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when several views are absent the message names the earliest in this
      // order, not all of them.
      id = R.id.billInquiry;
      CardView billInquiry = ViewBindings.findChildViewById(rootView, id);
      if (billInquiry == null) {
        break missingId;
      }

      id = R.id.billInquiryBillHolder;
      LinearLayout billInquiryBillHolder = ViewBindings.findChildViewById(rootView, id);
      if (billInquiryBillHolder == null) {
        break missingId;
      }

      id = R.id.billInquiryBillId;
      // The assignment casts the generic result to EditText, so a view of another class at this id
      // throws ClassCastException here instead of breaking out.
      EditText billInquiryBillId = ViewBindings.findChildViewById(rootView, id);
      if (billInquiryBillId == null) {
        break missingId;
      }

      id = R.id.billInquiryBillType;
      TextView billInquiryBillType = ViewBindings.findChildViewById(rootView, id);
      if (billInquiryBillType == null) {
        break missingId;
      }

      id = R.id.billInquiryBillTypeHolder;
      LinearLayout billInquiryBillTypeHolder = ViewBindings.findChildViewById(rootView, id);
      if (billInquiryBillTypeHolder == null) {
        break missingId;
      }

      id = R.id.billInquiryHolder;
      ConstraintLayout billInquiryHolder = ViewBindings.findChildViewById(rootView, id);
      if (billInquiryHolder == null) {
        break missingId;
      }

      id = R.id.billInquiryImage;
      ImageView billInquiryImage = ViewBindings.findChildViewById(rootView, id);
      if (billInquiryImage == null) {
        break missingId;
      }

      id = R.id.billInquiryPayId;
      EditText billInquiryPayId = ViewBindings.findChildViewById(rootView, id);
      if (billInquiryPayId == null) {
        break missingId;
      }

      id = R.id.billInquiryPayment;
      CardView billInquiryPayment = ViewBindings.findChildViewById(rootView, id);
      if (billInquiryPayment == null) {
        break missingId;
      }

      id = R.id.billInquiryResultHolder;
      ConstraintLayout billInquiryResultHolder = ViewBindings.findChildViewById(rootView, id);
      if (billInquiryResultHolder == null) {
        break missingId;
      }

      id = R.id.billInquiryTotalAmount;
      TextView billInquiryTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (billInquiryTotalAmount == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups succeed; the argument order must match the
      // constructor's parameter list exactly, since several parameters share a type and a swap
      // would still compile.
      return new FragmentInquiryBinding((ConstraintLayout) rootView, billInquiry,
          billInquiryBillHolder, billInquiryBillId, billInquiryBillType, billInquiryBillTypeHolder,
          billInquiryHolder, billInquiryImage, billInquiryPayId, billInquiryPayment,
          billInquiryResultHolder, billInquiryTotalAmount, progressBar, textView);
    }
    // getResourceName maps the int back to its name for the message; an id unknown to these
    // resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
