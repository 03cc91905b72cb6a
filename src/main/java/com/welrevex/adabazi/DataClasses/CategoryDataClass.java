/*
 * Serializable record of one category with public fields only; UploadActivity reads it through
 * ContentDatabase to fill the word-type spinner.
 */
package com.welrevex.adabazi.DataClasses;

import java.io.Serializable;

public class CategoryDataClass implements Serializable {

    public boolean isSuccessful;

    public int ID;

    /**
     * UploadActivity stores this value, not ID, as the content's category when an entry in the
     * type spinner is picked.
     */
    public int categoryID;

    public String faName;

    public String enName;

    public int recentState;

    public String cover;

    public String image;

    public int price;

    public int score;

    public int is_purchase;

    public String colorCode;

    public int type;

    public int designType;

    public String action;

    public boolean recent;

    public int recentServer;

    public int consumer;

    public int discountValue;

    public String discountFaName;

    public String discountEnName;
}
