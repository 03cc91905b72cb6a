/*
 * Plain holder of public fields for a shop item whose price and sale are both Strings.
 */
package com.welrevex.adabazi.DataClasses;

public class ShopDataClass {

    public int ID;
    public String title;
    public String price;
    public String sale;
}
