/*
 * Plain holder of public fields for update information: whether to force it, version code, name
 * and details.
 */
package com.welrevex.adabazi.DataClasses;

public class UpdateDataClass {

    public boolean forceUpdate;

    public int versionCode;

    public String versionName;

    public String detailUpdate;

    public boolean isSuccessful;

    public boolean failure;
}
