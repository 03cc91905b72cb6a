/*
 * Runs the timed turn screen of a round-based party game. On the first tap each player sees a text
 * drawn from ContentDatabase. The second tap starts a countdown of boomSecond seconds with looping
 * music. The player then accepts, scored as whole seconds left plus one, or uses the change
 * control, scored zero. onViewCreated reads the session's history row, builds the countdown and
 * the views, and then startStepOne and startStepTwo alternate: stepOne brings up the start button
 * for the player at position, and stepTwo writes the result, advances position and, after the last
 * player, shows the round number and resets position to 0. The stateOne/stateTwo flags, position,
 * saveTime and the mainMusic player are shared between click handlers, handler posts, timer
 * callbacks and lifecycle methods. When getRemoveAds returns true, interstitials from three ad
 * libraries are preloaded, one is shown every few turns, and each provider that fails hands over
 * to another.
 */
package com.welrevex.adabazi.Game;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.welrevex.adabazi.Models.ItemHistory;
import com.welrevex.adabazi.R;
import com.welrevex.adabazi.Utilities.AppConfiguration;
import com.welrevex.adabazi.Utilities.Database.ContentDatabase;
import com.welrevex.adabazi.Utilities.Database.UserDatabase;
import com.welrevex.adabazi.Utilities.Events;
import com.welrevex.adabazi.Utilities.Toaster;
import com.dallero.sdk.adview.Dallero;
import com.dallero.sdk.adview.adutils.ADResultListener;
import com.dallero.sdk.adview.adutils.AdLoadListener;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class PlayBoomFragment extends Fragment {

    /**
     * Obtained only when an activity is attached in onViewCreated, and used by the countdown's
     * onFinish for a one-second buzz.
     */
    private Vibrator vibrator;
    /**
     * Two-phase flag pair for the start button: stateOne means the next tap reveals the text,
     * stateTwo means it starts the countdown. Each branch of the click handler flips both, so
     * exactly one of them is true at a time.
     */
    private boolean stateOne = true, stateTwo = false;
    private SharedPreferences preferences;
    private TextView timer, Content, title, roundTextView, three;
    private ImageView startGame, eyeImage, imageAnimation1, imageAnimation2, circleImage1, circleImage2, circleImage3, circleImage4;
    private CoordinatorLayout circleHolder, acceptHolder, changeHolder, timerHolder;
    /**
     * Built once in startCountDownTimer, started again for each turn, and cancelled in
     * startStepTwo and onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * mainMusic loops during a countdown and is recreated each time one starts; endSound plays
     * once when the countdown finishes.
     */
    private MediaPlayer mainMusic, endSound;
    /**
     * position is the zero-based index of the current player and must stay below totalPlayer,
     * because it indexes the indicator array; timePlay is the countdown length in seconds.
     */
    private int timePlay, currentRound, position, totalRound, totalPlayer;
    private LinearLayout indicatiorHolder;
    private AnimationSet set1, set2;
    private ContentDatabase contentDatabase;
    private String contentValue;
    /**
     * saveTimeRelease holds the whole seconds left when the player accepted; historyID selects the
     * session row for every database read and write here.
     */
    private int saveTimeRelease, historyID;
    /**
     * Last millisUntilFinished seen by onTick, read by the accept handler to compute the score.
     */
    private long saveTime;
    private ItemHistory historyData;
    /**
     * Result of UserDatabase.getRemoveAds; it gates the ad preload, the turn counter in
     * startStepTwo and the ad check in startStepOne.
     */
    private boolean removeAds;
    private InterstitialAd interstitialAd;
    /**
     * Main-looper handler used for every delayed step: the typed-out text, the button reveal, the
     * circle pulse loop and the pause between rounds.
     */
    private Handler handler;
    /**
     * One ring view per player inside indicatiorHolder; the current player's ring is drawn with
     * circle_white.
     */
    private ImageView[] indicator;
    /**
     * Set by onStop only when it paused a playing mainMusic, so onResume restarts only music that
     * was actually playing.
     */
    private boolean stopState = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_play_boom, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        contentDatabase = new ContentDatabase(getContext());
        handler = new Handler(Looper.getMainLooper());
        // history_id comes from the hosting activity's intent extras and position from this
        // fragment's arguments, so both must be supplied before the view is created.
        historyID = getActivity().getIntent().getExtras().getInt("history_id");
        position = getArguments().getInt("position");


        // Open errors are printed and not rethrown, so getHistoryData runs either way.
        try {
            contentDatabase.openDataBase();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        historyData = contentDatabase.getHistoryData(historyID);

        contentDatabase.close();

        UserDatabase userDatabase = new UserDatabase(getContext());
        // The stored UUID preference identifies whose flag is read.
        removeAds = userDatabase.getRemoveAds(preferences.getString("UUID", ""));

        // Preloads all three interstitial sources up front so that adShow can display one without
        // waiting.
        if (removeAds) {
            adRequestLoaded();
        }

        // Get Time From Database
        timePlay = historyData.boomSecond;
        // Creates the countdown but does not start it; the second tap on startGame starts it. Its
        // callbacks use views and players that setupViews assigns next, which works only because
        // the countdown cannot start before setupViews has run.
        startCountDownTimer(timePlay);

        totalRound = historyData.countRound;
        totalPlayer = historyData.countPlayer;
        // setupViews needs timePlay and totalPlayer already set: the first picks the preset timer
        // label and the second sizes the indicator array.
        setupViews(view);


    }

    @Override
    public void onResume() {
        super.onResume();
        if (stopState) {
            // musicLength was captured in onStop just before pausing.
            mainMusic.seekTo(musicLength);
            mainMusic.start();
            stopState = false;
        }
    }

    private int musicLength;

    @Override
    public void onStop() {
        super.onStop();
        // Only a player that is playing is paused and flagged, so music that had already stopped
        // is not restarted on resume.
        if (mainMusic.isPlaying()) {
            musicLength = mainMusic.getCurrentPosition();
            mainMusic.pause();
            stopState = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Only the player recreated in the stateTwo branch has looping turned on. Any
            // exception thrown during teardown is printed and swallowed.
            if (mainMusic.isLooping()) {
                mainMusic.stop();
            }
            countDownTimer.cancel();
            mainMusic.release();
            endSound.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViews(View view) {

        // This first mainMusic does not loop; the stateTwo tap releases it and creates a looping
        // one.
        mainMusic = MediaPlayer.create(getContext(), R.raw.counter_down);
        endSound = MediaPlayer.create(getContext(), R.raw.end_game);

        circleHolder = view.findViewById(R.id.boom_play_circle_holder);
        circleImage1 = view.findViewById(R.id.boom_play_circle_1);
        circleImage2 = view.findViewById(R.id.boom_play_circle_2);
        circleImage3 = view.findViewById(R.id.boom_play_circle_3);
        circleImage4 = view.findViewById(R.id.boom_play_circle_4);


        startGame = view.findViewById(R.id.boom_play_start);
        imageAnimation1 = view.findViewById(R.id.boom_play_image_animation_1);
        imageAnimation2 = view.findViewById(R.id.boom_play_image_animation_2);
        eyeImage = view.findViewById(R.id.boom_play_eye_image);
        roundTextView = view.findViewById(R.id.boom_play_round);

        timerHolder = view.findViewById(R.id.boom_play_timer_holder);
        timer = view.findViewById(R.id.boom_play_timer);

        // Preset label for the 5 to 8 second lengths; any other timePlay leaves the layout's text
        // until the first tick.
        switch (timePlay) {
            case 5:
                timer.setText("۰۵:۰۰۰");
                break;
            case 6:
                timer.setText("۰۶:۰۰۰");
                break;
            case 7:
                timer.setText("۰۷:۰۰۰");
                break;
            case 8:
                timer.setText("۰۸:۰۰۰");
                break;
        }

        Content = view.findViewById(R.id.boom_play_content);
        title = view.findViewById(R.id.boom_play_title);
        three = view.findViewById(R.id.boom_play_three);

        indicatiorHolder = view.findViewById(R.id.boom_play_indicator_holder);

        // Sized by totalPlayer; the position from the arguments must be below it, or
        // indicator[position] below throws.
        indicator = new ImageView[totalPlayer];

        for (int i = 0; i < totalPlayer; i++) {

            indicator[i] = new ImageView(getContext());
            indicator[i].setImageResource(R.drawable.circle_home_ring);

            // LayoutParams sizes are raw pixels: a 30 by 30 ring with 12 pixels above and below.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(30, 30);
            layoutParams.setMargins(0, 12, 0, 12);
            indicator[i].setLayoutParams(layoutParams);

            indicatiorHolder.addView(indicator[i]);
        }

        indicator[position].setImageResource(R.drawable.circle_white);

        // Reveals the start button for the player at position.
        startStepOne();


        startGame.setOnClickListener(v -> {

            // The first tap of a turn shows the text and the pulsing circles, and the second tap
            // (stateTwo) starts the countdown.
            if (stateOne) {

                // The button stays disabled until the delayed reveal below re-enables it, so a
                // quick second tap cannot start the countdown before the text is shown.
                startGame.setEnabled(false);

                // Resets the label left over from the previous turn's countdown.
                switch (timePlay) {
                    case 5:
                        timer.setText("۰۵:۰۰۰");
                        break;
                    case 6:
                        timer.setText("۰۶:۰۰۰");
                        break;
                    case 7:
                        timer.setText("۰۷:۰۰۰");
                        break;
                    case 8:
                        timer.setText("۰۸:۰۰۰");
                        break;
                }

                eyeImage.setImageResource(R.drawable.ic_play1);
                timerHolder.setVisibility(View.VISIBLE);

                try {
                    contentDatabase.openDataBase();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // A fresh content text is fetched on every first tap; the title is the session
                // name stored for this history and player position.
                contentValue = contentDatabase.getBoomData();

                String mTitle = contentDatabase.getSessionName(historyID, position);

                title.setText(mTitle);

                contentDatabase.close();
                int delay = 200;
                // After 200 ms the text is typed out, with one post per prefix length from 0 to
                // the full length, each i*15 ms later. A 10-character text gives 11 posts, the
                // last at 150 ms showing all 10 characters; the <= bound is what makes the full
                // text appear.
                handler.postDelayed(() -> {

                    three.setVisibility(View.VISIBLE);

                    try {

                        for (int i = 0; i <= contentValue.length(); i++) {

                            // A copy of i is needed because a lambda can only capture effectively
                            // final locals.
                            int resultValue = i;

                            handler.postDelayed(() -> Content.setText(contentValue.substring(0, resultValue)), i * 15);
                        }

                    } catch (Exception e) {
                        // If building the posts throws, the whole value is set at once instead.
                        e.printStackTrace();
                        Content.setText(contentValue);
                    }

                    // Redraws every ring so that only the current player's ring is white.
                    for (int i = 0; i < totalPlayer; i++) {
                        indicator[i].setImageResource(R.drawable.circle_home_ring);

                        if (position == i) {
                            indicator[i].setImageResource(R.drawable.circle_white);
                        }
                    }

                    startGame.setEnabled(true);

                    // Starts the four-circle pulse, which then keeps cycling between
                    // circleAnimateUp and circleAnimateDown through the handler.
                    circleHolder.setVisibility(View.VISIBLE);
                    circleAnimateUp();


                }, delay);

                // The flags flip right away, not after the delay; what holds back the next tap is
                // the disabled button.
                stateOne = false;
                stateTwo = true;

            } else if (stateTwo) {


                // The second tap runs the countdown, shrinks the start button and replaces
                // mainMusic with a fresh looping player from the start of the track.
                startGame.setEnabled(false);
                // start() on the existing CountDownTimer counts again from the full timePlay
                // seconds.
                countDownTimer.start();
                setScaleDownAnimation(startGame);
                // The previous player, either the first one from setupViews or the one stopped
                // last turn, is released before a new one is created, since a stopped MediaPlayer
                // has to be prepared again before it can play.
                if (mainMusic != null) {
                    mainMusic.release();
                }
                mainMusic = MediaPlayer.create(getContext(), R.raw.counter_down);

                try {
                    mainMusic.setLooping(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mainMusic.start();

                stateOne = true;
                stateTwo = false;

            }

        });

        acceptHolder = view.findViewById(R.id.boom_play_speed_accept);
        acceptHolder.setOnClickListener(v -> {


            // Both controls are disabled at once, so a second tap cannot score the turn again
            // while startStepTwo hides them.
            acceptHolder.setEnabled(false);
            changeHolder.setEnabled(false);


            // (int) binds to saveTime before the division, so this is integer division of the
            // remaining milliseconds: 3456 ms left gives 3, stored as a score of 4. With the +1,
            // any accept scores at least 1, while the change control always stores 0.
            saveTimeRelease = (int) saveTime / 1000;

            try {
                contentDatabase.openDataBase();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            contentDatabase.updateScore(saveTimeRelease + 1, position, historyID);

            contentDatabase.close();

            startStepTwo();

        });

        changeHolder = view.findViewById(R.id.boom_play_speed_change);
        // The countdown's onFinish scales in this control; choosing it records 0 for this player
        // and ends the turn the same way.
        changeHolder.setOnClickListener(v -> {

            acceptHolder.setEnabled(false);
            changeHolder.setEnabled(false);

            try {
                contentDatabase.openDataBase();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            contentDatabase.updateScore(0, position, historyID);

            contentDatabase.close();

            startStepTwo();

        });

    }

    /**
     * Shows the start button for the current player and, every few turns, an interstitial.
     */
    private void startStepOne() {

        // The button stays disabled until the scale-up animation ends and re-enables it.
        startGame.setEnabled(false);

        handler.postDelayed(() -> setScaleUpAnimation(startGame), 200);

        if (removeAds) {
            // CounterPlayGame counts finished turns (incremented in startStepTwo), and BannerIndex
            // is the target, 3 before it is first stored. On a match a new target from 5 to 9 is
            // drawn (nextInt(4) gives 0 to 3, nextInt(2) gives 0 or 1, plus 5), and the counter is
            // removed so that it reads as 0 again.
            if (preferences.getInt("CounterPlayGame", 0) == preferences.getInt("BannerIndex", 3)) {

                Random random = new Random();

                preferences.edit().putInt("BannerIndex", random.nextInt(4) + random.nextInt(2) + 5).apply();
                preferences.edit().remove("CounterPlayGame").apply();

                adShow();
            }
        }

    }

    /**
     * Ends the current turn: stops the countdown and music, hides the scoring controls, marks this
     * player's session closed, advances the history counter, and then either moves to the next
     * player or closes the round.
     */
    private void startStepTwo() {

        if (removeAds) {
            preferences.edit().putInt("CounterPlayGame", preferences.getInt("CounterPlayGame", 0) + 1).apply();
        }

        try {
            // The later updates and reads rely on this open; cancelling the timer matters when the
            // player accepted before onFinish.
            contentDatabase.openDataBase();

            countDownTimer.cancel();

            // Only the countdown player loops, so the music is stopped only when a countdown was
            // started.
            if (mainMusic.isLooping()) {
                mainMusic.stop();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        AppConfiguration.scaleDownAnimationMain(acceptHolder, 400, 450);

        // The change control is shown only after the countdown runs out, so it is scaled down only
        // in that case.
        if (changeHolder.getVisibility() == View.VISIBLE) {
            AppConfiguration.scaleDownAnimationMain(changeHolder, 400, 450);
        }

        contentDatabase.updateClosedStateSession(position, historyID);

        contentDatabase.updateCounterState(historyID);

        ++position;

        // position + 1 <= totalPlayer is the same as position < totalPlayer. With 3 players,
        // finishing position 1 gives 2 and the next player goes; finishing position 2 gives 3 and
        // the round ends.
        if (position + 1 <= totalPlayer) {

            startStepOne();

        } else {

            // getPositionCounter is read after updateCounterState above. When it is one more than
            // totalRound, a toast is shown and the activity is sent back.
            if (totalRound == contentDatabase.getPositionCounter(historyID) - 1) {
                Toaster.makeText(getContext(), "بازی به پایان رسید!", Toaster.GREEN_STATE);

                try {
                    getActivity().onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The new round number, passed through AppConfiguration.getNumber, zooms and fades for
            // about 1.9 s (a 100 ms offset plus 1800 ms), which fits inside the 2000 ms wait
            // before the first player's start button returns.
            roundTextView.setText(AppConfiguration.getNumber(contentDatabase.getPositionCounter(historyID)));
            roundScaleUpAnimation(roundTextView);

            // Reset so that the next round starts with the first player and the first indicator
            // ring.
            position = 0;

            contentDatabase.close();

            PlayBoomFragment mInstance = this;
            handler.postDelayed(mInstance::startStepOne, 2000);
        }
    }

    /**
     * Assigned only in adRequestLoaded when an activity is attached; the load, show and reload
     * calls all share it.
     */
    private Dallero dallero;

    /**
     * Preloads one interstitial per library so adShow finds one ready: AdMob through
     * interstitialAd, Tapsell by zone, and Dallero through a token-configured instance. Load
     * results are only logged, and the success callbacks are empty.
     */
    private void adRequestLoaded() {

        if (getContext() != null) {

            interstitialAd = new InterstitialAd(getContext());
            interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
            interstitialAd.loadAd(new AdRequest.Builder().build());

        }

        if (getActivity() != null) {

            TapsellPlus.requestInterstitial(getActivity(), "YOUR_TAPSELL_ZONE_ID", new AdRequestCallback() {
                @Override
                public void response() {
                }

                @Override
                public void error(String message) {
                    Log.d("Tapsell Error", "Tapsell Interstitial Error message: " + message);

                }
            });

            dallero = Dallero.newInstance(getActivity());
            dallero.setToken("YOUR_DALLERO_TOKEN", false);

            dallero.loadAd("YOUR_DALLERO_UNIT_CODE", new AdLoadListener() {
                @Override
                public void onAdReady(String s, String s1) {
                }

                @Override
                public void onLoadError(String s, LoadErrorStatus loadErrorStatus) {
                    Log.d("Dallero Error", "Dallero Interstitial Error message: " + loadErrorStatus.toString());

                }
            });


        }

    }

    /**
     * Called from startStepOne when the turn counter reaches BannerIndex; a stored preference
     * picks the library.
     */
    private void adShow() {

        // A stored 134 picks AdMob, a stored 133 picks Dallero, and anything else picks Tapsell.
        // The two reads use different defaults, but neither default matches its own comparison, so
        // a missing key always ends in Tapsell.
        if (preferences.getInt("RESPONSE_INTERSTITIAL_TYPE", 132) == 134) {

            AdMobLoadAd();

        } else if (preferences.getInt("RESPONSE_INTERSTITIAL_TYPE", 134) == 133) {

            DalleroLoadAd();

        } else {

            TapsellLoadAd();

        }

    }

    private void AdMobLoadAd() {

        // An ad that has not finished loading is skipped here, with no fallback to the other
        // libraries at this point.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

        // The listener is replaced on every call, so onAdFailedToLoad covers the reloads started
        // from onAdClosed. A failed reload falls back to Dallero when
        // RESPONSE_INTERSTITIAL_ERROR_TYPE is 133, and to Tapsell otherwise.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // A successful load is recorded through Events.log under watch_interstitial_admob.
                Events.log(getContext(), "watch_interstitial_admob");
                Log.d("Admob Error", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (preferences.getInt("RESPONSE_INTERSTITIAL_ERROR_TYPE", 132) == 133) {
                    DalleroLoadAd();
                } else {
                    TapsellLoadAd();
                }
                Log.d("Admob Error", "Admob interstitial Error message: " + errorCode);
            }

            @Override
            public void onAdOpened() {
                Log.d("Admob Error", "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("Admob Error", "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.d("Admob Error", "onAdClosed");


                // Requests the next ad right after a close, so that a later adShow can find one
                // loaded.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClicked() {

                Log.d("Admob Error", "onAdClicked");
            }

        });

    }

    /**
     * Shows a Tapsell interstitial for the preloaded zone and, on close, requests the next one.
     * Nothing happens when no activity is attached.
     */
    private void TapsellLoadAd() {

        if (getActivity() != null) {
            try {
                TapsellPlus.showAd(getActivity(), "YOUR_TAPSELL_ZONE_ID", new AdShowListener() {
                    @Override
                    public void onOpened() {

                    }

                    @Override
                    public void onClosed() {

                        TapsellPlus.requestInterstitial(getActivity(), "YOUR_TAPSELL_ZONE_ID", new AdRequestCallback() {
                            @Override
                            public void response() {
                            }

                            @Override
                            public void error(String message) {
                                Log.d("Tapsell Error", "Tapsell Interstitial Error message: " + message);

                            }
                        });

                    }

                    @Override
                    public void onRewarded() {
                        // The reward callback is where a Tapsell view is recorded through
                        // Events.log.
                        Events.log(getContext(), "watch_interstitial_tapsell");
                    }

                    @Override
                    public void onError(String message) {
                        Log.d("Tapsell Error", "Tapsell Interstitial Error message: " + message);

                        // A Tapsell show error falls back to Dallero.
                        DalleroLoadAd();
                    }

                });
            } catch (Exception ex) {
                ex.printStackTrace();
                // An exception while showing Tapsell also falls back to Dallero.
                DalleroLoadAd();
            }
        }

    }

    /**
     * Displays the Dallero ad loaded earlier under the same unit code; the result callback chooses
     * between a fallback and a reload.
     */
    private void DalleroLoadAd() {

        try {
            dallero.showAd("YOUR_DALLERO_UNIT_CODE", new ADResultListener() {
                @Override
                public void onAdResult(ADResult adResult, String s) {

                    // noAdReady and internalError fall back to Tapsell. Any close starts loading
                    // the next Dallero ad, and other results do nothing.
                    switch (adResult) {

                        case noAdReady:
                            TapsellLoadAd();
                            break;
                        case internalError:
                            TapsellLoadAd();
                            break;

                        case adImageClosed:
                        case adVideoClosedAfterFulView:
                        case adVideoClosedOnView:
                            dallero.loadAd("YOUR_DALLERO_UNIT_CODE", new AdLoadListener() {
                                @Override
                                public void onAdReady(String s, String s1) {
                                }

                                @Override
                                public void onLoadError(String s, LoadErrorStatus loadErrorStatus) {
                                    Log.d("Dallero Error", "Dallero Interstitial Error message: " + loadErrorStatus.toString());

                                }
                            });
                            break;

                    }

                }

                @Override
                public void onRewardReady(String s) {
                    // onRewardReady is where a Dallero view is recorded through Events.log.
                    Events.log(getContext(), "watch_interstitial_dallero");
                }
            });
        } catch (Exception ex) {
            // dallero is only assigned in adRequestLoaded when an activity was present. If showing
            // throws, including when dallero is still null, this hands over to Tapsell.
            ex.printStackTrace();
            TapsellLoadAd();
        }

    }

    /**
     * Grows the given view from nothing to full size about its centre over 600 ms after a 200 ms
     * offset, overshooting slightly; fillAfter keeps the end scale. With the 200 ms post in
     * startStepOne, the button starts growing about 400 ms after the turn begins.
     */
    private void setScaleUpAnimation(View view) {

        Animation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, (float) 0.5
                , Animation.RELATIVE_TO_SELF, (float) 0.5);

        animation.setDuration(600);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setStartOffset(200);
        animation.setFillAfter(true);

        view.startAnimation(animation);

        // The listener is attached after startAnimation, which still works because the animation
        // only begins on the next drawing pass.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Once the button is up, the eye icon is shown, the ripple rings start, and the
                // button that startStepOne disabled is enabled again.
                eyeImage.setVisibility(View.VISIBLE);
                eyeImage.setImageResource(R.drawable.ic_visibility);

                Animate();

                view.setEnabled(true);
                view.setClickable(true);

                // Tapping the target or cancelling it stores show_content_guide as false, so the
                // guide is not shown again.
                if (preferences.getBoolean("show_content_guide", true)) {

                    TapTargetView.showFor(getActivity(),
                            TapTarget.forView(eyeImage, "نمایش", "برای نمایش کلمه اینجا رو لمس کن")
                                    .outerCircleColor(R.color.CircleColor)
                                    .outerCircleAlpha(1.0f)
                                    .targetCircleColor(R.color.white)
                                    .titleTextSize(35)
                                    .titleTextColor(R.color.white)
                                    .descriptionTextSize(20)
                                    .descriptionTextColor(R.color.white)
                                    .textColor(R.color.white)
                                    .textTypeface(Typeface.SANS_SERIF)
                                    .dimColor(R.color.black)
                                    .drawShadow(true)
                                    .cancelable(true)
                                    .tintTarget(true)
                                    .transparentTarget(true)
                                    .targetRadius(60),
                            new TapTargetView.Listener() {
                                @Override
                                public void onTargetClick(TapTargetView view) {
                                    super.onTargetClick(view);
                                    preferences.edit().putBoolean("show_content_guide", false).apply();
                                }

                                @Override
                                public void onTargetCancel(TapTargetView view) {
                                    super.onTargetCancel(view);
                                    preferences.edit().putBoolean("show_content_guide", false).apply();
                                }
                            }
                    );


                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

    }

    /**
     * Starts two endless ripple rings: each set grows from nothing (to 1.4 and 1.5 times) while
     * fading out over 1200 ms, and the 100 and 400 ms start offsets keep the two rings out of
     * step. setScaleDownAnimation clears them when the countdown starts.
     */
    private void Animate() {

        // set1 and set2 are rebuilt on each call, replacing the previous turn's sets.
        set1 = new AnimationSet(true);
        set2 = new AnimationSet(true);


        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.4f, 0, 1.4f, Animation.RELATIVE_TO_SELF
                , 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(1200);
        scaleAnimation.setStartOffset(100);
        scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1200);
        alphaAnimation.setStartOffset(100);
        alphaAnimation.setRepeatCount(AlphaAnimation.INFINITE);


        set1.addAnimation(scaleAnimation);
        set1.addAnimation(alphaAnimation);

        imageAnimation1.startAnimation(set1);
        set1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                imageAnimation1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ScaleAnimation s = new ScaleAnimation(0, 1.5f, 0, 1.5f, Animation.RELATIVE_TO_SELF
                , 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        s.setDuration(1200);
        s.setStartOffset(400);
        s.setRepeatCount(ScaleAnimation.INFINITE);

        AlphaAnimation a = new AlphaAnimation(1.0f, 0.0f);
        a.setDuration(1200);
        a.setStartOffset(400);
        a.setRepeatCount(AlphaAnimation.INFINITE);

        set2.addAnimation(s);
        set2.addAnimation(a);


        imageAnimation2.startAnimation(set2);
        set2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                imageAnimation2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Fades in and grows (0.7 to 1.0 scale) the four circles one after another, at start offsets
     * of 300, 460, 700 and 950 ms with growing durations. The last one ends at about 1750 ms (950
     * + 800); a second later circleAnimateDown runs, which schedules this method again in turn.
     */
    private void circleAnimateUp() {

        AnimationSet circle1Set = new AnimationSet(true);
        AnimationSet circle2Set = new AnimationSet(true);
        AnimationSet circle3Set = new AnimationSet(true);
        AnimationSet circle4Set = new AnimationSet(true);

        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation1.setDuration(200);
        alphaAnimation1.setStartOffset(300);

        ScaleAnimation scaleAnimation1 = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f
                , Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setDuration(250);
        scaleAnimation1.setStartOffset(300);

        circle1Set.addAnimation(alphaAnimation1);
        circle1Set.addAnimation(scaleAnimation1);

        circleImage1.startAnimation(circle1Set);
        circle1Set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                circleImage1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation2.setDuration(400);
        alphaAnimation2.setStartOffset(460);

        ScaleAnimation scaleAnimation2 = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f
                , Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(400);
        scaleAnimation2.setStartOffset(460);

        circle2Set.addAnimation(alphaAnimation2);
        circle2Set.addAnimation(scaleAnimation2);

        circleImage2.startAnimation(circle2Set);
        circle2Set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                circleImage2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        AlphaAnimation alphaAnimation3 = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation3.setDuration(600);
        alphaAnimation3.setStartOffset(700);

        ScaleAnimation scaleAnimation3 = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f
                , Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation3.setDuration(600);
        scaleAnimation3.setStartOffset(700);

        circle3Set.addAnimation(alphaAnimation3);
        circle3Set.addAnimation(scaleAnimation3);

        circleImage3.startAnimation(circle3Set);
        circle3Set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                circleImage3.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        AlphaAnimation alphaAnimation4 = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation4.setDuration(800);
        alphaAnimation4.setStartOffset(950);

        ScaleAnimation scaleAnimation4 = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f
                , Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation4.setDuration(800);
        scaleAnimation4.setStartOffset(950);

        circle4Set.addAnimation(alphaAnimation4);
        circle4Set.addAnimation(scaleAnimation4);

        circleImage4.startAnimation(circle4Set);
        circle4Set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                circleImage4.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                handler.postDelayed(() -> circleAnimateDown(), 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Reverses the pulse: circleImage4 fades and shrinks to 0.7 from 600 ms, then circleImage3
     * from 1100, circleImage2 from 1550 and circleImage1 from 1850 ms. The set names follow the
     * order of play, not the image they animate. Each view is set to GONE when its animation ends,
     * because without fillAfter it would otherwise snap back to full opacity.
     */
    private void circleAnimateDown() {

        AnimationSet circle1Set = new AnimationSet(true);
        AnimationSet circle2Set = new AnimationSet(true);
        AnimationSet circle3Set = new AnimationSet(true);
        AnimationSet circle4Set = new AnimationSet(true);

        AlphaAnimation alphaAnimation1 = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation1.setDuration(700);
        alphaAnimation1.setStartOffset(600);

        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f
                , Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setDuration(700);
        scaleAnimation1.setStartOffset(600);

        circle1Set.addAnimation(alphaAnimation1);
        circle1Set.addAnimation(scaleAnimation1);

        circleImage4.startAnimation(circle1Set);
        circle1Set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                circleImage4.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation2.setDuration(550);
        alphaAnimation2.setStartOffset(1100);

        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f
                , Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(550);
        scaleAnimation2.setStartOffset(1100);

        circle2Set.addAnimation(alphaAnimation2);
        circle2Set.addAnimation(scaleAnimation2);

        circleImage3.startAnimation(circle2Set);
        circle2Set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                circleImage3.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        AlphaAnimation alphaAnimation3 = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation3.setDuration(400);
        alphaAnimation3.setStartOffset(1550);

        ScaleAnimation scaleAnimation3 = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f
                , Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation3.setDuration(400);
        scaleAnimation3.setStartOffset(1550);

        circle3Set.addAnimation(alphaAnimation3);
        circle3Set.addAnimation(scaleAnimation3);

        circleImage2.startAnimation(circle3Set);
        circle3Set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                circleImage2.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        AlphaAnimation alphaAnimation4 = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation4.setDuration(200);
        alphaAnimation4.setStartOffset(1850);

        ScaleAnimation scaleAnimation4 = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f
                , Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation4.setDuration(200);
        scaleAnimation4.setStartOffset(1850);

        circle4Set.addAnimation(alphaAnimation4);
        circle4Set.addAnimation(scaleAnimation4);

        circleImage1.startAnimation(circle4Set);
        circle4Set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                circleImage1.setVisibility(View.GONE);

                // circleImage1 ends last, at about 2050 ms (1850 + 200), and after a further
                // second the fade-in cycle starts again.
                handler.postDelayed(() -> circleAnimateUp(), 1000);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Shrinks the start button to nothing over 400 ms after a 200 ms offset. As this begins, the
     * eye icon and the ripple rings are removed; when it ends, the button is hidden and disabled
     * and the accept control scales in, so accepting is possible about 600 ms after the countdown
     * starts.
     */
    private void setScaleDownAnimation(View view) {

        Animation animation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, (float) 0.5
                , Animation.RELATIVE_TO_SELF, (float) 0.5);

        animation.setDuration(400);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setStartOffset(200);
        animation.setFillAfter(true);

        view.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                eyeImage.setVisibility(View.GONE);
                imageAnimation1.clearAnimation();
                imageAnimation2.clearAnimation();

                AppConfiguration.scaleDownAnimationMain(imageAnimation1, 50, 0);
                AppConfiguration.scaleDownAnimationMain(imageAnimation2, 50, 0);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                view.setEnabled(false);

                AppConfiguration.scaleUpAnimationMain(acceptHolder, 400, 450);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Zooms the round label from 0 to three times its size while fading it out over 1800 ms after
     * a 100 ms offset; the label is shown at the start and removed at the end.
     */
    private void roundScaleUpAnimation(View view) {

        AnimationSet set = new AnimationSet(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 3.0f, 0.0f, 3.0f
                , Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(1800);
        scaleAnimation.setStartOffset(100);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1800);
        alphaAnimation.setStartOffset(100);

        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);

        view.startAnimation(set);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                view.setVisibility(View.VISIBLE);


            }

            @Override
            public void onAnimationEnd(Animation animation) {

                view.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Formats the remaining time as seconds within the minute and milliseconds within the second,
     * in the default locale. For 6543 ms, toSeconds gives 6 and toMinutes gives 0, so the seconds
     * part is 6 and the milliseconds part is 6543 - 6000 = 543, giving 06:543. Minutes are
     * dropped, which suits countdowns under 60 s.
     */
    private String msTimeFormatter(long milliseconds) {
        return String.format(
                "%02d:%03d",
                TimeUnit.MILLISECONDS.toSeconds(milliseconds)
                        - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(milliseconds)),
                TimeUnit.MILLISECONDS.toMillis(milliseconds)
                        - TimeUnit.SECONDS.toMillis(
                        TimeUnit.MILLISECONDS.toSeconds(milliseconds)));
    }

    /**
     * Builds the turn countdown: second * 1000 ms with a 1 ms tick interval, so onTick fires as
     * often as the main thread allows and keeps the label and saveTime current.
     */
    private void startCountDownTimer(int second) {

        countDownTimer = new CountDownTimer(second * 1000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                timer.setText(msTimeFormatter(millisUntilFinished));
                saveTime = millisUntilFinished;

            }

            @Override
            public void onFinish() {

                // When time runs out, the change control scales in, the label shows its zero text,
                // the device vibrates for one second, the looping music stops and the end sound
                // plays.
                AppConfiguration.scaleUpAnimationMain(changeHolder, 400, 450);

                timer.setText("۰۰:۰۰۰");
                vibrator.vibrate(1000);

                if (mainMusic.isLooping()) {
                    mainMusic.stop();
                }

                endSound.start();

            }
        };

    }

}
