/*
 * Turns incoming Firebase data messages into Android notifications. onMessageReceived loads the
 * default shared preferences and passes the message to createNotificationWithData only when the
 * data map is non-empty. createNotificationWithData wakes the screen, takes the title, text, icon
 * and channel from data keys (falling back to the notification payload) and fills the builder
 * field. setStyle and setActions then add to that same builder, so they must run after it is
 * created and before build(). A counter kept in preferences gives each posted notification its own
 * id.
 */
package com.welrevex.adabazi.utils.firebase;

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
import android.os.PowerManager;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welrevex.adabazi.R;
import com.welrevex.adabazi.ui.splash.SplashScreenActivity;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Set;

public class CloudMessagingService extends FirebaseMessagingService {

  /**
   * Fetched on the first message and reused by later messages handled by this service instance.
   */
  private NotificationManager notificationManager;
  /**
   * Recreated for every message; setStyle and setActions only add to it, so they must not run
   * before createNotificationWithData assigns it.
   */
  private NotificationCompat.Builder builder;
  /**
   * Assigned on every message before createNotificationWithData runs, which reads and bumps the
   * NotificationID counter through it.
   */
  private SharedPreferences preferences;

  /**
   * A message whose data map is empty is dropped here, even if it carries a notification payload
   * with a title and body.
   */
  @Override public void onMessageReceived(RemoteMessage remoteMessage) {
    this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
    if (remoteMessage.getData().size() > 0) {
      createNotificationWithData(remoteMessage);
    }
  }

  /**
   * Only defers to the superclass; the new token is neither stored nor sent anywhere in this
   * class.
   */
  @Override public void onNewToken(String s) {
    super.onNewToken(s);
  }

  /**
   * Depends on preferences having been set by onMessageReceived, because the notification id is
   * read from it at the end.
   */
  public void createNotificationWithData(RemoteMessage remoteMessage) {

    // Briefly wake the screen and CPU when the message arrives while the screen is off
    try {
      PowerManager pm =
              (PowerManager) this.getSystemService(Context.POWER_SERVICE);
      // Wake locks are taken only while the screen is off; with the screen on, this block does
      // nothing.
      if (!pm.isScreenOn()) {
        PowerManager.WakeLock wl = pm
                .newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                        | PowerManager.ON_AFTER_RELEASE, "MyLock");
        // The 1000 ms timeout releases each lock by itself, so neither lock is released
        // explicitly; ON_AFTER_RELEASE keeps the screen lit briefly after the timeout.
        wl.acquire(1000);
        PowerManager.WakeLock wl_cpu = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyCpuLock");
        wl_cpu.acquire(1000);
      }
    } catch (Exception e) {
      // Any failure getting the locks is only printed, and the notification is still built and
      // posted.
      e.printStackTrace();
    }

    Map<String, String> mapData = remoteMessage.getData();
    String title;
    String message;
    // Data keys take precedence over the payload: with data title "Hi" and payload title "Hello"
    // the title is "Hi"; if both are missing the title stays null.
    if (mapData.get("notification_title") == null) {
      title = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle() : null;
    } else {
      title = mapData.get("notification_title");
    }
    if (mapData.get("notification_message") == null) {
      message = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null;
    } else {
      message = mapData.get("notification_message");
    }

    // Logged at error level under the tag "hello1" through Sentry's logcat adapter, so each
    // message's fields also reach Sentry.
    SentryLogcatAdapter.e("hello1", "createNotificationWithData: title" + title);
    SentryLogcatAdapter.e("hello1", "createNotificationWithData: message" + message);
    Bitmap bitmap_image = null;
    // The icon URL is downloaded on the calling thread; on any failure the icon stays null and the
    // notification has no large icon, because the launcher icon is used only when the key is
    // absent.
    if (mapData.containsKey("notification_large_icon")) {
      try {
        URL url = new URL(mapData.get("notification_large_icon"));

        InputStream inputStream = url.openConnection().getInputStream();
        bitmap_image = BitmapFactory.decodeStream(inputStream);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      bitmap_image = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
    }
    String id;
    // The resolved id names both the channel created below and the builder's channel, so messages
    // with the same id share one channel's settings.
    if (mapData.get("notification_id") != null) {
      id = mapData.get("notification_id");
    } else if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getChannelId() != null) {
      id = remoteMessage.getNotification().getChannelId();
    } else {
      // Messages that name no channel share one default channel.
      id = "default";
    }
    SentryLogcatAdapter.e("hello1", "createNotificationWithData: id" + id);
    String name;
    if (notificationManager == null) {
      notificationManager =
              (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // Tapping the notification starts the splash screen in a fresh task, clearing any task the app
    // already has.
    Intent intent = new Intent(this, SplashScreenActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    // Request code 0 with an identical intent each time means every notification reuses one
    // PendingIntent.
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_IMMUTABLE);
    this.builder = new NotificationCompat.Builder(this, id);

    // From Android O a notification must name a channel. Re-creating a channel whose id already
    // exists keeps its stored sound, vibration and importance, so the first message on an id
    // decides them.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(
              AudioAttributes.USAGE_NOTIFICATION).build();
      // Points at the bundled raw sound by its resource id, and is used as the channel's sound.
      Uri uri = Uri.parse("android.resource://"
              + this.getPackageName()
              + "/"
              + R.raw.notification);
      // The channel name shown in system settings falls back to the message id, so channels
      // without notification_name get names that are not readable.
      if (mapData.get("notification_name") != null) {
        name = mapData.get("notification_name");
      } else {
        name = remoteMessage.getMessageId();
      }
      SentryLogcatAdapter.e("hello1", "createNotificationWithData: name : " + name);
      NotificationChannel notificationChannel =
              new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
      notificationChannel.enableVibration(true);
      notificationChannel.enableLights(true);
      notificationChannel.setLightColor(Color.BLUE);
      notificationChannel.setSound(uri, audioAttributes);
      notificationChannel.setShowBadge(true);
      // Shows the full content on the lock screen.
      notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
      // The pattern alternates off and on in milliseconds: wait 0, vibrate 250, pause 500, vibrate
      // 350.
      notificationChannel.setVibrationPattern(new long[] { 0L, 250L, 500L, 350L });
      notificationManager.createNotificationChannel(notificationChannel);
      // On O and later the channel controls sound, vibration, lights and importance, so the
      // matching builder calls here have no effect beyond what the channel already sets.
      this.builder.setContentTitle(title)
              .setSmallIcon(R.mipmap.ic_launcher)
              .setContentText(message)
              .setDefaults(NotificationCompat.DEFAULT_ALL)
              .setColor(ContextCompat.getColor(this, R.color.splash_background_color))
              .setAutoCancel(true)
              .setContentIntent(pendingIntent)
              .setTicker(message)
              .setLargeIcon(bitmap_image)
              .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
              .setCategory(Notification.CATEGORY_MESSAGE)
              .setVibrate(new long[] { 0L, 250L, 500L, 350L })
              .setPriority(NotificationCompat.PRIORITY_HIGH)
              .setLights(Color.BLUE, 500, 500);
    } else {
      // Below O there are no channels, so the builder alone supplies sound, vibration and
      // priority; this branch adds the raw sound explicitly, uses black lights and sets no
      // category.
      this.builder.setContentTitle(title)
              .setSmallIcon(R.mipmap.ic_launcher)
              .setContentText(message)
              .setDefaults(NotificationCompat.DEFAULT_ALL)
              .setColor(ContextCompat.getColor(this, R.color.splash_background_color))
              .setAutoCancel(true)
              .setContentIntent(pendingIntent)
              .setTicker(message)
              .setLargeIcon(bitmap_image)
              .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
              .setVibrate(new long[] { 0L, 250L, 500L, 350L })
              .setPriority(NotificationCompat.PRIORITY_HIGH)
              .setSound(Uri.parse("android.resource://"
                      + this.getPackageName()
                      + "/"
                      + R.raw.notification))
              .setLights(Color.BLACK, 500, 500);
    }

    // Runs after the base fields are set, so a chosen style changes the expanded layout while the
    // title and text stay as fallbacks.
    if (mapData.containsKey("style")) {
      setStyle(mapData);
    }

    // Each of the three action keys that is present adds at most one button, and buttons appear in
    // the data map's iteration order.
    Set<String> keys = mapData.keySet();
    for (String key : keys) {
      if (key.equals("action_one")) {
        setActions(mapData, "one");
      } else if (key.equals("action_two")) {
        setActions(mapData, "two");
      } else if (key.equals("action_three")) {
        setActions(mapData, "three");
      }
    }
    // Each notification gets a new id so earlier ones are not replaced
    notificationManager.notify(preferences.getInt("NotificationID", 1), this.builder.build());
    preferences.edit()
            .putInt("NotificationID", preferences.getInt("NotificationID", 1) + 1)
            .apply();
  }

  /**
   * style is trimmed and lowercased before matching, so " Big_Picture " selects the picture style;
   * any other value leaves the builder unstyled.
   */
  private void setStyle(Map<String, String> mapData) {

    if (mapData.get("style").toLowerCase().trim().equals("big_content")) {

      NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
      // Missing data keys pass null, so any of the title, text or summary may be absent.
      bigTextStyle.setBigContentTitle(mapData.get("big_content_title"))
              .bigText(mapData.get("big_text"))
              .setSummaryText(mapData.get("summary_text"));

      builder.setStyle(bigTextStyle);
    }

    if (mapData.get("style").toLowerCase().trim().equals("big_picture")) {
      try {
        // The picture is downloaded on the calling thread. Any failure, including a missing
        // big_picture_url, skips the style entirely, and the notification still posts without it.
        URL big_picture_load_URL = new URL(mapData.get("big_picture_url"));
        InputStream inputStream = big_picture_load_URL.openConnection().getInputStream();
        Bitmap bitmap_image = BitmapFactory.decodeStream(inputStream);

        NotificationCompat.BigPictureStyle bigPictureStyle =
                new NotificationCompat.BigPictureStyle();
        bigPictureStyle.bigPicture(bitmap_image)
                .setSummaryText(mapData.get("summary_text"))
                .setBigContentTitle(mapData.get("big_content_title"));

        builder.setStyle(bigPictureStyle);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * num selects one key family, e.g. "two" reads action_two, action_two_title and so on. The
   * trimmed, lowercased value of action_<num> is compared with url, vote, page, sms and dial, and
   * each match adds one button with its own icon.
   */
  private void setActions(Map<String, String> mapData, String num) {
    Intent intent = null;
    if (mapData.get("action_" + num).toLowerCase().trim().equals("url")) {
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapData.get("action_" + num + "_url")));
      PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_IMMUTABLE);
      NotificationCompat.Action action =
              new NotificationCompat.Action.Builder(R.drawable.ic_action_web,
                      mapData.get("action_" + num + "_title"), pendingIntent).build();
      builder.addAction(action);
    }

    if (mapData.get("action_" + num).toLowerCase().trim().equals("vote")) {

      // The store app to open is chosen from action_<num>_market_name. If that store's package is
      // not installed, intent stays null and no vote button is added.
      if ("google_play".equals(mapData.get("action_" + num + "_market_name"))) {

        if (CheckAppInstallation("com.android.vending")) {
          intent = new Intent(Intent.ACTION_VIEW,
                  Uri.parse("market://details?id=" + mapData.get("action_" + num + "_package_name")))
                  .setPackage("com.android.vending");
        }
      } else if ("cafe_bazaar".equals(mapData.get("action_" + num + "_market_name"))) {

        if (CheckAppInstallation("com.farsitel.bazaar")) {
          intent = new Intent(Intent.ACTION_EDIT,
                  Uri.parse("bazaar://details?id=" + mapData.get("action_" + num + "_package_name")))
                  .setPackage("com.farsitel.bazaar");
        }
      } else if ("myket".equals(mapData.get("action_" + num + "_market_name"))) {

        if (CheckAppInstallation("ir.mservices.market")) {
          intent = new Intent(Intent.ACTION_VIEW,
                  Uri.parse("myket://comment?id=" + mapData.get("action_" + num + "_package_name")))
                  .setPackage("ir.mservices.market");
        }
      } else if ("iran_apps".equals(mapData.get("action_" + num + "_market_name"))) {

        if (CheckAppInstallation("ir.tgbs.android.iranapp")) {
          intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                  "iranapps://app/" + mapData.get("action_" + num + "_package_name") + "?a=comment&r=5"))
                  .setPackage("ir.tgbs.android.iranapp");
        }
      } else if (!mapData.containsKey("action_" + num + "_market_name")) {
        if (CheckAppInstallation("ir.mservices.market")) {
          intent = new Intent("android.intent.action.VIEW", Uri.parse(
                  "myket://comment?id=" + (mapData.get("action_" + num + "_package_name") != null
                          ? mapData.get("action_" + num + "_package_name") : getPackageName())))
                  .setPackage("ir.mservices.market");
        }
      }
      // Guards every case where no store matched or the chosen store is not installed.
      if (intent != null) {
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Action action =
                new NotificationCompat.Action.Builder(R.drawable.ic_action_vote,
                        mapData.get("action_" + num + "_title"), pendingIntent).build();
        builder.addAction(action);
      }
    }
    // The store is chosen as for vote, but the link opens a details page instead of a comment
    // screen, and the default store is picked by the value "all".
    if (mapData.get("action_" + num).toLowerCase().trim().equals("page")) {

      if (mapData.get("action_" + num + "_market_name").equals("google_play")) {

        if (CheckAppInstallation("com.android.vending")) {
          intent = new Intent(Intent.ACTION_VIEW,
                  Uri.parse("market://details?id=" + mapData.get("action_" + num + "_package_name")))
                  .setPackage("com.android.vending");
        }
      } else if (mapData.get("action_" + num + "_market_name").equals("cafe_bazaar")) {

        if (CheckAppInstallation("com.farsitel.bazaar")) {
          intent = new Intent(Intent.ACTION_VIEW,
                  Uri.parse("bazaar://details?id=" + mapData.get("action_" + num + "_package_name")))
                  .setPackage("com.farsitel.bazaar");
        }
      } else if (mapData.get("action_" + num + "_market_name").equals("myket")) {

        if (CheckAppInstallation("ir.mservices.market")) {
          intent = new Intent(Intent.ACTION_VIEW,
                  Uri.parse("myket://details?id=" + mapData.get("action_" + num + "_package_name")))
                  .setPackage("ir.mservices.market");
        }
      } else if (mapData.get("action_" + num + "_market_name").equals("iran_apps")) {

        if (CheckAppInstallation("ir.tgbs.android.iranapp")) {
          intent = new Intent(Intent.ACTION_VIEW,
                  Uri.parse("iranapps://app/" + mapData.get("action_" + num + "_package_name")))
                  .setPackage("ir.tgbs.android.iranapp");
        }
      } else if (mapData.get("action_" + num + "_market_name").equals("charkhone")) {

        // This store is reached through a search for the package name, not through a details link.
        if (CheckAppInstallation("net.jhoobin.jhub.charkhune")) {
          intent = new Intent(Intent.ACTION_VIEW,
                  Uri.parse("jhoobin://search?q=" + mapData.get("action_" + num + "_package_name")))
                  .setPackage("net.jhoobin.jhub.charkhune");
        }
      } else if (mapData.get("action_" + num + "_market_name").equals("all")) {
        if (CheckAppInstallation("ir.mservices.market")) {
          intent = new Intent("android.intent.action.VIEW", Uri.parse(
                  "myket://details?id=" + (mapData.get("action_" + num + "_package_name") != null
                          ? mapData.get("action_" + num + "_package_name") : getPackageName()))).
                  setPackage("ir.mservices.market");
        }
      }
      if (intent != null) {
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Action action =
                new NotificationCompat.Action.Builder(R.drawable.ic_action_page,
                        mapData.get("action_" + num + "_title"), pendingIntent).build();
        builder.addAction(action);
      }
    }
    // The number comes from action_<num>_address; the body defaults to an empty string when
    // action_<num>_body is missing.
    if (mapData.get("action_" + num).toLowerCase().trim().equals("sms")) {
      intent = new Intent(Intent.ACTION_VIEW,
              Uri.parse("sms: " + mapData.get("action_" + num + "_address")));

      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      if (mapData.containsKey("action_" + num + "_body")) {
        intent.putExtra("sms_body", mapData.get("action_" + num + "_body"));
      } else {
        intent.putExtra("sms_body", "");
      }
      PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_IMMUTABLE);
      NotificationCompat.Action action =
              new NotificationCompat.Action.Builder(R.drawable.ic_action_message,
                      mapData.get("action_" + num + "_title"), pendingIntent).build();
      builder.addAction(action);
    }
    // ACTION_DIAL only fills in the number from action_<num>_tel in the dialer; the user still
    // places the call.
    if (mapData.get("action_" + num).toLowerCase().trim().equals("dial")) {
      intent = new Intent(Intent.ACTION_DIAL,
              Uri.parse("tel: " + mapData.get("action_" + num + "_tel")));

      PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_IMMUTABLE);
      NotificationCompat.Action action =
              new NotificationCompat.Action.Builder(R.drawable.ic_action_call,
                      mapData.get("action_" + num + "_title"), pendingIntent).build();
      builder.addAction(action);
    }
  }

  /**
   * Treats the argument as a package name and reports it installed when the lookup succeeds;
   * NameNotFoundException means absent.
   */
  public boolean CheckAppInstallation(String uri) {
    PackageManager packageManager = this.getPackageManager();
    try {
      packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }
}
