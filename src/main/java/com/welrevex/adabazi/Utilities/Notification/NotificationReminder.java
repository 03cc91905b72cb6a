package com.welrevex.adabazi.Utilities.Notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.welrevex.adabazi.R;
import com.welrevex.adabazi.ui.splash.SplashScreenActivity;

import java.util.concurrent.TimeUnit;

public class NotificationReminder extends Worker {

    private SharedPreferences preferences;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;


    public NotificationReminder(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void scheduleReminder(long duration, Data data, String tag) {
        OneTimeWorkRequest notificationWork = new OneTimeWorkRequest.Builder(NotificationReminder.class)
                .setInitialDelay(duration, TimeUnit.MILLISECONDS)
                .addTag(tag)
                .setInputData(data)
                .build();
        WorkManager instance = WorkManager.getInstance();
        instance.enqueue(notificationWork);
    }

    public static void cancelReminder(String tag) {
        WorkManager.getInstance().cancelAllWorkByTag(tag);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data data = getInputData();
        String header = data.getString(NotificationReminderData.EXTRA_TITLE);
        String msg = data.getString(NotificationReminderData.EXTRA_TEXT);
        sendNotification(header, msg);
        return Result.success();
    }

    private void sendNotification(String header, String msg) {
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);

        PendingIntent pendingIntent = PendingIntent
                .getActivity(getApplicationContext(), 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        builder = new NotificationCompat.Builder(getApplicationContext(), "reminder");
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            String soundPath = "android.resource://" + getApplicationContext().getPackageName()
                    + "/" + R.raw.msg;
            Uri alertSound = Uri.parse(soundPath);
            String ChannelID = "reminder";
            CharSequence name = "Reminder";
            final int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(ChannelID, name, importance);
            notificationChannel.enableVibration(true);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setSound(alertSound, attributes);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setVibrationPattern(new long[]{0, 250, 500, 350});
            notificationManager.createNotificationChannel(notificationChannel);

            builder.setContentTitle(header)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(msg)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.splash_color))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setTicker(msg)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setVibrate(new long[]{0, 250, 500, 350})
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setLights(Color.BLUE, 500, 500);
        } else {

            builder.setContentTitle(header)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(msg)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.splash_color))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setTicker(msg)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setVibrate(new long[]{0, 250, 500, 350})
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSound(Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.msg))
                    .setLights(Color.BLUE, 500, 500);
        }

        notificationManager.notify(preferences.getInt("NotifyID", 0), builder.build());
        preferences.edit().putInt("NotifyID", preferences.getInt("NotifyID", 0) + 1)
                .apply();
        preferences.edit().remove("showAdsCount").apply();
    }

}
