/*
 * Shows the grid of game categories for one mode and takes the chosen category through an optional
 * coin purchase to the play screen. onViewCreated reads the position and proverb_state arguments,
 * and initializeViews loads the categories from the content database into a two-column grid whose
 * adapter reports taps back to onButtonClick. A tap either opens the coin purchase dialog or goes
 * to nextStep, whose bottom sheet lets the player pick a level and then start play, open the
 * store, or request content from the server. purchaseCoin runs the server call on a worker thread
 * and posts the reply to the main thread, where the new coin balance is written to both the user
 * database and the UserCoin preference. The fields score, eventScore, eventName and shopAction are
 * set while a sheet is built or tapped and read later by its start button and by purchaseCoin.
 */
package com.welrevex.adabazi.Game;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welrevex.adabazi.DataClasses.CategoryDataClass;
import com.welrevex.adabazi.DataClasses.DataClass;
import com.welrevex.adabazi.DataClasses.UserDataClass;
import com.welrevex.adabazi.R;
import com.welrevex.adabazi.Utilities.AppConfiguration;
import com.welrevex.adabazi.Utilities.Database.ContentDatabase;
import com.welrevex.adabazi.Utilities.Database.UserDatabase;
import com.welrevex.adabazi.Utilities.Events;
import com.welrevex.adabazi.Utilities.LoadingDialog;
import com.welrevex.adabazi.Utilities.Toaster;
import com.welrevex.adabazi.Utilities.TransportDriver;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's click callback, so each category tap arrives in onButtonClick with that
 * row's CategoryDataClass.
 */
public class CategoryFragment extends Fragment implements CategoryAdapter.AdapterClickListener {
    private UserDatabase userDatabase;
    private ContentDatabase contentDatabase;
    /**
     * adapter and list are static, so they belong to the class rather than to one fragment
     * instance; initializeViews replaces both whenever a view is created, and purchaseCoin edits
     * list entries and refreshes adapter after a purchase.
     */
    public static CategoryAdapter adapter;
    public static List<CategoryDataClass> list = new ArrayList<>();
    private LoadingDialog dialog;
    private SharedPreferences preferences;
    private MediaPlayer mediaPlayer;
    private TextView coinValue;
    /**
     * score and eventScore are set by the three level boxes in the bottom sheet; score is only
     * sent to the play screen for type 1 categories, other types send cdc.score.
     */
    private int score;
    private int position;
    /**
     * Copied from the proverb_state argument; the value 1 makes initializeViews pass 1 to
     * setDesignType and drop the category with ID 3178, any other value passes 2 and keeps it.
     */
    public static int proverbState;
    private String eventScore;
    /**
     * Chosen in nextStep from cdc.action and used as the prefix of Events.log names, both when
     * play starts and after an inapp purchase.
     */
    private String eventName;
    /**
     * Reset to false each time nextStep builds a sheet and set to true when the player has too few
     * coins, which turns the start button into a link to the store.
     */
    private boolean shopAction = false;
    /**
     * Time of the last accepted start-button tap, taken from SystemClock.elapsedRealtime; taps
     * less than 5000 ms after it are ignored.
     */
    private long mLastClickTime = 0;

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category , container , false);
    }

    @Override
    public void onViewCreated(View view , Bundle savedInstanceState) {
        super.onViewCreated(view , savedInstanceState);
        userDatabase = new UserDatabase(getContext());
        contentDatabase = new ContentDatabase(getContext());
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        dialog = new LoadingDialog(getContext() , true , getString(R.string.preparing_words));
        // getArguments() must be non-null; a missing int key reads as 0. position is not used here
        // and is only forwarded into the bundles sent to the play screen.
        position = getArguments().getInt("position");
        proverbState = getArguments().getInt("proverb_state");
        // The unlock sound is created once per view and started after a successful subs purchase.
        mediaPlayer = MediaPlayer.create(getContext() , R.raw.unlock);
        initializeViews(view);
    }

    private void initializeViews(View view) {
        view.findViewById(R.id.fragment_category_coin_holder).setOnClickListener(v -> {
            NavHostFragment.findNavController(CategoryFragment.this).navigate(R.id.action_categoryFragment_to_storeFragment , null , null , null);
        });
        coinValue = view.findViewById(R.id.fragment_category_coin);
        // Counts the coin label up from 0 to the balance stored in the user database for the UUID
        // preference.
        AppConfiguration.animateTextView(getContext() , 0 , userDatabase.getCoin(preferences.getString("UUID" , "")) , coinValue);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_category_recyclerView);
        recyclerView.setHasFixedSize(true);
        // A failed open is only printed; the calls below still run on the same database object.
        try {
            contentDatabase.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setDesignType is called with 3177 and a value picked by proverbState before
        // getSelectCategory reads the list, then the database is closed.
        if (proverbState == 1) {
            contentDatabase.setDesignType(3177 , 1);
        } else {
            contentDatabase.setDesignType(3177 , 2);
        }
        list = contentDatabase.getSelectCategory();
        contentDatabase.close();
        // When proverbState is 1 the entry whose ID is 3178 is removed by the index that
        // getIndexOfList finds for it.
        if (proverbState == 1) list.remove(getIndexOfList(3178));
        adapter = new CategoryAdapter(getContext() , list , this);
        // Two spans, orientation 1 (vertical), not reversed; the lookup makes view types 0 and 1
        // fill a whole row and type 2 take one column, so two type 2 cells sit side by side.
        GridLayoutManager manager = new GridLayoutManager(getContext() , 2 , 1 , false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapter.getItemViewType(position)) {
                    case 0:
                    case 1:
                        return 2;
                    case 2:
                        return 1;
                    default:
                        return -1;
                }
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * When consumer is 2 and is_purchase is 0 the player must first buy the category through the
     * coin dialog; every other case goes straight to the bottom sheet.
     */
    @Override
    public void onButtonClick(CategoryDataClass cdc) {
        // Step 1 : check category is requiring coin for consuming or not , consumer == 2
        if (cdc.consumer == 2) {
            if (cdc.is_purchase == 0) {
                showConsumeCoinDialog(cdc);
            } else {
                // continue to next step
                nextStep(cdc);
            }
        } else {
            // continue to next step
            nextStep(cdc);
        }
    }

    /**
     * Builds and shows the bottom sheet for one category. Type 1 with consumer 5 and type 3 check
     * the coin balance and may switch to a store button, other type 1 categories show the three
     * level boxes, and type 2 reveals start at once. The listeners capture cdc and this local
     * sheet dialog, so the start button acts on the category the sheet was built for.
     */
    private void nextStep(CategoryDataClass cdc) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View sheetView = View.inflate(getContext() , R.layout.bottom_sheet_category , null);
        dialog.setContentView(sheetView);
        ((View) sheetView.getParent()).setBackgroundColor(ContextCompat.getColor(getContext() , android.R.color.transparent));

        LinearLayout buyHolder = sheetView.findViewById(R.id.bottom_sheet_category_buy_holder);
        CardView buyButton = sheetView.findViewById(R.id.bottom_sheet_category_buy);
        // For consumer 1 an unbought category still opens, but shows a buy row leading to the same
        // coin dialog as onButtonClick; other consumer values leave the buy row as the layout
        // defines it.
        if (cdc.consumer == 1) {
            if (cdc.is_purchase == 0) {
                buyHolder.setVisibility(View.VISIBLE);
                buyButton.setOnClickListener(v -> showConsumeCoinDialog(cdc));
            } else {
                buyHolder.setVisibility(View.GONE);
            }
        }

        /* Discount Category */
        if (cdc.discountFaName != null && !cdc.discountFaName.equals("") && cdc.discountValue >= 1) {
            cdc.price = cdc.discountValue;
        }
        /* Discount Category */

        ImageView titleBackground = sheetView.findViewById(R.id.bottom_sheet_title_background);
        ImageView titleForeground = sheetView.findViewById(R.id.bottom_sheet_title_foreground);
        // Color.parseColor needs colorCode as six hex digits: the "#" form gives an opaque tint
        // and the "aa" prefix adds an alpha byte of 0xaa, making the background a semi-transparent
        // version of the same color.
        titleBackground.setColorFilter(Color.parseColor("#aa" + cdc.colorCode) , PorterDuff.Mode.MULTIPLY);
        titleForeground.setColorFilter(Color.parseColor("#" + cdc.colorCode) , PorterDuff.Mode.MULTIPLY);
        TextView titleName = sheetView.findViewById(R.id.bottom_sheet_title_name);

        LinearLayout wordScoreHolder = sheetView.findViewById(R.id.bottom_sheet_category_word_score_holder);
        FrameLayout wordOneHolder = sheetView.findViewById(R.id.word_one_holder);
        FrameLayout wordTwoHolder = sheetView.findViewById(R.id.word_two_holder);
        FrameLayout wordThreeHolder = sheetView.findViewById(R.id.word_three_holder);
        ImageView wordOneImage = sheetView.findViewById(R.id.word_one_image);
        ImageView wordTwoImage = sheetView.findViewById(R.id.word_two_image);
        ImageView wordThreeImage = sheetView.findViewById(R.id.word_three_image);

        FrameLayout startHolder = sheetView.findViewById(R.id.bottom_sheet_category_start_holder);
        TextView startTitle = sheetView.findViewById(R.id.bottom_sheet_category_start_title);
        ImageView rightArrow = sheetView.findViewById(R.id.bottom_sheet_category_right);
        ImageView leftArrow = sheetView.findViewById(R.id.bottom_sheet_category_left);

        // Each box marks itself selected, resets the other two, reveals the start button and
        // records its level as 1, 2 or 3 with the matching event word.
        wordOneHolder.setOnClickListener(v -> {
            wordOneImage.setImageResource(R.drawable.ic_box_proverb_seven);
            wordTwoImage.setImageResource(R.drawable.ic_box_score_six);
            wordThreeImage.setImageResource(R.drawable.ic_box_score_six);
            startHolder.setVisibility(View.VISIBLE);
            score = 1;
            eventScore = "one";
        });
        wordTwoHolder.setOnClickListener(v -> {
            wordOneImage.setImageResource(R.drawable.ic_box_score_six);
            wordTwoImage.setImageResource(R.drawable.ic_box_proverb_seven);
            wordThreeImage.setImageResource(R.drawable.ic_box_score_six);
            startHolder.setVisibility(View.VISIBLE);
            score = 2;
            eventScore = "two";
        });
        wordThreeHolder.setOnClickListener(v -> {
            wordOneImage.setImageResource(R.drawable.ic_box_score_six);
            wordTwoImage.setImageResource(R.drawable.ic_box_score_six);
            wordThreeImage.setImageResource(R.drawable.ic_box_proverb_seven);
            startHolder.setVisibility(View.VISIBLE);
            score = 3;
            eventScore = "three";
        });
        // An action outside these four leaves eventName as an earlier sheet set it.
        if (cdc.action.equals("song")) {
            eventName = "Song";
        } else if (cdc.action.equals("speed")) {
            eventName = "Speed";
        } else if (cdc.action.equals("proverb")) {
            eventName = "Proverb";
        } else if (cdc.action.equals("word")) {
            eventName = "Word";
        }
        shopAction = false;
        // Titles are only set for LANGUAGE_CODE fa or en, with fa used when the preference is
        // missing; any other code leaves the title as the layout has it.
        if (cdc.type == 1) {
            if (cdc.consumer == 5) {
                if (preferences.getString("LANGUAGE_CODE" , "fa").equals("fa")) {
                    titleName.setText(getString(R.string.speed) + " " + cdc.faName);
                } else if (preferences.getString("LANGUAGE_CODE" , "fa").equals("en")) {
                    titleName.setText(getString(R.string.speed) + " " + cdc.enName);
                }
                startHolder.setVisibility(View.VISIBLE);
                // Play is allowed only when both the user database balance and the UserCoin
                // preference reach the price; with 50 in the database, 80 in the preference and a
                // price of 60, the first test fails and the sheet offers the store instead.
                if (userDatabase.getCoin(preferences.getString("UUID" , "")) >= cdc.price && preferences.getInt("UserCoin" , 0) >= cdc.price) {
                    startTitle.setText("شروع");
                    sheetView.findViewById(R.id.coin_is_low).setVisibility(View.GONE);
                    rightArrow.setVisibility(View.VISIBLE);
                    leftArrow.setVisibility(View.GONE);
                } else {
                    sheetView.findViewById(R.id.coin_is_low).setVisibility(View.VISIBLE);
                    startTitle.setText("فروشگاه");
                    rightArrow.setVisibility(View.GONE);
                    leftArrow.setVisibility(View.VISIBLE);
                    shopAction = true;
                }
            } else {
                if (preferences.getString("LANGUAGE_CODE" , "fa").equals("fa")) {
                    titleName.setText(AppConfiguration.synchronizeNumber(getContext() , cdc.faName));
                } else if (preferences.getString("LANGUAGE_CODE" , "fa").equals("en")) {
                    titleName.setText(AppConfiguration.synchronizeNumber(getContext() , cdc.enName));
                }
                // Level boxes are shown instead of revealing start at once, so a level is picked
                // before play.
                wordScoreHolder.setVisibility(View.VISIBLE);
                startTitle.setText("شروع");
            }
        } else if (cdc.type == 2) {
            if (preferences.getString("LANGUAGE_CODE" , "fa").equals("fa")) {
                titleName.setText(getString(R.string.proverb) + " " + AppConfiguration.synchronizeNumber(getContext() , cdc.faName));
            } else if (preferences.getString("LANGUAGE_CODE" , "fa").equals("en")) {
                titleName.setText(getString(R.string.proverb) + " " + AppConfiguration.synchronizeNumber(getContext() , cdc.enName));
            }
            startHolder.setVisibility(View.VISIBLE);
            startTitle.setText("شروع");
        } else if (cdc.type == 3) {
            if (preferences.getString("LANGUAGE_CODE" , "fa").equals("fa")) {
                titleName.setText(getString(R.string.song) + " " + cdc.faName);
            } else if (preferences.getString("LANGUAGE_CODE" , "fa").equals("en")) {
                titleName.setText(getString(R.string.song) + " " + cdc.enName);
            }
            startHolder.setVisibility(View.VISIBLE);
            // Same two-balance test as the speed branch above.
            if (userDatabase.getCoin(preferences.getString("UUID" , "")) >= cdc.price && preferences.getInt("UserCoin" , 0) >= cdc.price) {
                startTitle.setText("شروع");
                sheetView.findViewById(R.id.coin_is_low).setVisibility(View.GONE);
                rightArrow.setVisibility(View.VISIBLE);
                leftArrow.setVisibility(View.GONE);
            } else {
                sheetView.findViewById(R.id.coin_is_low).setVisibility(View.VISIBLE);
                startTitle.setText("فروشگاه");
                rightArrow.setVisibility(View.GONE);
                leftArrow.setVisibility(View.VISIBLE);
                shopAction = true;
            }
        }
        startHolder.setOnClickListener(v -> {
            // Guard against repeated taps, using elapsedRealtime so wall-clock changes do not
            // affect it. The time is stored before the checks below, so even a tap that ends in a
            // toast starts a new 5000 ms window.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 5000) return;
            mLastClickTime = SystemClock.elapsedRealtime();
            // Category ID 6 only shows a notice toast and never starts play.
            if (cdc.ID == 6) {
                Toaster.makeText(getContext() , "این دکمه فعال نمیباشد...\nنیاز به بروزرسانی" , Toaster.ORANGE_STATE);
                return;
            }
            // Here dialog is the local bottom sheet, which shadows the loading dialog field.
            if (shopAction) {
                dialog.dismiss();
                NavHostFragment.findNavController(CategoryFragment.this).navigate(R.id.action_categoryFragment_to_storeFragment , null , null , null);
            } else {
                // send request to server to get speed words form server
                if (cdc.consumer == 5) {
                    // consumer 5 content comes from the server, so a network check comes before
                    // purchaseCoin with the inapp payload; the sheet is closed whether or not the
                    // request was sent.
                    if (AppConfiguration.isNetworkAvailable(getContext())) {
                        purchaseCoin(cdc , "inapp");
                    } else {
                        if (getContext() != null) {
                            Toaster.makeText(getContext() , "نیاز به اینترنت لازم میباشد!" , Toaster.ORANGE_STATE);
                        }
                    }
                    dialog.dismiss();
                } else if (cdc.action.equals("word") || cdc.action.equals("proverb")) {
                    // The database is opened for getTotalCount and closed again after either
                    // branch.
                    try {
                        contentDatabase.openDataBase();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // ID 5 skips the remaining-content count and sends category_id 0.
                    if (cdc.ID == 5) {
                        // Event names join the prefix, cdc.enName and the level word; action word
                        // with the second box picked gives Word_<enName>_two.
                        Events.log(getContext() , eventName + "_" + cdc.enName + "_" + eventScore);
                        Bundle bundle = new Bundle();
                        bundle.putInt("position" , position);
                        bundle.putSerializable("categoryData" , cdc);
                        // Type 1 sends the level the player picked; other types send the
                        // category's own score.
                        bundle.putInt("score" , (cdc.type == 1) ? score : cdc.score);
                        bundle.putInt("category_id" , 0);
                        NavHostFragment.findNavController(CategoryFragment.this).navigate(R.id.action_categoryFragment_to_playFragment , bundle , null , null);
                        dialog.dismiss();
                    } else {
                        // Play opens only if at least one item remains for this type, score and
                        // category; at zero the end-of-words dialog is shown and the sheet stays
                        // open.
                        if (contentDatabase.getTotalCount(cdc.type , (cdc.type == 1) ? score : cdc.score , cdc.categoryID) >= 1) {
                            Events.log(getContext() , eventName + "_" + cdc.enName + "_" + eventScore);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position" , position);
                            bundle.putSerializable("categoryData" , cdc);
                            bundle.putInt("score" , (cdc.type == 1) ? score : cdc.score);
                            bundle.putInt("category_id" , (cdc.ID != 5) ? cdc.categoryID : 0);
                            NavHostFragment.findNavController(CategoryFragment.this).navigate(R.id.action_categoryFragment_to_playFragment , bundle , null , null);
                            dialog.dismiss();
                        } else {
                            showEndWordDialog(cdc);
                        }
                    }
                    contentDatabase.close();
                }
            }
        });
        dialog.show();
    }

    /**
     * Linear search of the static list; returns the index of the first entry with the given ID, or
     * -1 when none has it.
     */
    private int getIndexOfList(int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).ID == id) return i;
        }
        return -1;
    }

    /**
     * Sends a request with code 600 carrying the UUID, the category's ID, categoryID and action,
     * and the payload. TransportDriver.getData returns the reply directly, so it runs on a new
     * thread and the reply is handled on the main looper: inapp replies store server content and
     * open the play screen, subs replies mark the category bought.
     */
    private void purchaseCoin(CategoryDataClass cdc , String payload) {
        // Here dialog is the loading dialog field; it stays up until a reply branch dismisses it.
        dialog.show();
        new Thread(() -> {
            DataClass dc = new DataClass(getContext());
            dc.userData = new UserDataClass();
            dc.categoryData = new CategoryDataClass();
            dc.requestCode = 600;
            dc.categoryData.ID = cdc.ID;
            dc.categoryData.categoryID = cdc.categoryID;
            dc.categoryData.action = cdc.action;
            dc.payload = payload;
            dc.userData.uuid = preferences.getString("UUID" , "");
            DataClass data = TransportDriver.getData(dc);
            // UI updates and database writes happen back on the main thread; a null reply shows
            // the try-again toast.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (data != null) {
                    if (data.isSuccessful) {
                        dialog.dismiss();
                        if (payload.equals("inapp")) {
                            // The server's coin count replaces both the user database value and
                            // the UserCoin preference, keeping the two balances that nextStep
                            // compares in step.
                            userDatabase.setCoin(data.userData.coin , preferences.getString("UUID" , ""));
                            preferences.edit().putInt("UserCoin" , data.userData.coin).apply();
                            // This event name uses cdc.score turned into words by
                            // switchEnNumberToText, not the eventScore picked in the sheet.
                            Events.log(getContext() , eventName + "_" + AppConfiguration.switchEnNumberToText(cdc.score));
                            try {
                                contentDatabase.openDataBase();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            /* Set Speed Temp Data from server */
                            contentDatabase.setSpeedTempDataFromServer(data.contentList);
                            contentDatabase.close();
                            Bundle bundle = new Bundle();
                            bundle.putInt("position" , position);
                            bundle.putSerializable("categoryData" , cdc);
                            // Unlike the local start path, this bundle always carries cdc.score
                            // and cdc.categoryID.
                            bundle.putInt("score" , cdc.score);
                            bundle.putInt("category_id" , cdc.categoryID);
                            NavHostFragment.findNavController(CategoryFragment.this).navigate(R.id.action_categoryFragment_to_playFragment , bundle , null , null);
                        } else if (payload.equals("subs")) {
                            /*
                            * update coin value in local database
                            * update isPurchase in category local database
                            */
                            userDatabase.setCoin(data.userData.coin , preferences.getString("UUID" , ""));
                            preferences.edit().putInt("UserCoin" , data.userData.coin).apply();
                            // Posted again to the main looper, so this block runs as a later
                            // main-thread message.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                try {
                                    contentDatabase.openDataBase();
                                    contentDatabase.updatePurchaseCategory(cdc.ID);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                contentDatabase.close();
                                // Every list entry with the bought ID is marked purchased and
                                // announced, then the whole grid is rebound so its items show the
                                // new state.
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).ID == cdc.ID) {
                                        list.get(i).is_purchase = 1;
                                        Toaster.makeText(getContext() , "دسته " + list.get(i).faName + " با موفقیت دریافت شد!" , Toaster.GREEN_STATE);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                // The coin label recounts from 0 to the new balance and the unlock
                                // sound plays.
                                AppConfiguration.animateTextView(getContext() , 0 , userDatabase.getCoin(preferences.getString("UUID" , "")) , coinValue);
                                mediaPlayer.start();
                            });
                        }
                    } else {
                        /* Not enough coin to buy */
                        if (data.responseCode == -100) {
                            dialog.dismiss();
                            Toaster.makeText(getContext() , "سکه کافی موجود نیست!" , Toaster.ORANGE_STATE);
                        }
                    }
                } else {
                    dialog.dismiss();
                    Toaster.makeText(getContext() , getString(R.string.please_try_again) , Toaster.ORANGE_STATE);
                }
            });
        }).start();
    }

    /**
     * Asks whether to reset finished content. Yes calls restartVisibilityContent with the same
     * type, score and category whose count came back empty, plus cdc.consumer; both buttons
     * dismiss the dialog.
     */
    private void showEndWordDialog(CategoryDataClass cdc) {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_alert_end_word);
        (dialog.findViewById(R.id.dialog_alert_end_word_yes)).setOnClickListener(v -> {
            contentDatabase.restartVisibilityContent(cdc.type , (cdc.type == 1) ? score : cdc.score , cdc.categoryID , cdc.consumer);
            dialog.dismiss();
        });
        (dialog.findViewById(R.id.dialog_alert_end_word_no)).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Confirmation dialog for buying a category with coins; confirming dismisses it and calls
     * purchaseCoin with the subs payload. Title and discount details are filled only for types 1
     * and 2.
     */
    private void showConsumeCoinDialog(CategoryDataClass cdc) {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_alert_consume_coin);
        TextView title = dialog.findViewById(R.id.dialog_consume_coin_title);
        TextView price = dialog.findViewById(R.id.dialog_consume_coin_price);
        TextView discountName = dialog.findViewById(R.id.dialog_consume_coin_discount_name);
        TextView discountValue = dialog.findViewById(R.id.dialog_consume_coin_discount_value);
        ImageView discountImage = dialog.findViewById(R.id.dialog_consume_coin_discount_image);
        // BufferType.SPANNABLE makes getText return a Spannable, which the discount branches cast
        // to strike through the whole price text.
        price.setText(getString(R.string.price) + " " + AppConfiguration.synchronizeNumber(getContext() , cdc.price + " ") + getString(R.string.coin) , TextView.BufferType.SPANNABLE);
        if (cdc.type == 1) {
            // A discount here needs both names non-null and a value of at least 1; then the old
            // price is struck through and recolored and the final price is shown beside the
            // discount name.
            if (cdc.discountFaName != null && cdc.discountEnName != null && cdc.discountValue >= 1) {
                discountImage.setVisibility(View.VISIBLE);
                discountName.setVisibility(View.VISIBLE);
                discountValue.setVisibility(View.VISIBLE);
                price.setTextColor(Color.parseColor("#941818"));
                discountValue.setText(getString(R.string.final_price) + " " + AppConfiguration.synchronizeNumber(getContext() , cdc.discountValue + " ") + getString(R.string.coin));
                ((Spannable) price.getText()).setSpan(new StrikethroughSpan() , 0 , price.getText().toString().length() , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (preferences.getString("LANGUAGE_CODE" , "fa").equals("fa")) {
                    title.setText(getString(R.string.buy) + " دسته " + AppConfiguration.synchronizeNumber(getContext() , cdc.faName));
                    discountName.setText(AppConfiguration.synchronizeNumber(getContext() , cdc.discountFaName));
                } else if (preferences.getString("LANGUAGE_CODE" , "fa").equals("en")) {
                    title.setText(getString(R.string.buy) + " category " + cdc.enName);
                    discountName.setText(AppConfiguration.synchronizeNumber(getContext() , cdc.discountEnName));
                }
            } else {
                discountImage.setVisibility(View.GONE);
                if (preferences.getString("LANGUAGE_CODE" , "fa").equals("fa")) {
                    title.setText(getString(R.string.buy) + " دسته " + AppConfiguration.synchronizeNumber(getContext() , cdc.faName));
                } else if (preferences.getString("LANGUAGE_CODE" , "fa").equals("en")) {
                    title.setText(getString(R.string.buy) + " category " + cdc.enName);
                }
            }
        } else if (cdc.type == 2) {
            if (cdc.discountFaName != null && cdc.discountEnName != null && cdc.discountValue >= 1) {
                discountImage.setVisibility(View.VISIBLE);
                discountName.setVisibility(View.VISIBLE);
                discountValue.setVisibility(View.VISIBLE);
                price.setTextColor(Color.parseColor("#941818"));
                discountValue.setText(getString(R.string.final_price) + AppConfiguration.synchronizeNumber(getContext() , cdc.discountValue + " ") + getString(R.string.coin));
                ((Spannable) price.getText()).setSpan(new StrikethroughSpan() , 0 , price.getText().toString().length() , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (preferences.getString("LANGUAGE_CODE" , "fa").equals("fa")) {
                    title.setText(getString(R.string.buy) + " ضرب المثل " + AppConfiguration.synchronizeNumber(getContext() , cdc.faName));
                    discountName.setText(AppConfiguration.synchronizeNumber(getContext() , cdc.discountFaName));
                } else if (preferences.getString("LANGUAGE_CODE" , "fa").equals("en")) {
                    title.setText(getString(R.string.buy) + " proverb " + cdc.enName);
                    discountName.setText(AppConfiguration.synchronizeNumber(getContext() , cdc.discountEnName));
                }
            } else {
                discountImage.setVisibility(View.GONE);
                if (preferences.getString("LANGUAGE_CODE" , "fa").equals("fa")) {
                    title.setText(getString(R.string.buy) + " ضرب المثل " + AppConfiguration.synchronizeNumber(getContext() , cdc.faName));
                } else if (preferences.getString("LANGUAGE_CODE" , "fa").equals("en")) {
                    title.setText(getString(R.string.buy) + " proverb " + cdc.enName);
                }
            }
        }
        (dialog.findViewById(R.id.dialog_consume_coin_yes)).setOnClickListener(v -> {
            dialog.dismiss();
            purchaseCoin(cdc , "subs");
        });
        (dialog.findViewById(R.id.dialog_consume_coin_cancel)).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
