/*
 * Binds the activity_payment_services layout, whose root is a CoordinatorLayout, to a toolbar and
 * to a nested binding for an included content section. bind finds the section's view by id and
 * hands it to ContentPaymentBinding.bind to get that section's typed views. Only then does it look
 * up the toolbar. A missing id at this level ends in a NullPointerException that names it.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

public final class ActivityPaymentServicesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This field is a binding rather than a view, so the section's own views are reached through its
   * fields.
   */
  @NonNull
  public final ContentPaymentBinding contentPayment;

  @NonNull
  public final Toolbar paymentHomeToolbar;

  private ActivityPaymentServicesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentPaymentBinding contentPayment, @NonNull Toolbar paymentHomeToolbar) {
    this.rootView = rootView;
    this.contentPayment = contentPayment;
    this.paymentHomeToolbar = paymentHomeToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_payment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentServicesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_payment;
      View contentPayment = ViewBindings.findChildViewById(rootView, id);
      if (contentPayment == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar lookup, so anything it throws surfaces ahead of a
      // missing-toolbar error.
      ContentPaymentBinding binding_contentPayment = ContentPaymentBinding.bind(contentPayment);

      id = R.id.paymentHomeToolbar;
      Toolbar paymentHomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paymentHomeToolbar == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; any other root type throws ClassCastException.
      return new ActivityPaymentServicesBinding((CoordinatorLayout) rootView, binding_contentPayment,
          paymentHomeToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
