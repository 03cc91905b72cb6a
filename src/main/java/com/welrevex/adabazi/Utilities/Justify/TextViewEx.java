/*
 * Adds one setText overload that also sets the justification mode; the three constructors only
 * pass through to AppCompatTextView for creation in code and from XML.
 */
package com.welrevex.adabazi.Utilities.Justify;

import android.content.Context;
import android.text.Layout;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose text can be set justified (both edges aligned) or not.
 */
public class TextViewEx extends AppCompatTextView {

    public TextViewEx(Context context) {
        super(context);
    }

    public TextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the text, justified between words when justify is true (Android 8.0 and up; older
     * versions show it unjustified).
     */
    public void setText(String text, boolean justify) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(justify ? Layout.JUSTIFICATION_MODE_INTER_WORD
                    : Layout.JUSTIFICATION_MODE_NONE);
        }
        // The one-argument call resolves to TextView's CharSequence overload, so this does not
        // recurse; the mode is set first so the new text is laid out with it.
        setText(text);
    }
}
