/*
 * Inflates the item_news_left layout and keeps typed references to its news holder, cover image,
 * author, date and message texts, progress bar, share button and a row holding two action texts.
 * Both inflate overloads end in bind, which resolves the ten children in a fixed order and either
 * builds the binding or throws for the first one that is absent. The fields are final and filled
 * once by the private constructor, so every reference in a binding is a found view. Its structure
 * and field set match the right-hand news item, differing only in layout and ID names.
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

public final class ItemNewsLeftBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given root to ConstraintLayout, so the layout must start
     * with one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout itemLActionsHolder;

    @NonNull
    public final TextView itemLFirstAction;

    @NonNull
    public final TextView itemLNewsAuthor;

    @NonNull
    public final ImageView itemLNewsCover;

    @NonNull
    public final TextView itemLNewsDate;

    /**
     * Found by searching beneath the root, so it is an inner ConstraintLayout and a different
     * object from rootView.
     */
    @NonNull
    public final ConstraintLayout itemLNewsHolder;

    @NonNull
    public final TextView itemLNewsMessage;

    /**
     * Resolved like the others, so the layout must contain it even when it is not shown.
     */
    @NonNull
    public final ProgressBar itemLProgressBar;

    @NonNull
    public final TextView itemLSecondAction;

    @NonNull
    public final ImageButton itemLShare;

    /**
     * Private; bind is the only caller and passes it views that have all been checked for null.
     */
    private ItemNewsLeftBinding(@NonNull ConstraintLayout rootView,
                                @NonNull LinearLayout itemLActionsHolder, @NonNull TextView itemLFirstAction,
                                @NonNull TextView itemLNewsAuthor, @NonNull ImageView itemLNewsCover,
                                @NonNull TextView itemLNewsDate, @NonNull ConstraintLayout itemLNewsHolder,
                                @NonNull TextView itemLNewsMessage, @NonNull ProgressBar itemLProgressBar,
                                @NonNull TextView itemLSecondAction, @NonNull ImageButton itemLShare) {
        this.rootView = rootView;
        this.itemLActionsHolder = itemLActionsHolder;
        this.itemLFirstAction = itemLFirstAction;
        this.itemLNewsAuthor = itemLNewsAuthor;
        this.itemLNewsCover = itemLNewsCover;
        this.itemLNewsDate = itemLNewsDate;
        this.itemLNewsHolder = itemLNewsHolder;
        this.itemLNewsMessage = itemLNewsMessage;
        this.itemLProgressBar = itemLProgressBar;
        this.itemLSecondAction = itemLSecondAction;
        this.itemLShare = itemLShare;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root receives no container layout params and stays detached.
     */
    @NonNull
    public static ItemNewsLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets the parent only to build layout params; attachment is done here by
     * addView. A null parent with attachToParent true throws a NullPointerException at addView.
     */
    @NonNull
    public static ItemNewsLeftBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById searches only beneath rootView, so the root itself can never satisfy a
     * lookup. Lookups follow the field order, from the actions holder to the share button; the
     * first absent ID stops the chain. Example: if the cover and the date are both gone, the break
     * happens at the cover, so R.id.itemLNewsCover is named and the date is never searched for.
     */
    @NonNull
    public static ItemNewsLeftBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its ID.
        int id;
        missingId:
        {
            // Each step sets id before the lookup so that, on a break, id names exactly the view
            // that failed.
            id = R.id.itemLActionsHolder;
            LinearLayout itemLActionsHolder = ViewBindings.findChildViewById(rootView, id);
            if (itemLActionsHolder == null) {
                break missingId;
            }

            id = R.id.itemLFirstAction;
            TextView itemLFirstAction = ViewBindings.findChildViewById(rootView, id);
            if (itemLFirstAction == null) {
                break missingId;
            }

            id = R.id.itemLNewsAuthor;
            TextView itemLNewsAuthor = ViewBindings.findChildViewById(rootView, id);
            if (itemLNewsAuthor == null) {
                break missingId;
            }

            id = R.id.itemLNewsCover;
            ImageView itemLNewsCover = ViewBindings.findChildViewById(rootView, id);
            if (itemLNewsCover == null) {
                break missingId;
            }

            id = R.id.itemLNewsDate;
            TextView itemLNewsDate = ViewBindings.findChildViewById(rootView, id);
            if (itemLNewsDate == null) {
                break missingId;
            }

            id = R.id.itemLNewsHolder;
            ConstraintLayout itemLNewsHolder = ViewBindings.findChildViewById(rootView, id);
            if (itemLNewsHolder == null) {
                break missingId;
            }

            id = R.id.itemLNewsMessage;
            TextView itemLNewsMessage = ViewBindings.findChildViewById(rootView, id);
            if (itemLNewsMessage == null) {
                break missingId;
            }

            id = R.id.itemLProgressBar;
            ProgressBar itemLProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (itemLProgressBar == null) {
                break missingId;
            }

            id = R.id.itemLSecondAction;
            TextView itemLSecondAction = ViewBindings.findChildViewById(rootView, id);
            if (itemLSecondAction == null) {
                break missingId;
            }

            id = R.id.itemLShare;
            ImageButton itemLShare = ViewBindings.findChildViewById(rootView, id);
            if (itemLShare == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, even after
            // every child was found.
            return new ItemNewsLeftBinding((ConstraintLayout) rootView, itemLActionsHolder,
                    itemLFirstAction, itemLNewsAuthor, itemLNewsCover, itemLNewsDate,
                    itemLNewsHolder, itemLNewsMessage, itemLProgressBar, itemLSecondAction,
                    itemLShare);
        }
        // Only a break reaches this point; getResourceName turns the failed ID into its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
