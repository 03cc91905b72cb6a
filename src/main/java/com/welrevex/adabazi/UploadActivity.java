/*
 * Lets the user submit a word, proverb or boom entry to the server. onCreate loads categories from
 * ContentDatabase into list and builds the UI. Radio clicks in onClick set type, category and the
 * score spinner, and the spinner listeners update category and score as selections change. Tapping
 * uploadSent either submits at once or, while the JoinGuestMode preference is 0, first runs
 * joinGuest, which submits by itself after a successful join. Each TransportDriver call runs on a
 * new Thread and posts its result back through a main-looper Handler, which dismisses
 * loadingDialog and shows a toast.
 */
package com.welrevex.adabazi;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.welrevex.adabazi.DataClasses.CategoryDataClass;
import com.welrevex.adabazi.DataClasses.ContentDataClass;
import com.welrevex.adabazi.DataClasses.DataClass;
import com.welrevex.adabazi.Utilities.AppConfiguration;
import com.welrevex.adabazi.Utilities.CustomViews.CustomSpinnerAdapter;
import com.welrevex.adabazi.Utilities.Database.ContentDatabase;
import com.welrevex.adabazi.Utilities.Database.UserDatabase;
import com.welrevex.adabazi.utils.Events;
import com.welrevex.adabazi.Utilities.LoadingDialog;
import com.welrevex.adabazi.Utilities.Toaster;
import com.welrevex.adabazi.Utilities.TransportDriver;

import java.util.ArrayList;
import java.util.List;

/**
 * The three radio buttons share this class's onClick, while uploadSent uses its own lambda.
 */
public class UploadActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so any locale it applies is in effect when the layout is
        // inflated.
        AppConfiguration.setLocalization(this);
        setContentView(R.layout.activity_upload);
        // Lets the content lay out behind the status bar while keeping the layout stable when
        // system bars change.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        contentDatabase = new ContentDatabase(this);
        userDatabase = new UserDatabase(this);
        loadingDialog = new LoadingDialog(this);
        // Must be loaded before setupUI, because setSpinnerType builds its adapter from list and
        // the category listener indexes it by position.
        list = contentDatabase.getWordData();
        setupUI();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.boom_radio:
                // INVISIBLE keeps the spinners' space, unlike GONE in proverb mode; score keeps
                // whatever the score spinner last set.
                ScoreSpinner.setVisibility(View.INVISIBLE);
                TypeSpinner.setVisibility(View.INVISIBLE);
                type = 20;
                category = 0;
                // Each mode switch clears the typed text.
                uploadWord.setText("");
                // Each radio is set explicitly so exactly one stays checked after the click.
                wordRadio.setChecked(false);
                proverbRadio.setChecked(false);
                boomRadio.setChecked(true);
                break;
            case R.id.proverb_radio:
                // Rebuilds the score spinner with the flag 2, so positions map into proverbScore;
                // the category is fixed at 50 and the type spinner is hidden.
                setSpinnerScore(getResources().getStringArray(R.array.spinner_proverb_score), 2);
                ScoreSpinner.setVisibility(View.VISIBLE);
                TypeSpinner.setVisibility(View.GONE);
                type = 2;
                category = 50;
                uploadWord.setText("");
                wordRadio.setChecked(false);
                proverbRadio.setChecked(true);
                boomRadio.setChecked(false);
                break;
            case R.id.word_radio:
                // Rebuilds both spinners; category is then set by the type spinner's listener from
                // the selected entry's categoryID.
                setSpinnerScore(getResources().getStringArray(R.array.spinner_word_score), 1);
                setSpinnerType();
                ScoreSpinner.setVisibility(View.VISIBLE);
                TypeSpinner.setVisibility(View.VISIBLE);
                type = 1;
                uploadWord.setText("");
                wordRadio.setChecked(true);
                proverbRadio.setChecked(false);
                boomRadio.setChecked(false);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies localization each time the activity comes back to the foreground.
        AppConfiguration.setLocalization(this);
    }

    /**
     * Shared preferences
     */
    SharedPreferences preferences;

    /**
     * Database class
     */
    ContentDatabase contentDatabase;
    UserDatabase userDatabase;

    /**
     * Loading dialog
     */
    LoadingDialog loadingDialog;

    /**
     * List of category
     */
    List<CategoryDataClass> list = new ArrayList<>();

    /**
     * List of word and proverb score
     */
    int[] wordScore = {1, 2, 3};
    /**
     * Indexed by score-spinner position, so the matching string array must have at most three
     * items; for example, proverb position 1 gives score 4.
     */
    int[] proverbScore = {2, 4, 6};

    /**
     * Content value
     */
    int type;
    /**
     * The selected categoryID for words, 50 for proverbs, 0 for boom.
     */
    int category;
    int score;

    /**
     * Setup class UI items
     */
    RadioButton wordRadio;
    RadioButton proverbRadio;
    RadioButton boomRadio;
    Spinner TypeSpinner;
    Spinner ScoreSpinner;
    EditText uploadWord;
    FrameLayout uploadSent;

    private void setupUI() {
        /**
         * UI items initialize
         */
        wordRadio = (RadioButton) findViewById(R.id.word_radio);
        proverbRadio = (RadioButton) findViewById(R.id.proverb_radio);
        boomRadio = (RadioButton) findViewById(R.id.boom_radio);
        TypeSpinner = (Spinner) findViewById(R.id.spinner_type);
        ScoreSpinner = (Spinner) findViewById(R.id.spinner_score);
        uploadWord = (EditText) findViewById(R.id.upload_content);
        uploadSent = (FrameLayout) findViewById(R.id.upload_sent);

        wordRadio.setOnClickListener(this);
        proverbRadio.setOnClickListener(this);
        boomRadio.setOnClickListener(this);

        /**
         * Set spinner score from received list
         */
        setSpinnerScore(getResources().getStringArray(R.array.spinner_word_score), 1);

        /**
         * Set spinner type from received list
         */
        type = 1;
        setSpinnerType();

        uploadSent.setOnClickListener(v -> {
            // A JoinGuestMode of 0 means no guest join has succeeded yet; the join callback checks
            // and submits the text itself, so one tap both joins and submits.
            if (preferences.getInt("JoinGuestMode", 0) == 0) {
                loadingDialog.show();
                joinGuest();
            } else {
                // The text is trimmed before the length check; for example " a " becomes "a", with
                // length 1, and gets the warning toast instead of being sent.
                if (uploadWord.getText().toString().trim().length() >= 2) {
                    submitForm(uploadWord.getText().toString().trim());
                } else {
                    Toaster.makeText(getApplicationContext(), "محتوا غلط میباشد!", Toaster.ORANGE_STATE);
                }
            }
        });
    }

    /**
     * Setup spinner type
     */
    private void setSpinnerType() {
        // Each spinner row comes from one entry of list, so row positions line up with list
        // indexes.
        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(this, list);
        TypeSpinner.setSelection(0);
        TypeSpinner.setAdapter(adapter);
        TypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the entry's categoryID rather than the row position; for example, row 0
                // sends list.get(0).categoryID.
                category = list.get(position).categoryID;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Setup spinner score
     * @param items score list returned
     * @param type type of item (1 = word, 2 = proverb)
     */
    private void setSpinnerScore(String[] items, int type) {
        // The type parameter shadows the activity's type field, so the listener below reads the
        // mode flag passed in, not the content type.
        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(this, items);
        ScoreSpinner.setSelection(0);
        ScoreSpinner.setAdapter(adapter);
        ScoreSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Flag 1 reads wordScore and flag 2 reads proverbScore; for example, word position
                // 2 gives score 3.
                if (type == 1) {
                    score = wordScore[position];
                }
                if (type == 2) {
                    score = proverbScore[position];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Upload form
     */
    private void submitForm(String content) {
        // Only the content fields are filled here; requestCode, author and uuid are added in
        // ConfirmSent on its worker thread.
        DataClass dc = new DataClass();
        dc.contentData = new ContentDataClass();
        dc.contentData.content = content;
        dc.contentData.type = type;
        dc.contentData.category_id = category;
        dc.contentData.score = score;
        ConfirmSent(dc);
    }

    /**
     * Join guest method to send word
     */
    private void joinGuest() {
        // TransportDriver.getData runs on this worker thread, and all view and dialog work happens
        // inside the Handler post on the main looper.
        new Thread(() -> {
            DataClass dc = new DataClass();
            // Join as guest request
            dc.requestCode = 21;
            DataClass _dc;
            // The result may be null, and the UI-thread callback checks for that before reading
            // userData.
            _dc = TransportDriver.getData(dc);

            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(() -> {
                // A join counts as successful only when a response came back and its userData
                // reports isSuccessful.
                if (_dc != null && _dc.userData.isSuccessful) {
                    // Setting 1 sends later taps straight to submitForm; the UUID and username
                    // saved here are read by ConfirmSent as the content's uuid and author.
                    preferences.edit().putInt("JoinGuestMode", 1).apply();
                    preferences.edit().putString("UUID", _dc.userData.uuid).apply();
                    preferences.edit().putString("username", _dc.userData.username).apply();

                    /* Insert user data to table */
                    userDatabase.open();
                    // The database is opened before the write and closed right after it.
                    userDatabase.setUserData(_dc);
                    userDatabase.close();

                    preferences.edit().putInt("UserCoin", _dc.userData.coin).apply();

                    // The text is read again when the callback runs, so edits made while waiting
                    // are what gets sent; on this path loadingDialog stays open until ConfirmSent
                    // dismisses it.
                    if (uploadWord.getText().toString().trim().length() >= 2) {
                        submitForm(uploadWord.getText().toString().trim());
                        /* Upload form method */
                    } else {
                        Toaster.makeText(getApplicationContext(), "محتوا غلط میباشد!", Toaster.ORANGE_STATE);
                        loadingDialog.dismiss();
                    }
                } else {
                    // Resetting to 0 makes the next tap try the guest join again.
                    preferences.edit().putInt("JoinGuestMode", 0).apply();
                    Toaster.makeText(getApplicationContext(), "خطا در برقراری ارتباط!", Toaster.ORANGE_STATE);
                    loadingDialog.dismiss();
                }
            });
        }).start();
    }

    /**
     * Confirmation send method
     */
    private void ConfirmSent(DataClass dc) {
        new Thread(() -> {
            // Send content request
            dc.requestCode = 51;
            // author falls back to "guest" and uuid to "" when no join has stored them.
            dc.contentData.author = preferences.getString("username", "guest");
            dc.contentData.uuid = preferences.getString("UUID", "");
            DataClass _dc = TransportDriver.getData(dc);

            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(() -> {
                if (_dc != null) {
                    // On success the dialog is dismissed, the input is cleared and a "send_word"
                    // event is logged.
                    if (_dc.responseCode == 100) {
                        loadingDialog.dismiss();
                        Toaster.makeText(getApplicationContext(), "محتوا به درستی ارسال شد!", Toaster.GREEN_STATE);
                        uploadWord.setText("");

                        // Inside a lambda, this still refers to the activity, which is passed as
                        // the Context.
                        Events.log(this, "send_word");
                    }
                    // Failed because the content already exists
                    else if (_dc.responseCode == -100 && _dc.subResponseCode == -20) {
                        Toaster.makeText(getApplicationContext(), "محتوای وارد شده تکراری میباشد!", Toaster.ORANGE_STATE);
                        loadingDialog.dismiss();
                    } else {
                        Toaster.makeText(getApplicationContext(), "خطا در برقراری ارتباط!", Toaster.ORANGE_STATE);
                        loadingDialog.dismiss();
                    }

                } else {
                    // A null response is shown as the same connection error as an unrecognised
                    // code.
                    Toaster.makeText(getApplicationContext(), "خطا در برقراری ارتباط!", Toaster.ORANGE_STATE);
                    loadingDialog.dismiss();
                }
            });
        }).start();
    }
}
