/*
 * Inflates the item_news_right layout and keeps typed references to its news holder, cover image,
 * author, date and message labels, progress bar, share button and an actions row with two action
 * labels. Each inflate overload ends in bind, which resolves the ten children one after another
 * and either constructs the binding or throws for the first missing one. Every field is final and
 * assigned once by the private constructor, so a binding never carries a null view. Apart from the
 * layout and the ID names it mirrors the left-hand news item exactly.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

public final class ItemNewsRightBinding implements ViewBinding {
    /**
     * Exposed through getRoot; bind casts the supplied root to ConstraintLayout, which the
     * layout's outer element must therefore be.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout itemRActionsHolder;

    @NonNull
    public final TextView itemRFirstAction;

    @NonNull
    public final TextView itemRNewsAuthor;

    @NonNull
    public final ImageView itemRNewsCover;

    @NonNull
    public final TextView itemRNewsDate;

    /**
     * Looked up beneath the root, so it is an inner ConstraintLayout, never the same object as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout itemRNewsHolder;

    @NonNull
    public final TextView itemRNewsMessage;

    /**
     * Required by bind like every other child, so the layout must always declare it.
     */
    @NonNull
    public final ProgressBar itemRProgressBar;

    @NonNull
    public final TextView itemRSecondAction;

    @NonNull
    public final ImageButton itemRShare;

    /**
     * Private so that the checked path through bind is the only way to build an instance.
     */
    private ItemNewsRightBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull LinearLayout itemRActionsHolder, @NonNull TextView itemRFirstAction,
                                 @NonNull TextView itemRNewsAuthor, @NonNull ImageView itemRNewsCover,
                                 @NonNull TextView itemRNewsDate, @NonNull ConstraintLayout itemRNewsHolder,
                                 @NonNull TextView itemRNewsMessage, @NonNull ProgressBar itemRProgressBar,
                                 @NonNull TextView itemRSecondAction, @NonNull ImageButton itemRShare) {
        this.rootView = rootView;
        this.itemRActionsHolder = itemRActionsHolder;
        this.itemRFirstAction = itemRFirstAction;
        this.itemRNewsAuthor = itemRNewsAuthor;
        this.itemRNewsCover = itemRNewsCover;
        this.itemRNewsDate = itemRNewsDate;
        this.itemRNewsHolder = itemRNewsHolder;
        this.itemRNewsMessage = itemRNewsMessage;
        this.itemRProgressBar = itemRProgressBar;
        this.itemRSecondAction = itemRSecondAction;
        this.itemRShare = itemRShare;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated without a parent: no container layout params are applied and the root is left
     * detached.
     */
    @NonNull
    public static ItemNewsRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent lets the inflater produce fitting layout params; the addView below does
     * the attaching. attachToParent true with a null parent ends in a NullPointerException at
     * addView.
     */
    @NonNull
    public static ItemNewsRightBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById searches below rootView and never returns rootView itself. Lookups go in
     * field order and the first miss ends the chain. Example: with the message and the share
     * button both absent, the break happens at R.id.itemRNewsMessage, which is the one reported;
     * the share button is never looked up.
     */
    @NonNull
    public static ItemNewsRightBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its ID.
        int id;
        missingId:
        {
            // id is set before each lookup so that, after a break, it still holds the ID of the
            // view that was not found.
            id = R.id.itemRActionsHolder;
            LinearLayout itemRActionsHolder = ViewBindings.findChildViewById(rootView, id);
            if (itemRActionsHolder == null) {
                break missingId;
            }

            id = R.id.itemRFirstAction;
            TextView itemRFirstAction = ViewBindings.findChildViewById(rootView, id);
            if (itemRFirstAction == null) {
                break missingId;
            }

            id = R.id.itemRNewsAuthor;
            TextView itemRNewsAuthor = ViewBindings.findChildViewById(rootView, id);
            if (itemRNewsAuthor == null) {
                break missingId;
            }

            id = R.id.itemRNewsCover;
            ImageView itemRNewsCover = ViewBindings.findChildViewById(rootView, id);
            if (itemRNewsCover == null) {
                break missingId;
            }

            id = R.id.itemRNewsDate;
            TextView itemRNewsDate = ViewBindings.findChildViewById(rootView, id);
            if (itemRNewsDate == null) {
                break missingId;
            }

            id = R.id.itemRNewsHolder;
            ConstraintLayout itemRNewsHolder = ViewBindings.findChildViewById(rootView, id);
            if (itemRNewsHolder == null) {
                break missingId;
            }

            id = R.id.itemRNewsMessage;
            TextView itemRNewsMessage = ViewBindings.findChildViewById(rootView, id);
            if (itemRNewsMessage == null) {
                break missingId;
            }

            id = R.id.itemRProgressBar;
            ProgressBar itemRProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (itemRProgressBar == null) {
                break missingId;
            }

            id = R.id.itemRSecondAction;
            TextView itemRSecondAction = ViewBindings.findChildViewById(rootView, id);
            if (itemRSecondAction == null) {
                break missingId;
            }

            id = R.id.itemRShare;
            ImageButton itemRShare = ViewBindings.findChildViewById(rootView, id);
            if (itemRShare == null) {
                break missingId;
            }

            // If the root is not a ConstraintLayout, the cast throws ClassCastException here
            // despite all children being present.
            return new ItemNewsRightBinding((ConstraintLayout) rootView, itemRActionsHolder,
                    itemRFirstAction, itemRNewsAuthor, itemRNewsCover, itemRNewsDate,
                    itemRNewsHolder, itemRNewsMessage, itemRProgressBar, itemRSecondAction,
                    itemRShare);
        }
        // Reached only via a break; getResourceName yields the package:type/entry name of the
        // failed ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
