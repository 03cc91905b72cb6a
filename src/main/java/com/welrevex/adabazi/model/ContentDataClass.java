/*
 * Plain public-field holder for one content item, with a category ID, a score and three
 * availability flags.
 */
package com.welrevex.adabazi.model;

public class ContentDataClass {
    public long id;
    public int category_id;
    public int score;
    public boolean isBoomAvailable;
    public boolean isSongAvailable;
    public boolean isAdabaziAvailable;
    public String content;
    public String singer;
}
