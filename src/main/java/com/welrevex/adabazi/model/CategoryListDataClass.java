/*
 * Plain public-field holder for one category entry, with enName and faName text, a color code, an
 * image and a design type.
 */
package com.welrevex.adabazi.model;

public class CategoryListDataClass {
    public int id;
    public int categoryId;
    public int index;
    public int score;
    public String enName;
    public String faName;
    public String colorCode;

    public boolean isSuccessful;
    public String image;
    public int designType;
}
