/*
 * A bottom-sheet dialog fragment whose onCreate only runs the superclass setup and adds no views
 * or state.
 */
package com.welrevex.adabazi.Home;

import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetFragmentStart extends BottomSheetDialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
