/*
 * Inflates the activity_bill layout and keeps typed references to its root ConstraintLayout and to
 * an app bar, a tab layout, a toolbar and a ViewPager2 beneath it. Both inflate overloads end in
 * bind, which looks up each view by id and either builds the binding or throws a
 * NullPointerException naming the first id not found. All fields are final, so one binding always
 * refers to the same tree.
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

public final class ActivityBillBinding implements ViewBinding {
    /**
     * bind fills this by casting the passed view, so a root that is not a ConstraintLayout fails
     * with ClassCastException before any binding exists.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout billAppBarLayout;

    @NonNull
    public final TabLayout billTabLayout;

    @NonNull
    public final Toolbar billToolbar;

    @NonNull
    public final ViewPager2 billViewpager;

    /**
     * Private, so bind is the only caller and every argument has already passed its null check.
     */
    private ActivityBillBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout billAppBarLayout,
                                @NonNull TabLayout billTabLayout, @NonNull Toolbar billToolbar,
                                @NonNull ViewPager2 billViewpager) {
        this.rootView = rootView;
        this.billAppBarLayout = billAppBarLayout;
        this.billTabLayout = billTabLayout;
        this.billToolbar = billToolbar;
        this.billViewpager = billViewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The inflater never attaches here, so parent only supplies layout params. Attaching
        // happens by hand before bind, so a failing bind leaves the new view in the parent, and
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_bill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBillBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
        missingId: {
            id = R.id.billAppBarLayout;
            // findChildViewById searches only the root's descendants. Its result is cast to the
            // declared type, so a view with this id but another class throws ClassCastException.
            AppBarLayout billAppBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (billAppBarLayout == null) {
                break missingId;
            }

            id = R.id.billTabLayout;
            TabLayout billTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (billTabLayout == null) {
                break missingId;
            }

            id = R.id.billToolbar;
            Toolbar billToolbar = ViewBindings.findChildViewById(rootView, id);
            if (billToolbar == null) {
                break missingId;
            }

            id = R.id.billViewpager;
            ViewPager2 billViewpager = ViewBindings.findChildViewById(rootView, id);
            if (billViewpager == null) {
                break missingId;
            }

            return new ActivityBillBinding((ConstraintLayout) rootView, billAppBarLayout, billTabLayout,
                    billToolbar, billViewpager);
        }
        // id still holds the lookup that failed; a missing toolbar gives a message ending in
        // :id/billToolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
