/*
 * Plain mutable record of one history entry, with every field public and no logic.
 */
package com.welrevex.adabazi.Models;

public class ItemHistory {

    public int historyID;

    public String name;

    public int gameType;

    public int boomSecond;

    public int countPlayer;

    public int countRound;

    public int state;

}
