package com.welrevex.adabazi.Utilities.Notification;

public class NotificationReminderData {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TEXT = "text";

    public String title;
    public String content;
}
