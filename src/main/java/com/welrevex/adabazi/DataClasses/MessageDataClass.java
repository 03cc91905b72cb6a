/*
 * Plain holder of public fields for one message, with sender, creation time, response text,
 * visibility and type; no methods.
 */
package com.welrevex.adabazi.DataClasses;

public class MessageDataClass {

    public int ID;

    public String title;

    public String description;

    public String uuid;

    public String sender;

    public String created_at;

    public String response;

    public int visibility;

    public int type;

    public boolean failure;

    public boolean isSuccessful;
}
