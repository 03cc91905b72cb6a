/*
 * Plain holder for one rating with its uuid, message and numeric rate.
 */
package com.welrevex.adabazi.model;

public class RateDataClass {
    public int id;
    public String uuid;
    public String message;
    public int rate;
}
