/*
 * Inflates the item_speed_result layout and keeps typed references to a card, two guidelines, an
 * image and two text labels used to show a content text and a score. Both inflate overloads lead
 * to bind, which resolves the six children in a fixed order and either builds the binding or
 * throws for the first one that is absent. Fields are final and set once through the private
 * constructor, so every reference is a found view.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

public final class ItemSpeedResultBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given root to ConstraintLayout, so the layout must have
     * one as its outer element.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    /**
     * Guidelines are views of ConstraintLayout too, so bind resolves them like any child and the
     * layout must declare both.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final TextView speedResultContent;

    @NonNull
    public final ImageView speedResultImage;

    @NonNull
    public final TextView speedResultScore;

    /**
     * Private; only bind calls it, after all six lookups found a view.
     */
    private ItemSpeedResultBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
                                   @NonNull Guideline guideline1, @NonNull Guideline guideline2,
                                   @NonNull TextView speedResultContent, @NonNull ImageView speedResultImage,
                                   @NonNull TextView speedResultScore) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.speedResultContent = speedResultContent;
        this.speedResultImage = speedResultImage;
        this.speedResultScore = speedResultScore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent: the root gets no container layout params and is left detached.
     */
    @NonNull
    public static ItemSpeedResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only for layout params, and addView does the attaching.
     * attachToParent true with a null parent throws a NullPointerException at addView.
     */
    @NonNull
    public static ItemSpeedResultBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_speed_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go card, both guidelines, content, image, score, each searching only beneath
     * rootView. Example: if guideline2 and the score are both absent, the break happens at
     * R.id.guideline2, so that ID is reported and the later lookups never run.
     */
    @NonNull
    public static ItemSpeedResultBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its ID.
        int id;
        missingId:
        {
            // id is updated before each lookup so that after a break it names the view that
            // failed.
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.speedResultContent;
            TextView speedResultContent = ViewBindings.findChildViewById(rootView, id);
            if (speedResultContent == null) {
                break missingId;
            }

            id = R.id.speedResultImage;
            ImageView speedResultImage = ViewBindings.findChildViewById(rootView, id);
            if (speedResultImage == null) {
                break missingId;
            }

            id = R.id.speedResultScore;
            TextView speedResultScore = ViewBindings.findChildViewById(rootView, id);
            if (speedResultScore == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here even though all
            // children were found.
            return new ItemSpeedResultBinding((ConstraintLayout) rootView, cardView, guideline1,
                    guideline2, speedResultContent, speedResultImage, speedResultScore);
        }
        // Only a break reaches here; getResourceName turns the failed ID into its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
