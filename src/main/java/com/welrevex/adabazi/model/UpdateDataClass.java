/*
 * Plain holder for update info: version code and name, details, a force flag, and success and
 * failure flags.
 */
package com.welrevex.adabazi.model;

public class UpdateDataClass {
    public int versionCode;
    public String versionName;
    public String detailUpdate;
    public boolean forceUpdate;

    public boolean isSuccessful;
    public boolean failure;
}
