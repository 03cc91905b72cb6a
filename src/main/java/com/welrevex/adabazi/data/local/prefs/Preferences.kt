/*
 * Stores the app's settings, user data, display text and ad configuration as key/value pairs in
 * one private SharedPreferences file. The companion object builds a single Preferences instance
 * eagerly. It keeps the SharedPreferences and its RxSharedPreferences wrapper in static fields,
 * which getInstance fills the first time it is called. Every instance method reads or writes
 * through those static fields, so getInstance(context) has to run before any getter or setter.
 * Each setter finishes with apply(), so the new value is visible to the next read in this process
 * at once, while the disk write happens in the background. Most getters take a caller's default,
 * which is returned only when the key has never been written or was removed.
 */
package com.welrevex.adabazi.data.local.prefs

import android.content.Context
import android.content.SharedPreferences
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

/**
 * Holds no state of its own. Every instance, including one made with the public constructor, goes
 * through the companion's shared fields and so reads and writes the same file.
 */
class Preferences : PreferenceInterface {

    /**
     * Deletes one stored entry, so the next get for that key returns the caller's default.
     * Removing a key that is absent changes nothing, and any key constant works here whatever type
     * its value has.
     */
    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    /**
     * Increments by reading the stored count with a default of 0 and writing it back plus one, so
     * the first call stores 1. The key must hold a Long: if another type is stored under it,
     * getLong throws ClassCastException.
     */
    override fun setLaunchCount() {
        preferences.edit().putLong(LAUNCH_COUNT, preferences.getLong(LAUNCH_COUNT, 0L) + 1).apply()
    }

    /**
     * Defaults to 1 rather than the 0 the setter starts from. With nothing stored this returns 1;
     * after one setLaunchCount it stores 0 + 1 = 1 and still returns 1; after a second call it
     * returns 2.
     */
    override fun getLaunchCount(): Long {
        return preferences.getLong(LAUNCH_COUNT, 1L)
    }

    override fun setLanguageCode(value: String) {
        preferences.edit().putString(LANGUAGE_CODE, value).apply()
    }

    /**
     * The !! cannot fail for an absent key, because getString then returns the non-null default
     * passed in; it only narrows the platform's nullable return type. The other non-null string
     * getters below follow the same pattern.
     */
    override fun getLanguageCode(default: String): String {
        return preferences.getString(LANGUAGE_CODE, default)!!
    }

    override fun setUUID(value: String) {
        preferences.edit().putString(UUID, value).apply()
    }

    override fun getUUID(default: String): String {
        return preferences.getString(UUID, default)!!
    }

    override fun setUsername(value: String) {
        preferences.edit().putString(USERNAME, value).apply()
    }

    override fun getUsername(default: String): String {
        return preferences.getString(USERNAME, default)!!
    }

    override fun setUserCoin(value: Int) {
        preferences.edit().putInt(USER_COIN, value).apply()
    }

    override fun getUserCoin(default: Int): Int {
        return preferences.getInt(USER_COIN, default)
    }

    override fun setGuestMode(value: Int) {
        preferences.edit().putInt(JOIN_GUEST_MODE, value).apply()
    }

    override fun getGuestMode(default: Int): Int {
        return preferences.getInt(JOIN_GUEST_MODE, default)
    }

    /**
     * Passing null goes through putString, which in SharedPreferences removes the entry instead of
     * storing null. A later getHomeTitle then returns whatever default its caller supplies. The
     * other nullable setters for splash and banner values behave the same way.
     */
    override fun setHomeTitle(value: String?) {
        preferences.edit().putString(HOME_TITLE, value).apply()
    }

    /**
     * With a null default this yields null when nothing is stored, so the result has to be
     * null-checked.
     */
    override fun getHomeTitle(default: String?): String? {
        return preferences.getString(HOME_TITLE, default)
    }

    override fun setSplashColor(value: String?) {
        preferences.edit().putString(SPLASH_COLOR, value).apply()
    }

    /**
     * Takes a non-null default yet returns String?, so callers still get a nullable type even
     * though an absent key yields the default. The splash logo and slogan getters have the same
     * shape.
     */
    override fun getSplashColor(default: String): String? {
        return preferences.getString(SPLASH_COLOR, default)
    }

    override fun setSplashLogo(value: String?) {
        preferences.edit().putString(SPLASH_LOGO, value).apply()
    }

    override fun getSplashLogo(default: String): String? {
        return preferences.getString(SPLASH_LOGO, default)
    }

    override fun setSplashSlogan(value: String?) {
        preferences.edit().putString(SPLASH_SLOGAN, value).apply()
    }

    override fun getSplashSlogan(default: String): String? {
        return preferences.getString(SPLASH_SLOGAN, default)
    }

    override fun setSnowfallState(value: Int) {
        preferences.edit().putInt(SNOWFALL_STATE, value).apply()
    }

    override fun getSnowfallState(default: Int): Int {
        return preferences.getInt(SNOWFALL_STATE, default)
    }

    override fun setPaymentServicesState(value: Boolean) {
        preferences.edit().putBoolean(PAYMENT_SERVICES_STATE, value).apply()
    }

    override fun getPaymentServicesState(default: Boolean): Boolean {
        return preferences.getBoolean(PAYMENT_SERVICES_STATE, default)
    }

    override fun setFAQAddress(value: String) {
        preferences.edit().putString(FAQ_ADDRESS, value).apply()
    }

    override fun getFAQAddress(default: String): String {
        return preferences.getString(FAQ_ADDRESS, default)!!
    }

    override fun setIsEnabledDonation(value: Boolean) {
        preferences.edit().putBoolean(IS_ENABLED_DONATION, value).apply()
    }

    override fun getIsEnabledDonation(default: Boolean): Boolean {
        return preferences.getBoolean(IS_ENABLED_DONATION, default)
    }

    override fun setDonateIconType(value: String) {
        preferences.edit().putString(DONATE_ICON_TYPE, value).apply()
    }

    override fun getDonateIconType(default: String): String {
        return preferences.getString(DONATE_ICON_TYPE, default)!!
    }

    override fun setDonateText(value: String) {
        preferences.edit().putString(DONATE_TEXT, value).apply()
    }

    override fun getDonateText(default: String): String {
        return preferences.getString(DONATE_TEXT, default)!!
    }

    override fun setDonateLink(value: String) {
        preferences.edit().putString(DONATE_LINK, value).apply()
    }

    override fun getDonateLink(default: String): String {
        return preferences.getString(DONATE_LINK, default)!!
    }

    override fun setDonateDialogTitle(value: String) {
        preferences.edit().putString(DONATE_DIALOG_TITLE, value).apply()
    }

    override fun getDonateDialogTitle(default: String): String {
        return preferences.getString(DONATE_DIALOG_TITLE, default)!!
    }

    override fun setDonateDialogDes(value: String) {
        preferences.edit().putString(DONATE_DIALOG_DES, value).apply()
    }

    override fun getDonateDialogDes(default: String): String {
        return preferences.getString(DONATE_DIALOG_DES, default)!!
    }

    override fun setBannerImageUrl(value: String?) {
        preferences.edit().putString(BANNER_IMAGE_URL, value).apply()
    }

    override fun getBannerImageUrl(default: String?): String? {
        return preferences.getString(BANNER_IMAGE_URL, default)
    }

    override fun setBannerClickUrl(value: String?) {
        preferences.edit().putString(BANNER_CLICK_URL, value).apply()
    }

    override fun getBannerClickUrl(default: String?): String? {
        return preferences.getString(BANNER_CLICK_URL, default)
    }

    override fun setAdMobKey(value: String) {
        preferences.edit().putString(AD_MOB_KEY, value).apply()
    }

    override fun getAdMobKey(default: String): String {
        return preferences.getString(AD_MOB_KEY, default)!!
    }

    override fun setAdMobBannerKey(value: String) {
        preferences.edit().putString(AD_MOB_BANNER, value).apply()
    }

    override fun getAdMobBannerKey(default: String): String {
        return preferences.getString(AD_MOB_BANNER, default)!!
    }

    override fun setAdMobInterstitialKey(value: String) {
        preferences.edit().putString(AD_MOB_INTERSTITIAL, value).apply()
    }

    override fun getAdMobInterstitialKey(default: String): String {
        return preferences.getString(AD_MOB_INTERSTITIAL, default)!!
    }

    override fun setAdMobVideoKey(value: String) {
        preferences.edit().putString(AD_MOB_VIDEO, value).apply()
    }

    override fun getAdMobVideoKey(default: String): String {
        return preferences.getString(AD_MOB_VIDEO, default)!!
    }

    override fun setAdMobNativeKey(value: String) {
        preferences.edit().putString(AD_MOB_NATIVE, value).apply()
    }

    override fun getAdMobNativeKey(default: String): String {
        return preferences.getString(AD_MOB_NATIVE, default)!!
    }

    override fun setBannerType(value: Int) {
        preferences.edit().putInt(AD_BANNER_TYPE, value).apply()
    }

    override fun getBannerType(default: Int): Int {
        return preferences.getInt(AD_BANNER_TYPE, default)
    }

    override fun setErrorBannerType(value: Int) {
        preferences.edit().putInt(AD_BANNER_ERROR_TYPE, value).apply()
    }

    override fun getErrorBannerType(default: Int): Int {
        return preferences.getInt(AD_BANNER_ERROR_TYPE, default)
    }

    override fun setInterstitialType(value: Int) {
        preferences.edit().putInt(AD_INTERSTITIAL_TYPE, value).apply()
    }

    override fun getInterstitialType(default: Int): Int {
        return preferences.getInt(AD_INTERSTITIAL_TYPE, default)
    }

    override fun setErrorInterstitialType(value: Int) {
        preferences.edit().putInt(AD_INTERSTITIAL_ERROR_TYPE, value).apply()
    }

    override fun getErrorInterstitialType(default: Int): Int {
        return preferences.getInt(AD_INTERSTITIAL_ERROR_TYPE, default)
    }

    override fun setRewardedType(value: Int) {
        preferences.edit().putInt(AD_VIDEO_TYPE, value).apply()
    }

    override fun getRewardedType(default: Int): Int {
        return preferences.getInt(AD_VIDEO_TYPE, default)
    }

    override fun setErrorRewardedType(value: Int) {
        preferences.edit().putInt(AD_VIDEO_ERROR_TYPE, value).apply()
    }

    override fun getErrorRewardedType(default: Int): Int {
        return preferences.getInt(AD_VIDEO_ERROR_TYPE, default)
    }

    /**
     * The ad counters are plain stored integers: these setters write whatever value they receive.
     * Counting has to be done by reading the value with its getter, changing it and writing it
     * back.
     */
    override fun setAdabaziAdInterstitialCounter(value: Int) {
        preferences.edit().putInt(ADABAZI_AD_INTERSTITIAL_COUNTER, value).apply()
    }

    override fun getAdabaziAdInterstitialCounter(default: Int): Int {
        return preferences.getInt(ADABAZI_AD_INTERSTITIAL_COUNTER, default)
    }

    override fun setAdabaziAdVideoCounter(value: Int) {
        preferences.edit().putInt(ADABAZI_AD_VIDEO_COUNTER, value).apply()
    }

    override fun getAdabaziAdVideoCounter(default: Int): Int {
        return preferences.getInt(ADABAZI_AD_VIDEO_COUNTER, default)
    }

    override fun setBoomAdInterstitialCounter(value: Int) {
        preferences.edit().putInt(BOOM_AD_INTERSTITIAL_COUNTER, value).apply()
    }

    override fun getBoomAdInterstitialCounter(default: Int): Int {
        return preferences.getInt(BOOM_AD_INTERSTITIAL_COUNTER, default)
    }

    override fun setBoomAdVideoCounter(value: Int) {
        preferences.edit().putInt(BOOM_AD_VIDEO_COUNTER, value).apply()
    }

    override fun getBoomAdVideoCounter(default: Int): Int {
        return preferences.getInt(BOOM_AD_VIDEO_COUNTER, default)
    }

    /**
     * Unlike setLaunchCount, this reads with a default of 1, matching the getter's default as the
     * starting point. On an empty file the first call stores 1 + 1 = 2, so the sequence of values
     * is 1 (nothing stored), then 2, then 3.
     */
    override fun setLocalAdCounter() {
        preferences.edit().putLong(LOCAL_AD_COUNTER, preferences.getLong(LOCAL_AD_COUNTER, 1L) + 1)
            .apply()
    }

    /**
     * Returns an rx-preferences Preference bound to the same key and default, not a plain number.
     * Its get() reads the current value. Its observable form emits the current value and then each
     * later change written through the shared SharedPreferences, including writes made by
     * setLocalAdCounter.
     */
    override fun getLocalAdCounter(): Preference<Long> {
        return rxPreferences.getLong(LOCAL_AD_COUNTER, 1L)
    }

    override fun setChangeLogState(value: Boolean) {
        preferences.edit().putBoolean(CHANGE_LOG_STATE, value).apply()
    }

    override fun getChangeLogState(default: Boolean): Boolean {
        return preferences.getBoolean(CHANGE_LOG_STATE, default)
    }

    override fun setCategoryNameState(value: Boolean) {
        preferences.edit().putBoolean(CATEGORY_NAME_STATE, value).apply()
    }

    override fun getCategoryNameState(default: Boolean): Boolean {
        return preferences.getBoolean(CATEGORY_NAME_STATE, default)
    }

    override fun setDefaultTimeState(value: Boolean) {
        preferences.edit().putBoolean(DEFAULT_TIME_STATE, value).apply()
    }

    override fun getDefaultTimeState(default: Boolean): Boolean {
        return preferences.getBoolean(DEFAULT_TIME_STATE, default)
    }

    override fun setRoundTime(value: Int) {
        preferences.edit().putInt(ROUND_TIME, value).apply()
    }

    override fun getRoundTime(default: Int): Int {
        return preferences.getInt(ROUND_TIME, default)
    }

    override fun setMusicState(value: Boolean) {
        preferences.edit().putBoolean(MUSIC_STATE, value).apply()
    }

    override fun getMusicState(default: Boolean): Boolean {
        return preferences.getBoolean(MUSIC_STATE, default)
    }

    override fun setVibrateState(value: Boolean) {
        preferences.edit().putBoolean(VIBRATE_STATE, value).apply()
    }

    override fun getVibrateState(default: Boolean): Boolean {
        return preferences.getBoolean(VIBRATE_STATE, default)
    }

    override fun setRateState(value: Boolean) {
        preferences.edit().putBoolean(RATE_STATE, value).apply()
    }

    override fun getRateState(default: Boolean): Boolean {
        return preferences.getBoolean(RATE_STATE, default)
    }

    override fun setLastHistoryID(value: Long) {
        preferences.edit().putLong(LAST_HISTORY_ID, value).apply()
    }

    override fun getLastHistoryID(default: Long): Long {
        return preferences.getLong(LAST_HISTORY_ID, default)
    }

    override fun setUnseenNewsState(value: Boolean) {
        preferences.edit().putBoolean(UNSEEN_NEWS_STATE, value).apply()
    }

    override fun getUnSeenNewsState(default: Boolean): Boolean {
        return preferences.getBoolean(UNSEEN_NEWS_STATE, default)
    }

    companion object {
        /**
         * MODE_PRIVATE restricts the file named below to this app's own user ID.
         */
        private const val Mode = Context.MODE_PRIVATE

        // DATABASE
        private const val SHARED_PREFERENCES_NAME = "Adabazi"
        /**
         * These key strings are what is actually written to the file, together with the file name
         * above. Renaming a key leaves the value under the old name unread, and reads fall back to
         * the caller's default.
         */
        private const val LAUNCH_COUNT = "LaunchCount"
        private const val LANGUAGE_CODE = "LANGUAGE_CODE"
        private const val UUID = "UUID"

        // USER
        private const val USERNAME = "Username"
        private const val USER_COIN = "UserCoin"

        // MAIN INFO
        private const val JOIN_GUEST_MODE = "JoinGuestMode"
        private const val HOME_TITLE = "HomeTitle"
        private const val SPLASH_COLOR = "SplashColor"
        private const val SPLASH_LOGO = "SplashLogo"
        private const val SPLASH_SLOGAN = "SplashSlogan"
        private const val SNOWFALL_STATE = "SnowfallState"
        private const val PAYMENT_SERVICES_STATE = "PaymentServicesState"
        /**
         * The key names from here down to BANNER_CLICK_URL are public rather than private. Code
         * outside the class can refer to them, for instance as the argument to remove.
         */
        const val FAQ_ADDRESS = "FAQAddress"
        const val IS_ENABLED_DONATION = "IsEnabledDonation"
        const val DONATE_ICON_TYPE = "DonateIconType"
        const val DONATE_TEXT = "DonateText"
        const val DONATE_LINK = "DonateLink"
        const val DONATE_DIALOG_TITLE = "DonateDialogTitle"
        const val DONATE_DIALOG_DES = "DonateDialogDes"
        const val BANNER_IMAGE_URL = "BannerImageUrl"
        const val BANNER_CLICK_URL = "BannerClickUrl"

        // AD
        private const val AD_MOB_KEY = "AdmobKey"
        private const val AD_MOB_BANNER = "AdmobBanner"
        private const val AD_MOB_INTERSTITIAL = "AdmobInterstitial"
        private const val AD_MOB_VIDEO = "AdmobVideo"
        private const val AD_MOB_NATIVE = "AdmobNative"
        private const val AD_BANNER_TYPE = "AdBannerType"
        private const val AD_BANNER_ERROR_TYPE = "AdBannerErrorType"
        private const val AD_INTERSTITIAL_TYPE = "AdInterstitialType"
        private const val AD_INTERSTITIAL_ERROR_TYPE = "AdInterstitialErrorType"
        private const val AD_VIDEO_TYPE = "AdVideoType"
        private const val AD_VIDEO_ERROR_TYPE = "AdVideoErrorType"
        private const val ADABAZI_AD_INTERSTITIAL_COUNTER = "AdabaziAdInterstitialCounter"
        private const val ADABAZI_AD_VIDEO_COUNTER = "AdabaziAdVideoCounter"
        private const val BOOM_AD_INTERSTITIAL_COUNTER = "BoomAdInterstitialCounter"
        private const val BOOM_AD_VIDEO_COUNTER = "BoomAdVideoCounter"
        private const val LOCAL_AD_COUNTER = "LocalAdCounter"

        // DIALOG
        private const val CHANGE_LOG_STATE = "ChangelogVersion_4_0_3"
        /**
         * The changelog and rate keys carry a suffix inside the stored name, and reads match the
         * exact string. Changing that suffix makes both flags start again from the caller's
         * default, while the entries under the old names stay in the file.
         */
        private const val RATE_STATE = "RateState_4_0_3"
        private const val LAST_HISTORY_ID = "LastHistoryID"
        private const val UNSEEN_NEWS_STATE = "UnseenNewsState"

        // SETTING
        private const val CATEGORY_NAME_STATE = "CategoryNameState"
        private const val DEFAULT_TIME_STATE = "DefaultTimeState"
        private const val ROUND_TIME = "RoundTime"
        private const val MUSIC_STATE = "MusicState"
        private const val VIBRATE_STATE = "VibrateState"

        /**
         * Created as soon as the companion is initialized, before any SharedPreferences exists. It
         * is only usable once getInstance has set the two fields below.
         */
        private val preference = Preferences()

        /**
         * Shared by every instance. Both fields are lateinit, so touching either before
         * getInstance has run throws UninitializedPropertyAccessException from whichever getter or
         * setter was called.
         */
        private lateinit var preferences: SharedPreferences
        private lateinit var rxPreferences: RxSharedPreferences

        /**
         * Returns the same object on every call. Only the first call's context is used to open the
         * file, and contexts passed later are ignored.
         */
        fun getInstance(context: Context): Preferences {
            // The outer check skips the lock on every call after the file is open. The check
            // inside the lock stops two threads that both passed the outer check from each
            // assigning the fields.
            if (!::preferences.isInitialized) {
                synchronized(Preferences::class.java) {
                    if (!::preferences.isInitialized) {
                        // getSharedPreferences opens or creates the named file and returns its
                        // in-process instance.
                        preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Mode)
                        // The wrapper is built on this same SharedPreferences object, so the
                        // Preference values it hands out see writes made by the setters and are
                        // notified of them.
                        rxPreferences = RxSharedPreferences.create(preferences)
                    }
                }
            }

            // The instance already existed before this call; the work above only attaches storage
            // to the shared fields it uses.
            return preference
        }
    }
}
