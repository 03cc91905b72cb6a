/*
 * Applies the bundled font asset and a size in sp to the TextViews inside a Toolbar or a
 * TabLayout.
 */
package com.welrevex.adabazi.utils

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout

/**
 * Sets the app font and a text size in sp on the title of a toolbar
 * @param context gets the context of the current activity
 * @param toolbar is the toolbar whose title is set
 * @param size is the text size in sp
 */
fun setToolbarFont(context: Context, toolbar: Toolbar, size: Float) {
    // The font asset is loaded anew on each call; nothing is cached between calls.
    val typeface = Typeface.createFromAsset(context.assets, "fonts/shabnam.ttf")
    for (i in 0 until toolbar.childCount) {
        val view = toolbar.getChildAt(i)
        // The toolbar doesn't expose its title TextView, so children are matched by their text;
        // any direct child TextView showing the same text as the title gets the font too.
        if (view is TextView && view.text == toolbar.title) {
            view.typeface = typeface
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        }
    }
}

/**
 * Sets the app font and a text size in sp on the titles of all tabs of a TabLayout
 * @param context gets the context of the current activity
 * @param tabs is the TabLayout whose tab titles are set
 * @param size is the text size in sp
 */
fun setTabsFont(context: Context, tabs: TabLayout, size: Float) {
    val typeface = Typeface.createFromAsset(context.assets, "fonts/shabnam.ttf")
    for (i in 0 until tabs.tabCount) {
        // Null tabs are skipped. Only direct TextView children of each tab view change, so text
        // nested deeper in a custom view keeps its style.
        val tabView: ViewGroup = tabs.getTabAt(i)?.view ?: continue
        for (j in 0 until tabView.childCount) {
            val view = tabView.getChildAt(j)
            if (view is TextView) {
                view.typeface = typeface
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
            }
        }
    }
}
