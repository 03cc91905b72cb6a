/*
 * Plain holder of public fields for one picture, keeping its cover as raw bytes along with like
 * and seen counts.
 */
package com.welrevex.adabazi.DataClasses;

public class PictureDataClass {

    public int id;

    public String uuid;

    public String username;

    public String name;

    public byte[] cover;

    public int cLike;

    public int cSeen;
}
