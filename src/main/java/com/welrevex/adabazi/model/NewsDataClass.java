/*
 * Plain public-field holder for one news item, with author, message, placement number, color,
 * cover and two action strings.
 */
package com.welrevex.adabazi.model;

public class NewsDataClass {
    public int id;
    public String author;
    public String message;
    public int place;
    public String created_at;
    public String color;
    public String cover;
    public String firstAction;
    public String secondAction;


    public boolean isSuccessful;
}
