/*
 * Builds the profile screen: a snowfall effect, the stored username, links to terms, FAQ and
 * social pages, a rate dialog and a sign-out flow. onCreateView creates the preferences, loading
 * dialog and two local databases that the later handlers share, so it runs before any listener set
 * in onViewCreated can fire. Signing out goes through a confirm dialog, then SignOutAccount sends
 * the stored UUID on a worker thread and, when the response code is 100, clears preferences and
 * local data and relaunches the app. The rate dialog plays an animation, then calls VoteOnMarket
 * and records the outcome in preferences.
 */
package com.welrevex.adabazi.Home.HomeFragments;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.welrevex.adabazi.DataClasses.DataClass;
import com.welrevex.adabazi.DataClasses.UserDataClass;
import com.welrevex.adabazi.R;
import com.welrevex.adabazi.Utilities.AppConfiguration;
import com.welrevex.adabazi.Utilities.CustomViews.SnowFallAnimationView;
import com.welrevex.adabazi.Utilities.Database.ContentDatabase;
import com.welrevex.adabazi.Utilities.Database.UserDatabase;
import com.welrevex.adabazi.Utilities.LoadingDialog;
import com.welrevex.adabazi.Utilities.Toaster;
import com.welrevex.adabazi.Utilities.TransportDriver;

public class ProfileFragment extends Fragment {
    /**
     * Public and static; each onViewCreated overwrites them with the latest view's widgets.
     */
    public static TextView userName, logout;


    private View view;
    private SharedPreferences preferences;
    private LoadingDialog loadingDialog;
    private UserDatabase userDatabase;
    private ContentDatabase contentDatabase;


    public ProfileFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Set here rather than in onViewCreated because the click handlers and SignOutAccount all
        // use these objects.
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        loadingDialog = new LoadingDialog(getContext());
        userDatabase = new UserDatabase(getContext());
        contentDatabase = new ContentDatabase(getContext());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout snowfallHolder = view.findViewById(R.id.profile_snowfall_holder);
        //snowfall animation
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SnowFallAnimationView snowFallAnimationView = new SnowFallAnimationView(getContext());
            snowFallAnimationView.setRotation(180);
            snowFallAnimationView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            snowfallHolder.addView(snowFallAnimationView);
        }

        view.findViewById(R.id.profile_fragment_like).setOnClickListener(clicked -> {
            showRateDialog();
        });

        view.findViewById(R.id.profile_fragment_cover).setOnClickListener(clicked -> {
            Toaster.makeText(getContext(), "به زودی...", Toaster.GREEN_STATE);
        });

        userName = view.findViewById(R.id.profile_fragment_username);
        // Shows "..." until a username has been stored.
        userName.setText(preferences.getString("username", "..."));

        TextView termsView = view.findViewById(R.id.profile_fragment_terms);
        termsView.setOnClickListener(clicked ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(preferences.getString("TERMS_ADDRESS", "http://company.example/terms")))));

        TextView QuestionsView = view.findViewById(R.id.profile_fragment_q_a);
        QuestionsView.setOnClickListener(clicked ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(preferences.getString("FAQ_ADDRESS", "http://company.example/faq")))));

        TextView versionView = view.findViewById(R.id.profile_fragment_version);
        versionView.setText(getString(R.string.version) + " 3.3.1");

        logout = view.findViewById(R.id.profile_fragment_logout);
        logout.setOnClickListener(clicked -> {
            Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            //noinspection ConstantConditions
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_alert);

            TextView dialogTitle = dialog.findViewById(R.id.dialog_alert_title);
            dialogTitle.setText(R.string.logout_account);
            TextView dialogMessage = dialog.findViewById(R.id.dialog_alert_message);
            dialogMessage.setText(R.string.want_sign_out_account);

            TextView dialogYes = dialog.findViewById(R.id.dialog_alert_yes);
            dialogYes.setOnClickListener(yesClicked -> {
                dialog.dismiss();
                // The confirm dialog is dismissed first, so only the loading overlay shows during
                // the request.
                SignOutAccount();
            });

            dialog.findViewById(R.id.dialog_alert_no).setOnClickListener(noClicked -> dialog.dismiss());
            dialog.show();
        });

        view.findViewById(R.id.profile_fragment_instagram).setOnClickListener(instagramClicked ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example.page"))));
        view.findViewById(R.id.profile_fragment_telegram).setOnClickListener(telegramClicked ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_page"))));

        // A LoginMode of 0, which is also the default when none is stored, hides logout and a
        // companion view; INVISIBLE keeps their space in the layout.
        if (preferences.getInt("LoginMode", 0) == 0) {
            logout.setVisibility(View.INVISIBLE);
            view.findViewById(R.id.profile_fragment_view2).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Posts the result to the main looper so preferences, database and activity changes run on the
     * UI thread.
     */
    private void SignOutAccount() {
        loadingDialog.show();
        new Thread(() -> {
            DataClass data;
            DataClass dataClass = new DataClass();
            dataClass.userData = new UserDataClass();
            dataClass.requestCode = -10;
            dataClass.userData.uuid = preferences.getString("UUID", "");
            data = TransportDriver.getData(dataClass);
            new Handler(Looper.getMainLooper()).post(() -> {
                // Dismissed before branching so the overlay closes on every outcome.
                loadingDialog.dismiss();
                if (data != null) {
                    // Only code 100 starts cleanup: preferences are cleared, the user row deleted,
                    // and the history and sessions tables deleted. If openDataBase throws, the
                    // error is printed and the table deletes are still attempted.
                    if (data.responseCode == 100) {
                        preferences.edit().clear().apply();
                        userDatabase.delete("user");
                        try {
                            contentDatabase.openDataBase();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        contentDatabase.deleteTable("history");
                        contentDatabase.deleteTable("sessions");
                        contentDatabase.close();
                        // restart the app from its launcher activity
                        Intent mStartActivity = getActivity().getBaseContext().getPackageManager()
                                .getLaunchIntentForPackage(getActivity().getBaseContext().getPackageName());
                        // CLEAR_TOP together with finishing the current activity starts the
                        // launcher activity fresh after the local data is gone.
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mStartActivity);
                        getActivity().finish();
                    }
                } else {
                    Toaster.makeText(getContext(), "خطا در برقراری ارتباط!", Toaster.ORANGE_STATE);
                }
            });
        }).start();
    }


    private void showRateDialog() {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //noinspection ConstantConditions
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.older_dialog_rate);
        // Not cancelable, so only the like or cancel buttons close it.
        dialog.setCancelable(false);

        TextView dialogText = dialog.findViewById(R.id.dialog_rate);
        LottieAnimationView likeAnimation = dialog.findViewById(R.id.rate_like_animation);

        dialog.findViewById(R.id.rate_like).setOnClickListener(clicked -> {
            dialogText.setVisibility(View.GONE);
            likeAnimation.setVisibility(View.VISIBLE);
            likeAnimation.playAnimation();
            // The 1200 ms delay lets the like animation play before VoteOnMarket runs and the
            // dialog closes.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                VoteOnMarket();
                dialog.dismiss();
                // checkRateDialog is stored as false after liking and as true after cancelling.
                preferences.edit().putBoolean("checkRateDialog", false).apply();
            }, 1200L);

        });

        dialog.findViewById(R.id.rate_cancel).setOnClickListener(clicked -> {
            dialog.dismiss();
            preferences.edit().putBoolean("checkRateDialog", true).apply();
        });

        dialog.show();

    }

    /**
     * Checks whether the market app's package is installed; if so, opens this app's details page
     * there with an ACTION_EDIT intent bound to that package and shows a thank-you toast,
     * otherwise shows a warning toast.
     */
    public void VoteOnMarket() {
        if (AppConfiguration.CheckAppInstallation(getContext(), "com.farsitel.bazaar")) {
            startActivity(new Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=com.welrevex.adabazi"))
                    .setPackage("com.farsitel.bazaar"));
            Toaster.makeText(getContext(), getString(R.string.thank_you), Toaster.GREEN_STATE);
        } else
            Toaster.makeText(getContext(), getString(R.string.cafe_bazar_not_installed), Toaster.ORANGE_STATE);
    }

}
