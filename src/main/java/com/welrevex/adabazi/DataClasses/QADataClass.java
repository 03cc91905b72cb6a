/*
 * Plain holder of public fields for one question-and-answer entry with a type; no methods.
 */
package com.welrevex.adabazi.DataClasses;

public class QADataClass {

    public int ID;

    public String title;

    public String question;

    public String answer;

    public int type;

}
