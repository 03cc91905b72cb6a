/*
 * Plain holder of public fields for one market purchase order, including its token, signature and
 * payload; no methods.
 */
package com.welrevex.adabazi.DataClasses;

public class OrderDataClass {

    public int ID;

    public String marketName;

    public String uuid;

    public String productID;

    public String purchaseToken;

    public String orderID;

    public int purchaseState;

    public String type;

    public long purchaseTime;

    public String developerPayload;

    public String signature;

    public boolean failure;

    public boolean isSuccessful;
}
