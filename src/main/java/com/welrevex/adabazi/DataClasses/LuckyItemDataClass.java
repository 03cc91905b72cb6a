/*
 * Plain holder of public fields for one lucky-wheel item, with local and server forms of icon and
 * color; no methods.
 */
package com.welrevex.adabazi.DataClasses;

public class LuckyItemDataClass {

    public boolean isSuccessful;

    public int ID;

    public int icon;

    public int color;

    public String iconServer;

    public String colorServer;

    public String secondaryText;

    public int secondaryTextOrientation;

    public String topText;

    public int luck;

    public boolean failure;
}
