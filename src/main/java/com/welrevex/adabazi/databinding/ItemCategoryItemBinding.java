/*
 * Inflates the item_category_item layout and keeps typed references to its card, image and name
 * views, so callers never look them up by ID. Both inflate overloads end in bind, which resolves
 * each required child in a fixed order and either builds the binding or throws, naming the first
 * view it could not find. All fields are final and set once through the private constructor, so a
 * binding that exists always has every view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

public final class ItemCategoryItemBinding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot; bind casts the given root to ConstraintLayout,
     * so the layout's outermost element must be of that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView itemCategoryHolder;

    @NonNull
    public final ImageView itemCategoryImage;

    @NonNull
    public final TextView itemCategoryName;

    /**
     * Private, so bind is the only way an instance is made, and bind calls it only after every
     * lookup succeeded.
     */
    private ItemCategoryItemBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull CardView itemCategoryHolder, @NonNull ImageView itemCategoryImage,
                                    @NonNull TextView itemCategoryName) {
        this.rootView = rootView;
        this.itemCategoryHolder = itemCategoryHolder;
        this.itemCategoryImage = itemCategoryImage;
        this.itemCategoryName = itemCategoryName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    @NonNull
    public static ItemCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is handed to the inflater only so it can build matching layout params; attaching
     * is done here with addView instead. Passing true with a null parent fails with a
     * NullPointerException at addView.
     */
    @NonNull
    public static ItemCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_category_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run holder, image, name; findChildViewById searches beneath rootView and never
     * matches rootView itself. Example: if the image is absent, id still holds
     * R.id.itemCategoryImage at the break, so that name is reported and the name lookup never
     * runs.
     */
    @NonNull
    public static ItemCategoryItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its ID.
        int id;
        missingId:
        {
            id = R.id.itemCategoryHolder;
            CardView itemCategoryHolder = ViewBindings.findChildViewById(rootView, id);
            if (itemCategoryHolder == null) {
                break missingId;
            }

            id = R.id.itemCategoryImage;
            ImageView itemCategoryImage = ViewBindings.findChildViewById(rootView, id);
            if (itemCategoryImage == null) {
                break missingId;
            }

            id = R.id.itemCategoryName;
            TextView itemCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (itemCategoryName == null) {
                break missingId;
            }

            // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
            return new ItemCategoryItemBinding((ConstraintLayout) rootView, itemCategoryHolder,
                    itemCategoryImage, itemCategoryName);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
