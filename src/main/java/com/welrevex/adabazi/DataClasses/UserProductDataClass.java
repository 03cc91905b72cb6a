/*
 * Plain holder of public fields for one product a user owns, with a use counter and a freemium
 * flag.
 */
package com.welrevex.adabazi.DataClasses;

public class UserProductDataClass {

    public int id;

    public String uuid;

    public int product;

    public int counter;

    public boolean isFreemium;
}
