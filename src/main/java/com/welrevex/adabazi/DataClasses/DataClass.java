/*
 * Acts as the request and response envelope for TransportDriver.getData: UploadActivity sets
 * requestCode and any nested payload on one instance, passes it in, and reads responseCode,
 * subResponseCode and nested objects such as userData from the instance returned. The Context
 * constructor fills the client fields (language, Firebase token, app version, device SDK level,
 * market name). The no-argument constructor leaves every field at its Java default. Nearly all
 * other members are plain public fields with no logic.
 */
package com.welrevex.adabazi.DataClasses;

import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;

public class DataClass {

    /**
     * The language falls back to "fa" both when LANGUAGE_CODE is absent and when reading
     * preferences throws, so languageCode is never left null by this constructor.
     */
    public DataClass(Context context) {
        try {
            this.languageCode = PreferenceManager.getDefaultSharedPreferences(context).getString("LANGUAGE_CODE", "fa");
        } catch (Exception e) {
            e.printStackTrace();
            this.languageCode = "fa";
        }
        this.firebaseID = FirebaseInstanceId.getInstance().getToken();
        this.appVersion = 34;
        // Holds the device's Android SDK level, not a server API version.
        this.apiVersion = Build.VERSION.SDK_INT;
        this.marketName = "CafeBazaar";
    }

    /**
     * Leaves every field at 0, false or null; UploadActivity builds its requests with this form,
     * so they carry no language, token or version values.
     */
    public DataClass() {

    }

    public int apiVersion;

    public int appVersion;

    public String firebaseID;

    public String languageCode;

    public String marketName;

    public int limitBy;

    public int lastContent;

    public String payload;

    public int coinReward;

    public String titleOne;
    public String titleTwo;
    public String titleThree;

    public int contentID;

    /**
     * Read after a guest-join request: UploadActivity checks isSuccessful and copies uuid,
     * username and coin.
     */
    public UserDataClass userData;

    public ProductDataClass productData;

    public CategoryDataClass categoryData;

    public UpdateDataClass updateData;

    public List<ProductDataClass> productList;

    public OrderDataClass orderData;

    public List<OrderDataClass> orderList;

    public MessageDataClass messageData;

    public List<MessageDataClass> messageList;

    /**
     * Carries an UploadActivity submission: content, type, category_id and score, with author and
     * uuid added just before sending.
     */
    public ContentDataClass contentData;

    public PictureDataClass pictureData;

    public List<PictureDataClass> pictureList;

    public List<ContentDataClass> contentList;

    public List<ContentDataClass> contentSongList;

    public List<ContentDataClass> contentBoomList;

    public List<ContentDataClass> contentPremiumList;
    public List<ContentDataClass> contentFreemiumList;

    public List<CategoryDataClass> categoryList;

    public OptionsDataClass optionsData;

    public List<OptionsDataClass> optionsList;

    public boolean luckyWheelEvent;

    public int luckyWheelID;

    public int luckyWheelDuration;

    public LuckyItemDataClass luckyItemData;

    public List<LuckyItemDataClass> luckyItemList;

    /**
     * UploadActivity treats 100 as accepted, -100 together with subResponseCode -20 as duplicate
     * content, and any other value as a connection error.
     */
    public int responseCode;

    public int subResponseCode;

    /**
     * Selects the operation; UploadActivity sets 21 for the guest join and 51 for sending content.
     */
    public int requestCode;

    public int subRequestCode;

    public boolean responseExpired;

    public int contentType;

    public BuyChargeDataClass buyChargeData;

    public String countryName;

    public String countryCallingCode;

    public boolean isSuccessful;

    public OmenDataClass omenData;

    public boolean omenEvent;

    public boolean snowState;

    public EventDataClass eventData;

    public List<EventDataClass> eventList;

    public boolean chargeCardState;

    public int chargeCardCoin;

    public boolean checkWinner;

    public int bannerType;
    public int interstitialType;
    public int videoType;

    public int bannerErrorType;
    public int interstitialErrorType;
    public int videoErrorType;

    public String admob_key;
    public String admob_banner;
    public String admob_interstitial;
    public String admob_reward;

    public String faqAddress;
    public String termsAddress;

    public String messageOne;
    public String messageTwo;
    public String messageThree;

    public long boomPrice;
    public long boomDiscountPrice;

    public int totalPremiumContent;
    public int totalFreemiumContent;
    public int totalBoomContent;
    public int totalSongContent;

    public int startWith;

    public int omenCoin;
}
