/*
 * A dialog that blocks the screen while work runs, with a transparent window, the
 * older_dialog_loading layout, an optional text line and an optional animation view. The
 * constructors only store the flags and text; onCreate applies them, so the views exist only once
 * the dialog has been created.
 */
package com.welrevex.adabazi.Utilities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welrevex.adabazi.R;

/**
 * Loading dialog which blocks user interaction until an action is completed
 */
public class LoadingDialog extends Dialog {

    /**
     * Leaves titleEnabled and animate at false, so the layout's own text stays and the animation
     * view is hidden.
     */
    public LoadingDialog(Context context) {
        super(context);
    }
    private boolean titleEnabled;
    private TextView titleMessage;
    private String title;
    public LoadingDialog(Context context, boolean titleEnabled, String title) {
        super(context);
        this.titleEnabled = titleEnabled;
        this.title = title;
        this.animate = true;
    }

    private boolean animate;
    public LoadingDialog(Context context, boolean titleEnabled, String title, boolean animate) {
        super(context);
        this.titleEnabled = titleEnabled;
        this.title = title;
        this.animate = animate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.older_dialog_loading);

        // Back presses and outside touches do nothing, so whoever shows the dialog must call
        // dismiss() itself.
        setCancelable(false); //prevents dialog from being canceled

        //Shows a title for dialog, if titleEnabled is set to true.
        titleMessage = (TextView) findViewById(R.id.dialog_loading_text);
        if (titleEnabled)
            titleMessage.setText(new StringBuilder().append(title).toString());

        if(!animate)
            findViewById(R.id.dialog_loading_animation).setVisibility(View.GONE);
    }

    /**
     * titleMessage is assigned only in onCreate, so calling this before the dialog is shown throws
     * a NullPointerException; a null title appears as the text "null".
     */
    public void setTitle(String title){
        titleMessage.setText(new StringBuilder().append(title).toString());
    }

}
