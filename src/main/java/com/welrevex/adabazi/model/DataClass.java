/*
 * Request and response container that carries paging values, content lists, ad settings,
 * configuration strings and nested model objects in public fields with no validation. The Context
 * constructor fills in request defaults and starts an asynchronous fetch of the Firebase Cloud
 * Messaging token. It stores the token in firebaseID when the task succeeds. The no-argument
 * constructor leaves every field at its Java default apart from appVersion. Because the token
 * arrives on a later callback, code that reads firebaseID right after construction may still see
 * null.
 */
package com.welrevex.adabazi.model;

import android.content.Context;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessaging;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.List;

public class DataClass {
    public String languageCode;
    public int startWith;
    public int limitBy;

    public int contentType;
    public int contentID;

    public int requestCode;
    public int subRequestCode;
    public int responseCode;
    public int subResponseCode;
    public boolean responseExpired;
    public int videoType;
    public int interstitialType;
    public int bannerType;

    public int videoErrorType;
    public int interstitialErrorType;
    public int bannerErrorType;
    public boolean paymentServiceState;

    public int boomAdInterstitialCounter;
    public int boomAdVideoCounter;
    public int adabaziAdInterstitialCounter;
    public int adabaziAdVideoCounter;

    public List<ContentDataClass> contentBoomList;
    public List<ContentDataClass> contentSongList;
    public List<ContentDataClass> contentAdabaziList;
    public int totalBoomContent;
    public int totalSongContent;
    public int totalAdabaziContent;
    public List<NewsDataClass> newsList;
    public List<OmenDataClass> omenList;
    public List<BannerDataClass> bannerList;
    public BannerDataClass bannerData;

    public List<CategoryListDataClass> categoryListDataList;
    public NewsDataClass newsData;
    public ContentDataClass contentData;
    public CategoryListDataClass categoryListData;
    public UserDataClass userData;
    public UpdateDataClass updateData;
    public RateDataClass rateData;

    /**
     * The initializer gives 72 even to objects made by the no-argument constructor; the Context
     * constructor sets the same value again.
     */
    public int appVersion = 72;
    public boolean checkWinner;
    public int apiVersion;
    public String marketName;
    public String firebaseID;

    public int coinReward;
    public boolean isSuccessful;
    public String payload;
    public int lastContent;
    public String admob_interstitial;
    public String admob_banner;
    public String admob_reward;
    public String admob_native;
    public String admob_key;
    public String termsAddress;
    public String faqAddress;
    public String messageOne;
    public String messageTwo;
    public String messageThree;
    public String titleOne;
    public String titleTwo;
    public String titleThree;
    public String splashSlogan;
    public String splashLogo;
    public String splashColor;
    public String bannerClickUrl;
    public String bannerImageUrl;
    public int snowfallState;
    public String homeTitle;
    public String donateIconType;
    public String donateText;
    public String donateDialogTitle;
    public String donateDialogDes;
    public Boolean isEnabledDonation;
    public String donateLink;

    /**
     * The context parameter is not read here.
     */
    public DataClass(Context context) {

        // getToken completes asynchronously, so the constructor returns before firebaseID is set;
        // the listener writes the field later from the task's callback.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        // On failure, the exception is logged as a warning and firebaseID keeps
                        // its current value, null unless it was set some other way.
                        SentryLogcatAdapter.w("DataClass", "Fetching FCM registration token failed", task.getException());
                        return;
                    }
                    // Get new FCM registration token
                    firebaseID = task.getResult();
                });
        languageCode = "fa";
        appVersion = 72;
        // The running device's Android SDK level, for example 33 on Android 13.
        apiVersion = Build.VERSION.SDK_INT;
        marketName = "Myket";
    }

    /**
     * Leaves firebaseID, languageCode, apiVersion and marketName unset and starts no token
     * request.
     */
    public DataClass(){
    }
}
