/*
 * Holds one public description string, with no behaviour or checks.
 */
package com.welrevex.adabazi.Models;

public class GuideContent {
    public String description;
}
