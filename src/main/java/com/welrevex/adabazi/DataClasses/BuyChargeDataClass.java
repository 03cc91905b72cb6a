/*
 * Plain holder of public fields for a charge purchase; it has no methods.
 */
package com.welrevex.adabazi.DataClasses;

public class BuyChargeDataClass {
    public String operator;

    public String productName;

    public String status;

    public int coin;

    public int price;
}
