/*
 * Runs a paid omen screen: a start button hides itself, plays a loading animation and types out a
 * waiting message while a background thread requests an omen for the stored UUID. The reply is
 * handled on the main thread, where it updates the stored coin balance and fills the content and
 * translation views. Those views stay hidden for seven seconds before being revealed. Share and
 * again buttons then act on the last received omen held in faalData.
 */
package com.welrevex.adabazi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.welrevex.adabazi.DataClasses.DataClass;
import com.welrevex.adabazi.DataClasses.OmenDataClass;
import com.welrevex.adabazi.DataClasses.UserDataClass;
import com.welrevex.adabazi.Utilities.AppConfiguration;
import com.welrevex.adabazi.Utilities.Database.UserDatabase;
import com.welrevex.adabazi.Utilities.Events;
import com.welrevex.adabazi.Utilities.Justify.TextViewEx;
import com.welrevex.adabazi.Utilities.Toaster;
import com.welrevex.adabazi.Utilities.TransportDriver;

public class OmenActivity extends AppCompatActivity {

    UserDatabase userDatabase;
    NestedScrollView contentHolder;
    LinearLayout start;
    TextViewEx content , translation;
    LottieAnimationView lottieAnimation;
    TextView text , waitingText;
    OmenDataClass faalData;
    SharedPreferences preferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfiguration.setLocalization(this);
        setContentView(R.layout.activity_omen);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        userDatabase = new UserDatabase(this);
        // Lets the layout extend under the status bar while keeping insets stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        contentHolder = findViewById(R.id.content_holder);
        contentHolder.setVisibility(View.GONE);
        content = findViewById(R.id.omen_content);
        translation = findViewById(R.id.omen_translation);
        lottieAnimation = findViewById(R.id.faal_loading);
        lottieAnimation.setVisibility(View.GONE);
        // Makes the animation a centered square as wide as the screen, so a 1080-pixel-wide
        // display gets a 1080x1080 animation.
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels);
        params.gravity = Gravity.CENTER;
        lottieAnimation.setLayoutParams(params);
        start = findViewById(R.id.activity_omen_start);
        start.setVisibility(View.VISIBLE);
        text = findViewById(R.id.textView);
        text.setVisibility(View.VISIBLE);
        waitingText = findViewById(R.id.omen_waiting);
        waitingText.setVisibility(View.GONE);
        TextView coin = findViewById(R.id.omen_coin);
        // Shows the OMEN_COIN preference, falling back to 40 when it was never written, followed
        // by the localized coin label.
        coin.setText(AppConfiguration.synchronizeNumber(this, preferences.getInt("OMEN_COIN", 40) + " " + getString(R.string.coin)));
        start.setOnClickListener(view -> {
            getOmen();
        });
        // Builds the shared text from faalData, which is only assigned after a successful request.
        findViewById(R.id.omen_share).setOnClickListener(view -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "فال من:\n\n" + faalData.content + "\n\n" + faalData.translation + "\n\nاگه تو هم میخوای فال بگیری همین الان ادابازی رو دانلود کن..!\nhttps://cafebazaar.ir/app/com.welrevex.adabazi");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        });
        // Clears and hides the previous result and shows the start controls again without making a
        // new request.
        findViewById(R.id.omen_again).setOnClickListener(view -> {
            content.setText("");
            translation.setText("");
            contentHolder.setVisibility(View.GONE);
            start.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
        });
    }





    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the locale on every return to the screen, not just at creation.
        AppConfiguration.setLocalization(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the looping loading animation once the screen is no longer visible.
        lottieAnimation.cancelAnimation();
    }



    /**
     * Must run on the main thread, since it touches views directly and creates Handlers bound to
     * the calling thread's looper.
     */
    public void getOmen() {


        waitingText.setVisibility(View.VISIBLE);
        // Types the waiting message out one character at a time
        for (int i = 0; i <= 20; i++) {
            int finalI1 = i;
            // Frame i runs at i*60 ms, so the full 20-character message appears at 1200 ms; the
            // loop bound must not exceed the message length or substring throws.
            new Handler().postDelayed(() -> {
                waitingText.setText("لطفا منتظر بمانید...".substring(0, finalI1));
            }, i * 60);
        }
        lottieAnimation.setVisibility(View.VISIBLE);
        lottieAnimation.playAnimation();
        start.setVisibility(View.GONE);
        text.setVisibility(View.GONE);
        // The network call runs off the main thread, and its result is posted back to the main
        // looper before any view is touched.
        new Thread(() -> {
            DataClass dataClass = new DataClass();
            dataClass.userData = new UserDataClass();
            dataClass.requestCode = 175;
            // An empty string is sent when no UUID has been stored.
            dataClass.userData.uuid = preferences.getString("UUID", "");
            DataClass data = TransportDriver.getData(dataClass);
            new Handler(Looper.getMainLooper()).post(() -> {
                // A missing response or missing omen ends the screen with an orange toast instead
                // of leaving the loading state on screen.
                if (data == null || data.omenData == null) {
                    Toaster.makeText(getApplicationContext(), "خطا! لطفا دوباره تلاش کنید.", Toaster.ORANGE_STATE);
                    finish();
                    return;
                }
                // Scrolls the still-hidden holder to the top so a new result starts at its
                // beginning.
                contentHolder.fullScroll(View.FOCUS_UP);
                Events.log(this, "get_faal");
                // The returned coin balance is written both to the user database and to the
                // UserCoin preference.
                userDatabase.setCoin(data.userData.coin, preferences.getString("UUID", ""));
                preferences.edit().putInt("UserCoin", data.userData.coin).apply();
                faalData = data.omenData;
                // Replaces Arabic yeh with Persian yeh so the text renders with consistent letter
                // forms.
                content.setText(faalData.content.replaceAll("ي", "ی"));
                translation.setText(faalData.translation.replaceAll("ي", "ی") , true);
                // The text is already set, but the animation stays up for a fixed 7000 ms before
                // the result is shown.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    lottieAnimation.setVisibility(View.GONE);
                    contentHolder.setVisibility(View.VISIBLE);
                    waitingText.setVisibility(View.GONE);
                }, 7000);
            });
        }).start();

    }


}
