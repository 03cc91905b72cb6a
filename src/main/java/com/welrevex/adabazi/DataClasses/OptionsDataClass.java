/*
 * Holds a named boolean option with status flags; it can be built empty within this package or
 * from an option and state.
 */
package com.welrevex.adabazi.DataClasses;

public class OptionsDataClass {

    /**
     * Package-private, so code outside this package must use the two-argument constructor.
     */
    OptionsDataClass() {

    }

    public OptionsDataClass(String option, boolean state) {
        this.option = option;
        this.state = state;
    }

    public int ID;

    public String option;

    public boolean state;

    public boolean isSuccessful;

    public boolean failure;
}
