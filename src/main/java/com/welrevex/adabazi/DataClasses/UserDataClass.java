/*
 * Plain holder of public fields for a user account, including coins, boom state, owned products
 * and picture IDs.
 */
package com.welrevex.adabazi.DataClasses;

import java.util.List;

public class UserDataClass {

    public int ID;

    /**
     * After a guest join, UploadActivity saves uuid, username and coin to preferences and stores
     * the whole response in UserDatabase.
     */
    public String uuid;

    public String username;

    public String password;

    public int coin;

    public int boomCount;

    public int boomStatus;

    public int status;

    public int instagram;

    public int telegram;

    public int remove_ads;

    public List<String> picID;

    public List<UserProductDataClass> userProductList;

    public boolean failure;

    public boolean isSuccessful;
}
