/*
 * Plain holder of public fields for one omen entry with its text and translation; no methods.
 */
package com.welrevex.adabazi.DataClasses;

public class OmenDataClass {

    public int ID ;

    public String IDList ;

    public String content;

    public String translation;
}
