/*
 * Binds the fragment_bill_pay layout. inflate inflates it, may attach it to a parent and then
 * calls bind, which looks up six required children and stores them as non-null public fields. The
 * six are one CardView, three EditText fields, a ProgressBar and a TextView. A missing child stops
 * bind at the first failed lookup with a NullPointerException that names its resource id.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

public final class FragmentBillPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView billPay;

  @NonNull
  public final EditText billPayBillId;

  @NonNull
  public final EditText billPayId;

  @NonNull
  public final EditText billPayPhone;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  /**
   * Only bind calls this, after checking that each view is non-null. The three EditText parameters
   * sit side by side, so swapping them in the call would compile yet fill the wrong fields.
   */
  private FragmentBillPayBinding(@NonNull ConstraintLayout rootView, @NonNull CardView billPay,
      @NonNull EditText billPayBillId, @NonNull EditText billPayId, @NonNull EditText billPayPhone,
      @NonNull ProgressBar progressBar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.billPay = billPay;
    this.billPayBillId = billPayBillId;
    this.billPayId = billPayId;
    this.billPayPhone = billPayPhone;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it after
   * inflation. The inflater itself never attaches, so bind receives the layout's root.
   */
  @NonNull
  public static FragmentBillPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bill_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillPayBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup. A null result breaks out of this block, skipping the
    // return, and leaves id naming the first view not found.
    missingId: {
      id = R.id.billPay;
      CardView billPay = ViewBindings.findChildViewById(rootView, id);
      if (billPay == null) {
        break missingId;
      }

      id = R.id.billPayBillId;
      EditText billPayBillId = ViewBindings.findChildViewById(rootView, id);
      if (billPayBillId == null) {
        break missingId;
      }

      id = R.id.billPayId;
      EditText billPayId = ViewBindings.findChildViewById(rootView, id);
      if (billPayId == null) {
        break missingId;
      }

      id = R.id.billPayPhone;
      EditText billPayPhone = ViewBindings.findChildViewById(rootView, id);
      if (billPayPhone == null) {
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

      // The cast assumes the layout's top element is a ConstraintLayout; any other root fails here
      // with ClassCastException.
      return new FragmentBillPayBinding((ConstraintLayout) rootView, billPay, billPayBillId,
          billPayId, billPayPhone, progressBar, textView);
    }
    // This line is reached only after a break. getResourceName turns the int id into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
