/*
 * Gson fills each field from the JSON key of the same name; missing keys leave null.
 */
package com.welrevex.adabazi.Models;

/**
 * Gson model of the IP lookup answer (ApiInterface.getIPExtras): the fields its callers read.
 */
public class IPApi {
    public String city;
    public String country_name;
    public String country_calling_code;
}
