/*
 * Gives typed access to the four required views of the activity_payment_charge layout: an app bar,
 * a tab strip, a toolbar and a ViewPager2. Both inflate overloads end in bind, which looks up each
 * view by id in a fixed order. It builds the binding only when all four are present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welrevex.adabazi.R;

public final class ActivityPaymentChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TabLayout paymentChargeTabLayout;

  @NonNull
  public final Toolbar paymentChargeToolbar;

  @NonNull
  public final ViewPager2 paymentChargeViewpager;

  private ActivityPaymentChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TabLayout paymentChargeTabLayout,
      @NonNull Toolbar paymentChargeToolbar, @NonNull ViewPager2 paymentChargeViewpager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.paymentChargeTabLayout = paymentChargeTabLayout;
    this.paymentChargeToolbar = paymentChargeToolbar;
    this.paymentChargeViewpager = paymentChargeViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // A shorthand with no parent and no attachment, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build layout params. Attaching happens through addView below, so
    // attachToParent set to true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_payment_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentChargeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The checks go appBarLayout, tab layout, toolbar, then view pager. If the tab layout and the
    // view pager are both missing, only the tab layout's id is reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.paymentChargeTabLayout;
      TabLayout paymentChargeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentChargeTabLayout == null) {
        break missingId;
      }

      id = R.id.paymentChargeToolbar;
      Toolbar paymentChargeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paymentChargeToolbar == null) {
        break missingId;
      }

      id = R.id.paymentChargeViewpager;
      ViewPager2 paymentChargeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (paymentChargeViewpager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of any other type
      // throws ClassCastException here.
      return new ActivityPaymentChargeBinding((ConstraintLayout) rootView, appBarLayout,
          paymentChargeTabLayout, paymentChargeToolbar, paymentChargeViewpager);
    }
    // id holds the value assigned just before the lookup that returned null, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
