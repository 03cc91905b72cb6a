/*
 * Serializable record for one piece of content; UploadActivity fills content, type, category_id,
 * score, author and uuid to submit an entry.
 */
package com.welrevex.adabazi.DataClasses;

import java.io.Serializable;

public class ContentDataClass implements Serializable {

    public int id;

    public boolean isPremiumAvailable;

    public boolean isBoomAvailable;

    public boolean isFreemiumAvailable;

    public boolean isSongAvailable;

    public String singer;

    public String uuid;

    public String author;

    public int category_id;

    public boolean removeDB;

    public boolean right;

    public String content;

    public int score;

    /**
     * UploadActivity sets 1 for a word, 2 for a proverb and 20 for a boom entry.
     */
    public int type;
}
