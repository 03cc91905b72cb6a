/*
 * Inflates the item_payment_internet layout, whose root is a card, and keeps typed references to
 * its amount and title labels and an inner buy card. Both inflate overloads lead to bind, which
 * resolves those three children in order and either builds the binding or throws, naming the first
 * one it cannot find. Fields are final and set once, so every view in a binding is present.
 */
package com.welrevex.adabazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevex.adabazi.R;

public final class ItemPaymentInternetBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given root to CardView, so the layout's outer element
     * must be a card.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView itemPaymentInternetAmount;

    /**
     * Found beneath the root, so it is a separate inner card, not the root card.
     */
    @NonNull
    public final CardView itemPaymentInternetBuy;

    @NonNull
    public final TextView itemPaymentInternetTitle;

    private ItemPaymentInternetBinding(@NonNull CardView rootView,
                                       @NonNull TextView itemPaymentInternetAmount,
                                       @NonNull CardView itemPaymentInternetBuy, @NonNull TextView itemPaymentInternetTitle) {
        this.rootView = rootView;
        this.itemPaymentInternetAmount = itemPaymentInternetAmount;
        this.itemPaymentInternetBuy = itemPaymentInternetBuy;
        this.itemPaymentInternetTitle = itemPaymentInternetTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no container layout params are applied and the card stays
     * detached.
     */
    @NonNull
    public static ItemPaymentInternetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent serves the inflater only for layout params; attaching happens through addView.
     * With a null parent, attachToParent true throws a NullPointerException at addView.
     */
    @NonNull
    public static ItemPaymentInternetBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_payment_internet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run amount, buy, title and search only beneath rootView. Example: if the buy card is
     * missing, id holds R.id.itemPaymentInternetBuy at the break, so that name is reported and the
     * title is never searched for.
     */
    @NonNull
    public static ItemPaymentInternetBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its ID.
        int id;
        missingId:
        {
            id = R.id.itemPaymentInternetAmount;
            TextView itemPaymentInternetAmount = ViewBindings.findChildViewById(rootView, id);
            if (itemPaymentInternetAmount == null) {
                break missingId;
            }

            id = R.id.itemPaymentInternetBuy;
            CardView itemPaymentInternetBuy = ViewBindings.findChildViewById(rootView, id);
            if (itemPaymentInternetBuy == null) {
                break missingId;
            }

            id = R.id.itemPaymentInternetTitle;
            TextView itemPaymentInternetTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemPaymentInternetTitle == null) {
                break missingId;
            }

            // Throws ClassCastException here if the root is not a CardView.
            return new ItemPaymentInternetBinding((CardView) rootView, itemPaymentInternetAmount,
                    itemPaymentInternetBuy, itemPaymentInternetTitle);
        }
        // Reached only after a break; getResourceName gives the failed ID's package:type/entry
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
