/*
 * Inflates the item_history layout, whose root is a CardView, and keeps typed references to its
 * image views, two inner ConstraintLayouts, a delete button, a name label, a second card and an
 * underline view. Both inflate overloads end in bind, which resolves the children one by one in
 * declaration order and throws on the first one it cannot find. The holder field is not searched
 * for at all: it is the root card itself, so it and rootView always refer to the same object.
 * Fields are final and set once, so a live binding never holds a null view.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

public final class ItemHistoryBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given root to CardView, so the layout's outermost
     * element must be a card.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView five;

    @NonNull
    public final ImageView four;

    @NonNull
    public final ConstraintLayout itemHistoryAdabazi;

    @NonNull
    public final ImageView itemHistoryBlob;

    @NonNull
    public final ConstraintLayout itemHistoryBoom;

    @NonNull
    public final ImageButton itemHistoryDelete;

    /**
     * Same object as rootView, since bind fills both from the one root view; changing one changes
     * the other.
     */
    @NonNull
    public final CardView itemHistoryHolder;

    @NonNull
    public final TextView itemHistoryName;

    @NonNull
    public final CardView itemHistoryState;

    @NonNull
    public final ImageView one;

    /**
     * Typed only as View, so any widget with this ID in the layout satisfies the lookup.
     */
    @NonNull
    public final View underline;

    /**
     * Private; only bind calls it, and only after all ten child lookups found a view.
     */
    private ItemHistoryBinding(@NonNull CardView rootView, @NonNull ImageView five,
                               @NonNull ImageView four, @NonNull ConstraintLayout itemHistoryAdabazi,
                               @NonNull ImageView itemHistoryBlob, @NonNull ConstraintLayout itemHistoryBoom,
                               @NonNull ImageButton itemHistoryDelete, @NonNull CardView itemHistoryHolder,
                               @NonNull TextView itemHistoryName, @NonNull CardView itemHistoryState,
                               @NonNull ImageView one, @NonNull View underline) {
        this.rootView = rootView;
        this.five = five;
        this.four = four;
        this.itemHistoryAdabazi = itemHistoryAdabazi;
        this.itemHistoryBlob = itemHistoryBlob;
        this.itemHistoryBoom = itemHistoryBoom;
        this.itemHistoryDelete = itemHistoryDelete;
        this.itemHistoryHolder = itemHistoryHolder;
        this.itemHistoryName = itemHistoryName;
        this.itemHistoryState = itemHistoryState;
        this.one = one;
        this.underline = underline;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the card gets no container layout params and is not attached
     * anywhere.
     */
    @NonNull
    public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only for layout params and attachment is done here with
     * addView. Passing true with a null parent throws a NullPointerException at addView.
     */
    @NonNull
    public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById looks only beneath rootView, never at rootView itself, which is why the
     * holder is handled by a cast below. The order of lookups fixes which ID is reported when
     * several are absent: with both four and one gone, the break happens at four, so four is named
     * and the later lookups never run.
     */
    @NonNull
    public static ItemHistoryBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its ID.
        int id;
        missingId:
        {
            id = R.id.five;
            ImageView five = ViewBindings.findChildViewById(rootView, id);
            if (five == null) {
                break missingId;
            }

            id = R.id.four;
            ImageView four = ViewBindings.findChildViewById(rootView, id);
            if (four == null) {
                break missingId;
            }

            id = R.id.itemHistoryAdabazi;
            ConstraintLayout itemHistoryAdabazi = ViewBindings.findChildViewById(rootView, id);
            if (itemHistoryAdabazi == null) {
                break missingId;
            }

            id = R.id.itemHistoryBlob;
            ImageView itemHistoryBlob = ViewBindings.findChildViewById(rootView, id);
            if (itemHistoryBlob == null) {
                break missingId;
            }

            id = R.id.itemHistoryBoom;
            ConstraintLayout itemHistoryBoom = ViewBindings.findChildViewById(rootView, id);
            if (itemHistoryBoom == null) {
                break missingId;
            }

            id = R.id.itemHistoryDelete;
            ImageButton itemHistoryDelete = ViewBindings.findChildViewById(rootView, id);
            if (itemHistoryDelete == null) {
                break missingId;
            }

            // The holder is the root card, so it is cast rather than searched for; a root that is
            // not a CardView throws ClassCastException here, before the remaining lookups.
            CardView itemHistoryHolder = (CardView) rootView;

            id = R.id.itemHistoryName;
            TextView itemHistoryName = ViewBindings.findChildViewById(rootView, id);
            if (itemHistoryName == null) {
                break missingId;
            }

            id = R.id.itemHistoryState;
            CardView itemHistoryState = ViewBindings.findChildViewById(rootView, id);
            if (itemHistoryState == null) {
                break missingId;
            }

            id = R.id.one;
            ImageView one = ViewBindings.findChildViewById(rootView, id);
            if (one == null) {
                break missingId;
            }

            id = R.id.underline;
            View underline = ViewBindings.findChildViewById(rootView, id);
            if (underline == null) {
                break missingId;
            }

            // Every lookup succeeded; the root is passed twice in effect, once as rootView and
            // once as the holder.
            return new ItemHistoryBinding((CardView) rootView, five, four, itemHistoryAdabazi,
                    itemHistoryBlob, itemHistoryBoom, itemHistoryDelete, itemHistoryHolder,
                    itemHistoryName, itemHistoryState, one, underline);
        }
        // Reached only through a break, when id holds the ID that just failed; getResourceName
        // gives its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
