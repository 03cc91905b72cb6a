/*
 * Holds one converted date in three fields: call gregorianToPersian first, then read the parts;
 * before any call the getters return 0.
 */
package com.welrevex.adabazi.Utilities;

/**
 * Converts a Gregorian date to the Persian (solar hijri) calendar. gregorianToPersian keeps the
 * result, which getYear, getMonth and getDay then return.
 */
public class DateConverter {

    /**
     * Days before each month in a non-leap Gregorian year, indexed by month minus 1; a gMonth
     * outside 1..12 throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    private int year;
    private int month;
    private int day;

    /**
     * Counts the days from a fixed origin, then splits them into 33-year cycles, 4-year groups and
     * years; the first 6 Persian months have 31 days, the next 5 have 30, the last 29 or 30.
     */
    public void gregorianToPersian(int gYear, int gMonth, int gDay) {
        // From March on, gYear's own leap day has already passed, so leap days are counted through
        // gYear + 1.
        int yearForLeap = gMonth > 2 ? gYear + 1 : gYear;
        // Example: 2000-03-20 gives yearForLeap 2001 and days 1086231; 90 cycles of 12053 give
        // pYear 1375 with 1461 left, and one 1461-day group makes 1379 with 0 left, so the result
        // is 1379/1/1.
        long days = 355666 + 365L * gYear + (yearForLeap + 3) / 4 - (yearForLeap + 99) / 100
                + (yearForLeap + 399) / 400 + gDay + DAYS_BEFORE_MONTH[gMonth - 1];
        int pYear = (int) (-1595 + 33 * (days / 12053));
        days %= 12053;
        pYear += 4 * (int) (days / 1461);
        days %= 1461;
        if (days > 365) {
            pYear += (int) ((days - 1) / 365);
            days = (days - 1) % 365;
        }
        if (days < 186) {
            month = 1 + (int) (days / 31);
            day = 1 + (int) (days % 31);
        } else {
            month = 7 + (int) ((days - 186) / 30);
            day = 1 + (int) ((days - 186) % 30);
        }
        year = pYear;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
