/*
 * Plain holder for one omen entry with its content and translation.
 */
package com.welrevex.adabazi.model;

public class OmenDataClass {
    public int ID;
    public String content;
    public String translation;
}
