/*
 * Runs the app's launch screen: it updates launch counters and notification reminders, plays an
 * intro animation, then decides where to go next. On the very first launch it shows a registration
 * message and relaunches the app after eight seconds. Offline, it resets event settings and opens
 * HomeActivity. Online, it may first register a guest account (joinGuest), then CheckForUpdate
 * sends local content counts to the server and saves the reply into preferences and both
 * databases. It then either shows the update dialog or opens HomeActivity. Work runs on background
 * threads and comes back to the main thread through the shared handler.
 */
package com.welrevex.adabazi;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.Data;

import com.google.firebase.messaging.FirebaseMessaging;
import com.welrevex.adabazi.DataClasses.DataClass;
import com.welrevex.adabazi.DataClasses.UserDataClass;
import com.welrevex.adabazi.Home.HomeActivity;
import com.welrevex.adabazi.Models.IPApi;
import com.welrevex.adabazi.Utilities.AppConfiguration;
import com.welrevex.adabazi.Utilities.Database.ContentDatabase;
import com.welrevex.adabazi.Utilities.Database.UserDatabase;
import com.welrevex.adabazi.Utilities.Events;
import com.welrevex.adabazi.Utilities.Notification.NotificationReminder;
import com.welrevex.adabazi.Utilities.StatusIndicator;
import com.welrevex.adabazi.Utilities.TransportDriver;
import com.welrevex.adabazi.Utilities.WebService.ApiClient;
import com.welrevex.adabazi.Utilities.WebService.ApiInterface;

import ir.tapsell.plus.TapsellPlus;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Default shared preferences. They hold the launch counters, the reminder tag and texts, guest
     * identity and every server setting this activity writes.
     */
    SharedPreferences preferences;
    UserDatabase userDatabase;
    /**
     * Content tables are opened and closed around each use in CheckForUpdate, both on the worker
     * thread and again on the main thread.
     */
    ContentDatabase contentDatabase;

    /**
     * Bound to the main looper: network and database results are posted through it so that view,
     * dialog and navigation calls happen on the UI thread.
     */
    Handler handler;

    ImageView logo;

    /**
     * These are assigned only inside showForceUpdateDialog and stay null until a dialog has been
     * built.
     */
    LinearLayout forceHolder, recommendedHolder, uHolder, cHolder;

    StatusIndicator statusIndicator;

    /**
     * Sets up the splash screen and chooses one of three paths: the first-launch relaunch, offline
     * straight to HomeActivity, or online guest join and update check. Each path ends by starting
     * an activity after a delay, or by showing the update dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfiguration.setLocalization(this);
        setContentView(R.layout.activity_splash_screen);
        // Hides the status and navigation bars in sticky immersive mode, so swiping reveals them
        // only for a moment.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        userDatabase = new UserDatabase(this);
        contentDatabase = new ContentDatabase(this);
        // The content database is initialized before any open or count call in CheckForUpdate
        // relies on it.
        contentDatabase.initializeDatabase();

        handler = new Handler(Looper.getMainLooper());

        // Counts every launch. With the reset below, the first launch ends with LaunchCount
        // removed, so the check further down reads its default of 1.
        preferences.edit().putLong("LaunchCount", preferences.getLong("LaunchCount", 0) + 1).apply();

        // Runs only once, while RestartLaunchCount is still unset. First launch: LaunchCount goes
        // 0 to 1, is removed here, and the flag becomes false. The check below then reads 1 and
        // takes the relaunch path, which stores 1. On the relaunch, the increment makes it 2, and
        // the normal path runs from then on.
        if (preferences.getBoolean("RestartLaunchCount", true)) {
            preferences.edit().remove("LaunchCount").apply();
            preferences.edit().putBoolean("RestartLaunchCount", false).apply();
        }

// --- Tapsell plus ---
        TapsellPlus.initialize(this, "YOUR_TAPSELL_KEY");
// --- Tapsell plus ---
// --- Notification ---
        NotificationReminder.cancelReminder(preferences.getString("LastOpenAppTAG",""));
        // Subtracting the current time below turns each absolute alert time into the delay that
        // scheduleReminder receives.
        long firstAlertTime = AppConfiguration.getAlertTime(1440);
        long secondAlertTime = AppConfiguration.getAlertTime(4320);
        long lastAlertTime = AppConfiguration.getAlertTime(10080);
        // Reminders from the previous launch were cancelled by the tag saved then. A fresh random
        // tag is saved now, so each launch keeps exactly one set of three pending reminders. On
        // the first launch the cancelled tag is the empty default.
        String OPEN_APP_TAG = UUID.randomUUID().toString();
        preferences.edit().putString("LastOpenAppTAG",OPEN_APP_TAG).apply();
        // Titles and messages come from values CheckForUpdate saved on an earlier launch. The
        // literals here are used only until the server has supplied them.
        Data FIRST_DATA = AppConfiguration.createWorkInputData(preferences.getString("REMINDER_TITLE_ONE", "بیا بازی"), preferences.getString("REMINDER_MESSAGE_ONE", "یه روز نبودیا فکر نکن به یادت نیستم"));
        Data SECOND_DATA = AppConfiguration.createWorkInputData(preferences.getString("REMINDER_TITLE_TWO", "کجایی پس؟"), preferences.getString("REMINDER_MESSAGE_TWO", "عزیزم من طاقت دوری ندارم بیا یکم خوش بگذرونیم"));
        Data THIRD_DATA = AppConfiguration.createWorkInputData(preferences.getString("REMINDER_TITLE_THREE", "دارم نگرانت میشم"), preferences.getString("REMINDER_MESSAGE_THREE", "اگه امروز به من یه سر نزدی هرچی بینمون بوده تموم میشه"));
        NotificationReminder.scheduleReminder((firstAlertTime - System.currentTimeMillis()), FIRST_DATA, OPEN_APP_TAG);
        NotificationReminder.scheduleReminder((secondAlertTime - System.currentTimeMillis()), SECOND_DATA, OPEN_APP_TAG);
        NotificationReminder.scheduleReminder((lastAlertTime - System.currentTimeMillis()), THIRD_DATA, OPEN_APP_TAG);
// --- Notification ---
// --- Firebase Message ---
        FirebaseMessaging.getInstance().subscribeToTopic("All");
        FirebaseMessaging.getInstance().subscribeToTopic("CafeBazaar");
// --- Firebase Message ---

        ConstraintLayout holder = findViewById(R.id.splash_screen_holder_view);
        statusIndicator = new StatusIndicator(holder, this);

        logo = findViewById(R.id.splash_screen_logo);
        // The animated intro plays while NewLaunchCount is 1 to 5, counting from the default 1.
        // The counter is incremented on both branches, so from the sixth opening of this screen
        // the static background and logo are used.
        if (preferences.getLong("NewLaunchCount", 1) == 1 ||
                preferences.getLong("NewLaunchCount", 1) == 2 ||
                preferences.getLong("NewLaunchCount", 1) == 3 ||
                preferences.getLong("NewLaunchCount", 1) == 4 ||
                preferences.getLong("NewLaunchCount", 1) == 5) {
            // Fades the background colour over 2100 ms. The logo shrinks, is swapped one second
            // later, and grows back.
            AppConfiguration.animateChangeColor(holder, Color.parseColor("#F55E7A"), Color.parseColor("#13D1E2"), 2100);
            logo.setImageResource(R.drawable.ic_clown);
            AppConfiguration.scaleDownAnimationMain(logo, 200, 750);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                logo.setImageResource(R.drawable.logo_splash_screen);
                AppConfiguration.scaleUpAnimationMain(logo, 0, 850);
            }, 1000);
            preferences.edit().putLong("NewLaunchCount", preferences.getLong("NewLaunchCount", 1) + 1).apply();
        } else {
            holder.setBackgroundResource(R.drawable.background_splash_screen);
            logo.setImageResource(R.drawable.logo_splash_screen);
            preferences.edit().putLong("NewLaunchCount", preferences.getLong("NewLaunchCount", 1) + 1).apply();
        }

        // Makes the logo a centred square 80% of the screen width: for example, 1080 px wide gives
        // an 864 × 864 px logo.
        LinearLayout.LayoutParams iconParam = new LinearLayout.LayoutParams((int) (getResources().getDisplayMetrics().widthPixels * 0.8), (int) (getResources().getDisplayMetrics().widthPixels * 0.8));
        iconParam.gravity = Gravity.CENTER;
        logo.setLayoutParams(iconParam);

        TextView splashText = findViewById(R.id.splash_text);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/iraban.ttf");
        splashText.setTypeface(font);

        // Looks up the device's location by IP and stores city, country name and calling code in
        // preferences. CheckForUpdate later sends the country values. If the lookup has not
        // finished by then, the values saved on an earlier launch, or empty strings, are sent
        // instead.
        Runnable getIPLocation = () -> {
            try {
                Call<IPApi> call = ApiClient.getClient("https://ipapi.co/").create(ApiInterface.class).getIPExtras();
                // The call is created on the worker thread, but enqueue is posted to the main
                // handler. Retrofit's enqueue runs the request in the background and, on Android,
                // delivers these callbacks on the main thread.
                handler.post(() -> call.enqueue(new Callback<IPApi>() {
                    @Override
                    public void onResponse(Call<IPApi> call, Response<IPApi> response) {
                        if (response.isSuccessful()) {
                            IPApi ipClass = response.body();
                            preferences.edit().putString("IP_CITY", ipClass.city).apply();
                            preferences.edit().putString("IP_COUNTRY_NAME", ipClass.country_name).apply();
                            preferences.edit().putString("IP_COUNTRY_CALLING_CODE", ipClass.country_calling_code).apply();
                        }
                    }

                    // A failed lookup leaves the previously stored location values unchanged.
                    @Override
                    public void onFailure(Call<IPApi> call, Throwable t) {

                    }
                }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        new Thread(getIPLocation).start();

        Events.log(this, "start_application");
        // First-launch path (see the reset above). LaunchCount is stored as 1 and, after 8
        // seconds, the app's own launch intent is started with CLEAR_TOP and this screen finishes.
        // Neither guest join nor the update check runs on this pass.
        if (preferences.getLong("LaunchCount", 1) == 1) {
            preferences.edit().putLong("LaunchCount", preferences.getLong("LaunchCount", 0) + 1).apply();
            splashText.setText("در حال ثبت اطلاعات...");
            handler.postDelayed(() -> {
                Intent i = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }, 8000);
        } else {
            // Clears these user-database entries on every normal launch, before the server
            // response in CheckForUpdate can write them again.
            userDatabase.delete("product");
            userDatabase.delete("lucky_wheel");
            splashText.setText(getString(R.string.splash_text));
            if (AppConfiguration.isNetworkAvailable(SplashScreenActivity.this)) {
                // The loading indicator appears 350 ms later. It is posted onto the view itself so
                // it runs only once the view is attached and laid out.
                handler.postDelayed(() -> statusIndicator.post(() -> {
                    statusIndicator.setVisibility(View.VISIBLE);
                    statusIndicator.showLoadingOnline();
                    statusIndicator.setStatus("بروزرسانی کلمات ...");
                }), 350);
                // A guest account is requested only when none was joined before and no UUID is
                // stored. Otherwise the update check runs directly with the saved UUID.
                if (preferences.getInt("JoinGuestMode", 0) == 0 && preferences.getString("UUID", "").equals("")) {
                    joinGuest();
                } else {
                    CheckForUpdate();
                }
            } else {
                // Offline: event and lucky-wheel flags are turned off and MessageCount is zeroed,
                // so the home screen shows no server-driven events until a later online launch.
                preferences.edit().putBoolean("SetEvent", false).apply();
                preferences.edit().putBoolean("PictureEvent", false).apply();
                preferences.edit().remove("StartTime").apply();
                preferences.edit().remove("EndTime").apply();
                preferences.edit().putInt("MessageCount", 0).apply();
                preferences.edit().putBoolean("OMEN_EVENT", false).apply();
                preferences.edit().putBoolean("LUCKY_WHEEL_EVENT", false).apply();
                handler.postDelayed(() -> {
                    startActivity(new Intent(SplashScreenActivity.this, HomeActivity.class));
                    finish();
                }, 2200);
            }
        }
    }

    /**
     * Registers a guest account with a request that carries only requestCode 21. A successful
     * reply stores the UUID, username and coins in preferences and the user database, then chains
     * into CheckForUpdate after 600 ms. Any failure goes to HomeActivity after 1 second with
     * JoinGuestMode still 0, so the next launch tries again.
     */
    private void joinGuest() {
        new Thread(() -> {
            DataClass dataClass = new DataClass();
            dataClass.requestCode = 21;
            DataClass data = TransportDriver.getData(dataClass);
            handler.post(() -> {
                // A null result and an unsuccessful userData are treated the same. The null check
                // comes first, so data.userData is read only on a non-null response.
                if (data == null || !data.userData.isSuccessful) {
                    preferences.edit().putInt("JoinGuestMode", 0).apply();
                    handler.postDelayed(() -> {
                        startActivity(new Intent(SplashScreenActivity.this, HomeActivity.class));
                        finish();
                    }, 1000);
                } else {
                    preferences.edit().putInt("JoinGuestMode", 1).apply();
                    preferences.edit().putString("UUID", data.userData.uuid).apply();
                    preferences.edit().putString("username", data.userData.username).apply();
                    preferences.edit().putInt("UserCoin", data.userData.coin).apply();
                    // The user database is opened just for this write and closed right after.
                    // CheckForUpdate opens it again separately.
                    userDatabase.open();
                    userDatabase.setUserData(data);
                    userDatabase.close();
                    handler.postDelayed(this::CheckForUpdate, 600);
                }
            });
        }).start();
    }

    /**
     * Sends the stored UUID, local row counts of the four content tables and the stored country
     * values with requestCode 502. The whole reply is then applied on the main thread: categories,
     * user and purchases, events, new content, lucky-wheel items, ad and price settings, and
     * reminder texts. Finally it shows the update dialog or opens HomeActivity.
     */
    private void CheckForUpdate() {
        new Thread(() -> {
            DataClass dataClass = new DataClass(this);
            dataClass.userData = new UserDataClass();
            dataClass.requestCode = 502;
            dataClass.userData.uuid = preferences.getString("UUID", "");
            // If the database cannot be opened or counted, the totals not yet set keep DataClass's
            // defaults and the request is still sent. close runs in either case.
            try {
                contentDatabase.openDataBase();
                dataClass.totalFreemiumContent = contentDatabase.getTotalContent("content_freemium");
                dataClass.totalPremiumContent = contentDatabase.getTotalContent("content_premium");
                dataClass.totalBoomContent = contentDatabase.getTotalContent("content_boom");
                dataClass.totalSongContent = contentDatabase.getTotalContent("content_song");
            } catch (Exception e) {
                e.printStackTrace();
            }
            contentDatabase.close();
            dataClass.countryName = preferences.getString("IP_COUNTRY_NAME", "");
            dataClass.countryCallingCode = preferences.getString("IP_COUNTRY_CALLING_CODE", "");
            DataClass data = TransportDriver.getData(dataClass);
            // Results are applied on the main thread. Both databases stay open until every write
            // below is done, and are closed after the update decision has been made.
            handler.post(() -> {
                if (data != null) {
                    try {
                        contentDatabase.openDataBase();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    userDatabase.open();
                    // Each section of the reply is applied only when its part is present and
                    // marked successful. Absent sections leave the stored data as it was.
                    if (data.categoryData != null) {
                        if (data.categoryData.isSuccessful) {
                            contentDatabase.setCategoryList(data.categoryList);
                        }
                    }
                    // A userData reply that is present but unsuccessful sets JoinGuestMode to 0,
                    // so the next launch will try joinGuest again if no UUID is stored.
                    if (data.userData != null) {
                        if (data.userData.isSuccessful) {
                            preferences.edit().putInt("JoinGuestMode", 1).apply();
                            preferences.edit().putString("UUID", data.userData.uuid).apply();
                            preferences.edit().putString("username", data.userData.username).apply();
                            preferences.edit().putInt("UserCoin", data.userData.coin).apply();
                            userDatabase.setUserData(data);
                        } else {
                            preferences.edit().putInt("JoinGuestMode", 0).apply();
                        }
                        // Purchases are written whenever the list is present, whether or not
                        // userData reported success.
                        if (data.userData.userProductList != null) {
                            contentDatabase.setPurchaseCategory(data.userData);
                        }
                    }
                    // contentID is stored as MessageCount when positive. Zero or a negative value
                    // is stored as 0.
                    if (data.contentID > 0) {
                        preferences.edit().putInt("MessageCount", data.contentID).apply();
                    } else {
                        preferences.edit().putInt("MessageCount", 0).apply();
                    }
                    // SetEvent follows the event's success flag. PictureEvent and its start/end
                    // times are kept only when event equals 5: for example, event 5 with
                    // checkState true stores true and both times, while event 3 stores false and
                    // removes the times. A missing or failed event clears all four.
                    if (data.eventData != null) {
                        if (data.eventData.isSuccessful) {
                            preferences.edit().putBoolean("SetEvent", true).apply();
                            if (data.eventData.event == 5) {
                                preferences.edit().putBoolean("PictureEvent", data.eventData.checkState).apply();
                                preferences.edit().putLong("StartTime", data.eventData.startTime).apply();
                                preferences.edit().putLong("EndTime", data.eventData.endTime).apply();
                            } else {
                                preferences.edit().putBoolean("PictureEvent", false).apply();
                                preferences.edit().remove("StartTime").apply();
                                preferences.edit().remove("EndTime").apply();
                            }
                        } else {
                            preferences.edit().putBoolean("SetEvent", false).apply();
                            preferences.edit().putBoolean("PictureEvent", false).apply();
                            preferences.edit().remove("StartTime").apply();
                            preferences.edit().remove("EndTime").apply();
                        }
                    } else {
                        preferences.edit().putBoolean("SetEvent", false).apply();
                        preferences.edit().putBoolean("PictureEvent", false).apply();
                        preferences.edit().remove("StartTime").apply();
                        preferences.edit().remove("EndTime").apply();
                    }
                    // Each of the four content tables receives new rows only when its own
                    // availability flag is set, so one reply can update some tables and leave the
                    // others alone.
                    if (data.contentData != null) {
                        if (data.contentData.isFreemiumAvailable) {
                            contentDatabase.setNewContentForTable("content_freemium", data.contentFreemiumList);
                        }
                        if (data.contentData.isPremiumAvailable) {
                            contentDatabase.setNewContentForTable("content_premium", data.contentPremiumList);
                        }
                        if (data.contentData.isBoomAvailable) {
                            contentDatabase.setNewContentForTable("content_boom", data.contentBoomList);
                        }
                        if (data.contentData.isSongAvailable) {
                            contentDatabase.setNewContentForTable("content_song", data.contentSongList);
                        }
                    }
                    if (data.luckyItemData != null) {
                        if (data.luckyItemData.isSuccessful) {
                            userDatabase.saveLuckyWheelList(data.luckyItemList);
                        }
                    }
                    // The four ad identifiers are written together, and only when admob_key is
                    // non-null, so a reply without them keeps the earlier values.
                    if (data.admob_key != null) {
                        preferences.edit().putString("ADMOB_KEY", data.admob_key).apply();
                        preferences.edit().putString("ADMOB_BANNER", data.admob_banner).apply();
                        preferences.edit().putString("ADMOB_REWARD", data.admob_reward).apply();
                        preferences.edit().putString("ADMOB_INTERSTITIAL", data.admob_interstitial).apply();
                    }
                    // Unlike the guarded blocks above, these are written on every non-null reply.
                    // Whatever the reply holds replaces the values from earlier launches.
                    preferences.edit().putInt("RESPONSE_BANNER_TYPE", data.bannerType).apply();
                    preferences.edit().putInt("RESPONSE_BANNER_ERROR_TYPE", data.bannerErrorType).apply();
                    preferences.edit().putInt("RESPONSE_INTERSTITIAL_TYPE", data.interstitialType).apply();
                    preferences.edit().putInt("RESPONSE_INTERSTITIAL_ERROR_TYPE", data.interstitialErrorType).apply();
                    preferences.edit().putInt("RESPONSE_VIDEO_TYPE", data.videoType).apply();
                    preferences.edit().putInt("RESPONSE_VIDEO_ERROR_TYPE", data.videoErrorType).apply();
                    preferences.edit().putBoolean("OMEN_EVENT", data.omenEvent).apply();
                    preferences.edit().putInt("OMEN_COIN", data.omenCoin).apply();
                    preferences.edit().putBoolean("LUCKY_WHEEL_EVENT", data.luckyWheelEvent).apply();
                    preferences.edit().putInt("LUCKY_WHEEL_DURATION", data.luckyWheelDuration).apply();
                    preferences.edit().putBoolean("CHARGE_CARD_STATE", data.chargeCardState).apply();
                    preferences.edit().putInt("CHARGE_CARD_COIN", data.chargeCardCoin).apply();
                    preferences.edit().putLong("BOOM_PRICE", data.boomPrice).apply();
                    preferences.edit().putLong("BOOM_DISCOUNT_PRICE", data.boomDiscountPrice).apply();
                    preferences.edit().putString("TERMS_ADDRESS", data.termsAddress).apply();
                    preferences.edit().putString("FAQ_ADDRESS", data.faqAddress).apply();
                    // Reminder texts are replaced as a set of six when titleOne is present. They
                    // take effect on the next launch, when onCreate builds the reminder data from
                    // them.
                    if (data.titleOne != null) {
                        preferences.edit().putString("REMINDER_TITLE_ONE", data.titleOne).apply();
                        preferences.edit().putString("REMINDER_TITLE_TWO", data.titleTwo).apply();
                        preferences.edit().putString("REMINDER_TITLE_THREE", data.titleThree).apply();
                        preferences.edit().putString("REMINDER_MESSAGE_ONE", data.messageOne).apply();
                        preferences.edit().putString("REMINDER_MESSAGE_TWO", data.messageTwo).apply();
                        preferences.edit().putString("REMINDER_MESSAGE_THREE", data.messageThree).apply();
                    }
                    if (data.snowState)
                        preferences.edit().putBoolean("SnowState", true).apply();
                    else
                        preferences.edit().putBoolean("SnowState", false).apply();
                    // A present and successful updateData shows the dialog instead of navigating.
                    // From there the only way on is the dialog's continue button, which exists
                    // only for a recommended update.
                    if (data.updateData != null && data.updateData.isSuccessful) {
                        showForceUpdateDialog(data.updateData.versionName, data.updateData.detailUpdate, data.updateData.forceUpdate);
                    } else {
                        handler.postDelayed(() -> {
                            startActivity(new Intent(SplashScreenActivity.this, HomeActivity.class));
                            finish();
                        }, 1200);
                    }
                    contentDatabase.close();
                    userDatabase.close();
                } else {
                    preferences.edit().putBoolean("SetEvent", false).apply();
                    preferences.edit().putBoolean("PictureEvent", false).apply();
                    preferences.edit().putBoolean("OMEN_EVENT", false).apply();
                    preferences.edit().putBoolean("LUCKY_WHEEL_EVENT", false).apply();
                    handler.postDelayed(() -> {
                        startActivity(new Intent(SplashScreenActivity.this, HomeActivity.class));
                        finish();
                    }, 1000);
                }
            });
        }).start();
    }

    // --- Update dialog ---
    private void showForceUpdateDialog(String updateTag, String updateDetail, boolean forceUpdate) {
        // Builds a title-less, transparent-background dialog that back presses cannot dismiss.
        // With forceUpdate set, only the store button is shown, so the dialog cannot be left from
        // inside it. Otherwise an update button and a continue button are shown, and continue
        // closes the dialog and opens HomeActivity.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_force_update);
        dialog.setCancelable(false);
        TextView header = dialog.findViewById(R.id.dialog_update_header_text);
        TextView nowVersion = dialog.findViewById(R.id.dialog_update_now_version);
        TextView newVersion = dialog.findViewById(R.id.dialog_update_new_version);
        TextView featureText = dialog.findViewById(R.id.dialog_update_feature);
        forceHolder = dialog.findViewById(R.id.dialog_f_update_holder);
        recommendedHolder = dialog.findViewById(R.id.dialog_r_update_holder);
        uHolder = dialog.findViewById(R.id.dialog_u_update_holder);
        cHolder = dialog.findViewById(R.id.dialog_c_update_holder);
        // The current version shown is the fixed string in this line, not a value read from the
        // installed package.
        nowVersion.setText(AppConfiguration.synchronizeNumber(this, "3.3.1"));
        newVersion.setText(AppConfiguration.synchronizeNumber(this, updateTag));
        // Each hyphen in the server's text becomes a line break: "a-b-c" is shown as three lines.
        featureText.setText(updateDetail.replaceAll("-", "\n"));
        if (forceUpdate) {
            forceHolder.setVisibility(View.VISIBLE);
            recommendedHolder.setVisibility(View.GONE);
            header.setText(R.string.update);
            forceHolder.setOnClickListener(v -> {
                // The store page opens only if the store app with this package name is installed.
                // Otherwise tapping does nothing.
                if (AppConfiguration.CheckAppInstallation(SplashScreenActivity.this, "com.farsitel.bazaar")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("bazaar://details?id=com.welrevex.adabazi")).setPackage("com.farsitel.bazaar"));
                }
            });
        } else {
            forceHolder.setVisibility(View.GONE);
            recommendedHolder.setVisibility(View.VISIBLE);
            header.setText(R.string.recommended_update);
            uHolder.setOnClickListener(v -> {
                if (AppConfiguration.CheckAppInstallation(SplashScreenActivity.this, "com.farsitel.bazaar")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("bazaar://details?id=com.welrevex.adabazi")).setPackage("com.farsitel.bazaar"));
                }
            });
            // Dismisses first, then navigates after 50 ms and finishes this screen.
            cHolder.setOnClickListener(v -> {
                dialog.dismiss();
                handler.postDelayed(() -> {
                    startActivity(new Intent(SplashScreenActivity.this, HomeActivity.class));
                    finish();
                }, 50);
            });
        }
        dialog.show();
    }
    // --- Update dialog ---
}
