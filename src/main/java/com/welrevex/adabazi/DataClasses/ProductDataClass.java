/*
 * Plain holder of public fields for one store product; price is a String, while discount and
 * productValue are ints; no methods.
 */
package com.welrevex.adabazi.DataClasses;

public class ProductDataClass {

    public int ID;

    public String sku;

    public String description;

    public String description_en;

    public int productValue;

    public String title;

    public String price;

    public int discount;

    public String type;

    public String marketName;

    public boolean failure;

    public boolean isSuccessful;
}
