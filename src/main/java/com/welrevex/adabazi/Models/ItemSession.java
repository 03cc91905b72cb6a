/*
 * Plain mutable record for one session entry; every field is public and nothing is validated.
 */
package com.welrevex.adabazi.Models;

public class ItemSession {

    public int sessionID;

    public int position;

    public int sessionState;

    public String teamName;

    public int score;

    public int proverbState;

    public int counter;

}
