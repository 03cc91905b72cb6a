/*
 * Plain public-field holder for one banner entry, with a success flag and no behavior.
 */
package com.welrevex.adabazi.model;

public class BannerDataClass {
    public long id;
    public String title;
    public String animation;
    public String cover;
    public String action;
    public String color;

    public boolean isSuccessful;
}
