/*
 * Turns incoming push data messages into system notifications, and stores the push token in the
 * default shared preferences. onMessageReceived loads the preferences and passes any message with
 * a data payload to createNotificationWithData. That method briefly wakes the screen, fetches the
 * large icon, creates a channel on Oreo and later, and fills the shared builder. setStyle and
 * setActions then add a style and up to three buttons before the notification is posted. Each
 * notification takes its id from a counter kept in preferences, so a new one does not replace
 * earlier ones.
 */
package com.welrevex.adabazi.Utilities.Firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welrevex.adabazi.R;
import com.welrevex.adabazi.SplashScreenActivity;

import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static String TAG = "MyFirebaseMsgService";

    /**
     * Payload of the message being handled; it is set in createNotificationWithData and every
     * later decision reads it.
     */
    private Map<String, String> data;
    /**
     * Loaded in onMessageReceived and onNewToken. createNotificationWithData reads the
     * notification counter from it, so one of those must have run first.
     */
    private SharedPreferences preferences;
    /**
     * Builder for the notification in progress. createNotificationWithData creates a new one per
     * message, and setStyle and setActions extend it before build, so those two only work while a
     * message is being handled.
     */
    private NotificationCompat.Builder builder;
    /**
     * Fetched on first use and kept for the life of the service.
     */
    private NotificationManager notifManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Messages whose data map is empty show no notification here.
        if (remoteMessage.getData().size() > 0) {
            createNotificationWithData(remoteMessage);
        }
    }

    @Override
    public void onNewToken(String token) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Saves each new token under firebaseID, overwriting the previous one; apply writes
        // asynchronously.
        preferences.edit().putString("firebaseID", token).apply();
    }

    public void createNotificationWithData(RemoteMessage remoteMessage) {

        try {
            // If the screen is off, two locks are taken: a full lock that turns the screen on and
            // a partial CPU lock. Both use a 1000 ms timeout, so they release themselves after one
            // second without any release call. Any failure here is only printed and does not stop
            // the notification.
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (!pm.isScreenOn()) {
                PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MyLock");
                wl.acquire(1000);
                PowerManager.WakeLock wl_cpu = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyCpuLock");
                wl_cpu.acquire(1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // title and message are null when their keys are absent, and the builder then receives
        // null.
        data = remoteMessage.getData();

        final String title = data.get("notification_title");
        final String message = data.get("notification_message");

        Bitmap bitmap = null;

        // With a notification_large_icon URL, the image is downloaded synchronously on this
        // thread. On any error bitmap stays null and the notification has no large icon. Without
        // the key, the launcher icon is used.
        if (data.containsKey("notification_large_icon")) {
            try {
                URL url = new URL(data.get("notification_large_icon"));
                bitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        }


        // Messages without a notification_id share one default channel.
        String id = data.containsKey("notification_id") ? data.get("notification_id") : "default";

        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        int icon = R.mipmap.ic_launcher;

        // Tapping the notification body starts SplashScreenActivity in a fresh task and clears any
        // existing one. With request code 0 and FLAG_UPDATE_CURRENT, all these notifications share
        // one PendingIntent.
        Intent mainIntent = new Intent(MyFirebaseMessagingService.this, SplashScreenActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        // On Oreo and later this id must match the channel created below, or the system will not
        // show the notification.
        builder = new NotificationCompat.Builder(this, id);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  // Oreo and above need a channel
            String CHANNEL_ID = id;

            int importance = NotificationManager.IMPORTANCE_HIGH;
            AudioAttributes att = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            // Sound resource URI built from the package name and a numeric resource id; the
            // pre-Oreo branch uses the same URI.
            Uri sound = Uri.parse("android.resource://" + getPackageName() + "/2131820555");

            // The channel name comes from notification_name. Creating a channel with an id that
            // already exists does not change its sound, vibration or lights, so these settings
            // take effect only the first time an id is seen.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, data.get("notification_name"), importance);
            mChannel.enableVibration(true);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);
            mChannel.setSound(sound, att);
            mChannel.setShowBadge(true);
            mChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            // The pattern is: wait 0 ms, vibrate 250, pause 500, vibrate 350.
            mChannel.setVibrationPattern(new long[]{0, 250, 500, 350});

            notifManager.createNotificationChannel(mChannel);

            builder.setContentTitle(title)
                    .setSmallIcon(icon) // required
                    .setContentText(message) // required
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setColor(ContextCompat.getColor(this, R.color.splash_color))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setTicker(message)
                    .setLargeIcon(bitmap)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setCategory("msg")
                    .setVibrate(new long[]{0, 250, 500, 350})
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setLights(Color.BLUE, 500, 500);

        } else {        // if version is lower than Oreo
            // Below Oreo there are no channels, so sound, vibration, priority and lights are set
            // on the notification itself.
            builder.setContentTitle(title)
                    .setSmallIcon(icon) // required
                    .setContentText(message) // required
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setColor(ContextCompat.getColor(this, R.color.splash_color))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setTicker(message)
                    .setLargeIcon(bitmap)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setVibrate(new long[]{0, 250, 500, 350})
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSound(Uri.parse("android.resource://" + getPackageName() + "/2131820555"))
                    .setLights(Color.BLACK, 500, 500);
        }

        // setStyle matches the style value; values it does not recognise leave the default layout.
        if (data.containsKey("style")) {
            setStyle(data);
        }

        // Each action key that is present adds one button. Buttons are added in the map's
        // iteration order, which need not be one, two, three.
        for (String key : data.keySet()) {

            if (key.equals("action_one")) {
                setActions(data, "one");
            } else if (key.equals("action_two")) {
                setActions(data, "two");
            } else if (key.equals("action_three")) {
                setActions(data, "three");
            }

        }

        Notification mBuilder = builder.build();

        // Posts under the stored counter, which starts at 1, then saves the counter plus one. For
        // example, with 4 stored this notification gets id 4 and 5 is saved, so the next
        // notification does not replace it.
        notifManager.notify(preferences.getInt("NotificationID", 1), mBuilder);
        preferences.edit().putInt("NotificationID", preferences.getInt("NotificationID", 1) + 1).apply();

    }

    /**
     * Applies big-text or big-picture expansion to builder; it must run after
     * createNotificationWithData creates the builder and before build.
     */
    private void setStyle(Map<String, String> data) {

        // The style value is lowercased and trimmed, so "Big_Content " also matches; the two style
        // names exclude each other.
        if (data.get("style").toLowerCase().trim().equals("big_content")) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                    .setBigContentTitle(data.get("big_content_title"))
                    .bigText(data.get("big_text"))
                    .setSummaryText(data.get("summary_text"));
            builder.setStyle(bigTextStyle);
        }

        // The big picture is downloaded synchronously. If the URL or the download fails, the
        // exception is printed and no style is set, so the notification keeps its plain layout.
        if (data.get("style").toLowerCase().trim().equals("big_picture")) {
            try {
                URL url = new URL(data.get("big_picture_url"));
                NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle()
                        .bigPicture(BitmapFactory.decodeStream(url.openConnection().getInputStream()))
                        .setSummaryText(data.get("summary_text")).setBigContentTitle(data.get("big_content_title"));
                builder.setStyle(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Adds at most one button for slot actionNumber (one, two or three), chosen by the value of
     * action_<n>: url, vote, page, sms or dial. Other fields come from keys with the same prefix,
     * e.g. action_two_title. A value that matches none of these adds nothing. The intent variable
     * is shared by the vote and page blocks, but only one of them can match.
     */
    private void setActions(Map<String, String> data, String actionNumber) {
        Intent intent = null;
        PendingIntent pIntent;
        NotificationCompat.Action action = null;

        // The url type opens action_<n>_url in whichever app handles ACTION_VIEW for it.
        if (data.get("action_" + actionNumber).toLowerCase().trim().equals("url")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.get("action_" + actionNumber + "_url")));
            PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent, 0);
            pIntent = pendingIntent;
            action = new NotificationCompat.Action.Builder(
                    R.drawable.ic_action_web, data.get("action_" + actionNumber + "_title"), pIntent).build();
            builder.addAction(action);
        }

        // The store is chosen by _market_name and the app is given by _package_name. If the named
        // store package is not installed, a toast is shown and no store intent or button is built.
        if (data.get("action_" + actionNumber).toLowerCase().trim().equals("vote")) {
            // Vote differs from page only in the store URIs it builds. The bazaar scheme uses
            // ACTION_EDIT, the myket one uses a comment path, and the iranapps one adds the query
            // a=comment&r=5.
            if ("google_play".equals(data.get("action_" + actionNumber + "_market_name"))) {
                if (CheckAppInstallation("com.android.vending")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + data.get("action_" + actionNumber + "_package_name"))).setPackage("com.android.vending");
                } else {
                    // Toasts are posted to the main looper because this code runs on the messaging
                    // service's worker thread, which has no looper to show them.
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, "google play in not installed!", Toast.LENGTH_LONG).show());
                }
            } else if ("cafe_bazaar".equals(data.get("action_" + actionNumber + "_market_name"))) {
                if (CheckAppInstallation("com.farsitel.bazaar")) {
                    intent = new Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=" + data.get("action_" + actionNumber + "_package_name"))).setPackage("com.farsitel.bazaar");
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, "cafe bazaar in not installed!", Toast.LENGTH_LONG).show());
                }
            } else if ("myket".equals(data.get("action_" + actionNumber + "_market_name"))) {
                if (CheckAppInstallation("ir.mservices.market")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("myket://comment?id=" + data.get("action_" + actionNumber + "_package_name"))).setPackage("ir.mservices.market");
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, "Myket in not installed!", Toast.LENGTH_LONG).show());
                }
            } else if ("iran_apps".equals(data.get("action_" + actionNumber + "_market_name"))) {
                if (CheckAppInstallation("ir.tgbs.android.iranapp")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("iranapps://app/" + data.get("action_" + actionNumber + "_package_name") + "?a=comment&r=5")).setPackage("ir.tgbs.android.iranapp");
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, "iranapps in not installed!", Toast.LENGTH_LONG).show());
                }
            } else if (!data.containsKey("action_" + actionNumber + "_market_name")) {
                // When there is no market-name key, the package used for cafe_bazaar is tried. If
                // it is missing, no toast is shown.
                if (CheckAppInstallation("com.farsitel.bazaar")) {
                    intent = new Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=" + data.get("action_" + actionNumber + "_package_name"))).setPackage("com.farsitel.bazaar");
                }
            }

            // If the store was unknown or not installed, intent is still null and no button is
            // added.
            if (intent != null) {
                PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent, 0);
                pIntent = pendingIntent;
                action = new NotificationCompat.Action.Builder(
                        R.drawable.ic_action_vote, data.get("action_" + actionNumber + "_title"), pIntent).build();
                builder.addAction(action);
            }
        }

        // Page opens the app's details screen in the chosen store. Store selection and the
        // fallback work as in vote.
        if (data.get("action_" + actionNumber).toLowerCase().trim().equals("page")) {
            if ("google_play".equals(data.get("action_" + actionNumber + "_market_name"))) {
                if (CheckAppInstallation("com.android.vending")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + data.get("action_" + actionNumber + "_package_name"))).setPackage("com.android.vending");
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, "google play in not installed!", Toast.LENGTH_LONG).show());
                }
            } else if ("cafe_bazaar".equals(data.get("action_" + actionNumber + "_market_name"))) {
                if (CheckAppInstallation("com.farsitel.bazaar")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("bazaar://details?id=" + data.get("action_" + actionNumber + "_package_name"))).setPackage("com.farsitel.bazaar");
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, "cafe bazaar in not installed!", Toast.LENGTH_LONG).show());
                }
            } else if ("myket".equals(data.get("action_" + actionNumber + "_market_name"))) {
                if (CheckAppInstallation("ir.mservices.market")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("myket://details?id=" + data.get("action_" + actionNumber + "_package_name"))).setPackage("ir.mservices.market");
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, "Myket in not installed!", Toast.LENGTH_LONG).show());
                }
            } else if ("iran_apps".equals(data.get("action_" + actionNumber + "_market_name"))) {
                if (CheckAppInstallation("ir.tgbs.android.iranapp")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("iranapps://app/" + data.get("action_" + actionNumber + "_package_name"))).setPackage("ir.tgbs.android.iranapp");
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, "iranapps in not installed!", Toast.LENGTH_LONG).show());
                }
            } else if (!data.containsKey("action_" + actionNumber + "_market_name")) {
                if (CheckAppInstallation("com.farsitel.bazaar")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("bazaar://details?id=" + data.get("action_" + actionNumber + "_package_name"))).setPackage("com.farsitel.bazaar");
                }
            }

            if (intent != null) {
                PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent, 0);
                pIntent = pendingIntent;
                action = new NotificationCompat.Action.Builder(
                        R.drawable.ic_action_page, data.get("action_" + actionNumber + "_title"), pIntent).build();
                builder.addAction(action);
            }
        }

        // The sms type opens a messaging app addressed to action_<n>_address, prefilled with
        // action_<n>_body, or with an empty body when that key is absent.
        if (data.get("action_" + actionNumber).toLowerCase().trim().equals("sms")) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("sms: " + data.get("action_" + actionNumber + "_address")));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (data.containsKey("action_" + actionNumber + "_body")) {
                i.putExtra("sms_body", data.get("action_" + actionNumber + "_body"));
            } else {
                i.putExtra("sms_body", "");
            }

            PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, i, 0);
            pIntent = pendingIntent;
            action = new NotificationCompat.Action.Builder(
                    R.drawable.ic_action_message, data.get("action_" + actionNumber + "_title"), pIntent).build();

            builder.addAction(action);
        }

        // The dial type opens the dialer with action_<n>_tel filled in; ACTION_DIAL does not place
        // the call itself.
        if (data.get("action_" + actionNumber).toLowerCase().trim().equals("dial")) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel: " + data.get("action_" + actionNumber + "_tel")));

            PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, intent, 0);
            pIntent = pendingIntent;
            action = new NotificationCompat.Action.Builder(
                    R.drawable.ic_action_call, data.get("action_" + actionNumber + "_title"), pIntent).build();
            builder.addAction(action);
        }

    }

    /**
     * Returns true when the package manager finds the given package name and false when it throws
     * NameNotFoundException. The GET_ACTIVITIES flag only adds detail to the returned info, which
     * is discarded.
     */
    public boolean CheckAppInstallation(String name) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(name, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

}
