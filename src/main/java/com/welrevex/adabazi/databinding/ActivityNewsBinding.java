/*
 * Inflates the activity_news layout and keeps typed references to its root ConstraintLayout and to
 * a TextView, a ProgressBar, a RecyclerView and a CardView beneath it. inflate leads to bind,
 * which looks up the four views by id in order and either builds the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

public final class ActivityNewsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field names keep the ids' exact spelling, capital N included, since each must equal its R.id
     * constant.
     */
    @NonNull
    public final TextView NewsNotExists;

    @NonNull
    public final ProgressBar NewsProgress;

    @NonNull
    public final RecyclerView NewsRecyclerView;

    @NonNull
    public final CardView cardView;

    /**
     * Private; bind is the only caller, so every argument has been checked non-null before
     * assignment.
     */
    private ActivityNewsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView NewsNotExists,
                                @NonNull ProgressBar NewsProgress, @NonNull RecyclerView NewsRecyclerView,
                                @NonNull CardView cardView) {
        this.rootView = rootView;
        this.NewsNotExists = NewsNotExists;
        this.NewsProgress = NewsProgress;
        this.NewsRecyclerView = NewsRecyclerView;
        this.cardView = cardView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflates unattached. With attachToParent true, a null parent throws at addView, and a
        // later bind failure leaves the view attached.
        View root = inflater.inflate(R.layout.activity_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
        missingId: {
            // Lookups follow name order with capitals first, so NewsNotExists is checked before
            // cardView and is the one reported if both are missing.
            id = R.id.NewsNotExists;
            TextView NewsNotExists = ViewBindings.findChildViewById(rootView, id);
            if (NewsNotExists == null) {
                break missingId;
            }

            id = R.id.NewsProgress;
            ProgressBar NewsProgress = ViewBindings.findChildViewById(rootView, id);
            if (NewsProgress == null) {
                break missingId;
            }

            id = R.id.NewsRecyclerView;
            RecyclerView NewsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (NewsRecyclerView == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the root cast throws ClassCastException
            // if the layout root is not a ConstraintLayout.
            return new ActivityNewsBinding((ConstraintLayout) rootView, NewsNotExists, NewsProgress,
                    NewsRecyclerView, cardView);
        }
        // A missing RecyclerView, for instance, gives a message ending in :id/NewsRecyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
