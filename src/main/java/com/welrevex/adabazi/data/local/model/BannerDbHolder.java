/*
 * Declares an empty class with no fields, methods or state.
 */
package com.welrevex.adabazi.data.local.model;

public class BannerDbHolder {}
