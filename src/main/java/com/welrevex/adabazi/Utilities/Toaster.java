/*
 * Shows a toast with a custom view. Each overload inflates older_layout_toaster, gives it a
 * rounded background, tints the toaster_holder background with a hex colour string, sets the
 * AppConfiguration font and the message, then shows it. The overloads differ only in taking text
 * or a string resource id and in the duration; only the first one skips everything when the
 * context is null.
 */
package com.welrevex.adabazi.Utilities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welrevex.adabazi.R;

public class Toaster {


    /**
     * Hex colour strings for the state argument; any string Color.parseColor accepts works there,
     * and others throw IllegalArgumentException.
     */
    public static String GREEN_STATE = "#27cad6";
    public static String ORANGE_STATE = "#e77823";


    public static int LENGTH_LONG = Toast.LENGTH_LONG;
    public static int LENGTH_SHORT = Toast.LENGTH_SHORT;

    public static void makeText(Context context, String message, String state) {
        if(context != null) {
            View mContainer = View.inflate(context, R.layout.older_layout_toaster, null);
            mContainer.setBackgroundResource(R.drawable.rounded_rectangle);
            Drawable toasterBackground = mContainer.findViewById(R.id.toaster_holder).getBackground();
            // SRC_IN keeps the drawable's shape and alpha but replaces its colours with the state
            // colour, so the rounded outline survives the tint.
            toasterBackground.setColorFilter(Color.parseColor(state), PorterDuff.Mode.SRC_IN);
            TextView messageText = (TextView) mContainer.findViewById(R.id.toaster_message);
            messageText.setTypeface(AppConfiguration.setFont(context));
            messageText.setText(message);
            // Building the Toast directly and calling setView shows the inflated layout instead of
            // the platform's default toast.
            Toast mToast = new Toast(context);
            mToast.setDuration(LENGTH_LONG);
            mToast.setView(mContainer);
            mToast.show();
        }
    }

    /**
     * Same as the String overload, but message is a string resource id resolved by setText, and a
     * null context is not checked.
     */
    public static void makeText(Context context, int message, String state) {
        View mContainer = View.inflate(context, R.layout.older_layout_toaster, null);
        mContainer.setBackgroundResource(R.drawable.rounded_rectangle);
        Drawable toasterBackground = mContainer.findViewById(R.id.toaster_holder).getBackground();
        toasterBackground.setColorFilter(Color.parseColor(state), PorterDuff.Mode.SRC_IN);
        TextView messageText = (TextView) mContainer.findViewById(R.id.toaster_message);
        messageText.setTypeface(AppConfiguration.setFont(context));
        messageText.setText(message);
        Toast mToast = new Toast(context);
        mToast.setDuration(LENGTH_LONG);
        mToast.setView(mContainer);
        mToast.show();
    }

    /**
     * Uses the caller's duration, Toast.LENGTH_SHORT or Toast.LENGTH_LONG, instead of always
     * LENGTH_LONG.
     */
    public static void makeText(Context context, String message, String state, int duration) {
        View mContainer = View.inflate(context, R.layout.older_layout_toaster, null);
        mContainer.setBackgroundResource(R.drawable.rounded_rectangle);
        Drawable toasterBackground = mContainer.findViewById(R.id.toaster_holder).getBackground();
        toasterBackground.setColorFilter(Color.parseColor(state), PorterDuff.Mode.SRC_IN);
        TextView messageText = (TextView) mContainer.findViewById(R.id.toaster_message);
        messageText.setTypeface(AppConfiguration.setFont(context));
        messageText.setText(message);
        Toast mToast = new Toast(context);
        mToast.setDuration(duration);
        mToast.setView(mContainer);
        mToast.show();
    }

    /**
     * Resource-id version of the overload above.
     */
    public static void makeText(Context context, int message, String state, int duration) {
        View mContainer = View.inflate(context, R.layout.older_layout_toaster, null);
        mContainer.setBackgroundResource(R.drawable.rounded_rectangle);
        Drawable toasterBackground = mContainer.findViewById(R.id.toaster_holder).getBackground();
        toasterBackground.setColorFilter(Color.parseColor(state), PorterDuff.Mode.SRC_IN);
        TextView messageText = (TextView) mContainer.findViewById(R.id.toaster_message);
        messageText.setTypeface(AppConfiguration.setFont(context));
        messageText.setText(message);
        Toast mToast = new Toast(context);
        mToast.setDuration(duration);
        mToast.setView(mContainer);
        mToast.show();
    }
}
