/*
 * Plain holder for one user's name, uuid, ID and coin count, with success and failure flags.
 */
package com.welrevex.adabazi.model;

public class UserDataClass {
    public String username;
    public String uuid;
    public int ID;
    public int coin;

    public boolean isSuccessful;
    public boolean failure;

}
