/*
 * Plain holder of public fields for an event, with start and end times as longs and status flags;
 * it has no methods.
 */
package com.welrevex.adabazi.DataClasses;

public class EventDataClass {

    public int ID;

    public int event;

    public String start;

    public long startTime;

    public long endTime;

    public int confirmation;

    public int event_state;

    public String name;

    public String description;

    public boolean checkState;

    public boolean checkYalda;

    public boolean failure;

    public boolean isSuccessful;
}
