/*
 * Declares the settings store the app reads and writes: launch count, username, ad placement keys
 * and types, donation texts, splash branding, feature toggles, history position and coin balance.
 * Implementations own the storage and the key names, and callers only go through these typed
 * methods. Most getters take the fallback as a defaultValue argument, so each call site picks its
 * own default. The nullable string getters let a null pass through to the caller.
 */
package com.welrevex.adabazi.data.local.prefs

import com.f2prateek.rx.preferences2.Preference

interface PreferenceInterface  {

    /**
     * Unlike the other getters this one takes no default, so the implementation decides what an
     * unset count returns. setLaunchCount takes no value, which leaves the new count to be worked
     * out inside the store.
     */
    fun getLaunchCount(): Long
    fun setLaunchCount()
    fun setUsername(value: String)
    fun setBannerImageUrl(value: String?)
    fun setBoomAdInterstitialCounter(value: Int)
    fun setAdMobKey(value: String)
    fun setAdMobBannerKey(value: String)
    fun setAdMobInterstitialKey(value: String)
    fun setAdMobVideoKey(value: String)
    fun setAdMobNativeKey(value: String)
    fun setRewardedType(value: Int)
    fun setBannerType(value: Int)
    fun setInterstitialType(value: Int)
    fun setErrorRewardedType(value : Int)
    fun setErrorBannerType(value : Int)
    fun setErrorInterstitialType(value : Int)
    fun setLanguageCode(value: String)
    fun setAdabaziAdVideoCounter(value: Int)
    fun setAdabaziAdInterstitialCounter(value: Int)
    fun setBoomAdVideoCounter(value: Int)
    /**
     * Returns the rx-preferences Preference object rather than a snapshot, so callers can read,
     * set or observe the counter as a stream. setLocalAdCounter likewise takes no value.
     */
    fun getLocalAdCounter(): Preference<Long>
    fun setLocalAdCounter()
    fun setRoundTime(value: Int)
    fun setCategoryNameState(value: Boolean)
    fun setIsEnabledDonation(value: Boolean)
    fun setDonateText(value: String)
    fun setDonateLink(value: String)
    fun setDonateDialogTitle(value: String)
    fun setDonateDialogDes(value: String)
    fun setDonateIconType(value: String)
    fun setBannerClickUrl(value: String?)
    fun setLastHistoryID(value: Long)
    fun setGuestMode(value: Int)
    fun setHomeTitle(value: String?)
    fun setPaymentServicesState(value: Boolean)
    fun setFAQAddress(value: String)
    fun setUUID(value: String)
    fun setChangeLogState(value: Boolean)
    fun setDefaultTimeState(value: Boolean)
    fun setSplashColor(value: String?)
    fun setSplashSlogan(value: String?)
    fun setSplashLogo(value: String?)
    fun setSnowfallState(value: Int)
    fun setVibrateState(value: Boolean)
    fun setMusicState(value: Boolean)
    fun setRateState(value: Boolean)
    fun getUUID(defaultValue: String): String
    fun getUsername(defaultValue: String): String
    fun getBannerImageUrl(defaultValue: String?): String?
    fun getBannerClickUrl(defaultValue: String?): String?
    fun getChangeLogState(defaultValue: Boolean): Boolean
    fun getPaymentServicesState(defaultValue: Boolean): Boolean
    fun getAdabaziAdVideoCounter(defaultValue: Int): Int
    fun getBoomAdVideoCounter(defaultValue: Int): Int
    fun getBoomAdInterstitialCounter(defaultValue: Int): Int
    fun getAdabaziAdInterstitialCounter(defaultValue: Int): Int
    fun getUnSeenNewsState(defaultValue: Boolean): Boolean
    fun getIsEnabledDonation(defaultValue: Boolean): Boolean
    fun setUnseenNewsState(state: Boolean)
    fun getDonateText(defaultValue: String): String
    fun getDonateLink(defaultValue: String): String
    fun getDonateDialogTitle(defaultValue: String): String
    fun getDonateDialogDes(defaultValue: String): String
    fun getFAQAddress(defaultValue: String): String
    fun getDonateIconType(defaultValue: String): String
    fun getLastHistoryID(defaultValue: Long): Long
    fun getCategoryNameState(defaultValue: Boolean): Boolean
    fun getDefaultTimeState(defaultValue: Boolean): Boolean
    fun getRoundTime(defaultValue: Int): Int
    fun getGuestMode(defaultValue: Int): Int
    /**
     * getHomeTitle accepts a null default, while the splash getters below take a non-null default
     * yet may still return null.
     */
    fun getHomeTitle(defaultValue: String?): String?
    fun getSplashColor(defaultValue: String): String?
    fun getSplashLogo(defaultValue: String): String?
    fun getSplashSlogan(defaultValue: String): String?
    fun getSnowfallState(defaultValue: Int): Int
    fun getVibrateState(defaultValue: Boolean): Boolean
    fun getMusicState(defaultValue: Boolean): Boolean
    fun getRateState(defaultValue: Boolean): Boolean
    /**
     * Each ad slot (banner, interstitial, rewarded) has a second Int type stored under an Error
     * name, separate from the primary type read further down.
     */
    fun getErrorBannerType(defaultValue: Int): Int
    fun getErrorInterstitialType(defaultValue: Int): Int
    fun getErrorRewardedType(defaultValue: Int): Int
    fun getAdMobKey(defaultValue: String): String
    fun getAdMobBannerKey(defaultValue: String): String
    fun getAdMobInterstitialKey(defaultValue: String): String
    fun getAdMobVideoKey(defaultValue: String): String
    fun getAdMobNativeKey(defaultValue: String): String
    fun getLanguageCode(defaultValue: String): String
    fun getRewardedType(defaultValue: Int): Int
    fun getBannerType(defaultValue: Int): Int
    fun getInterstitialType(defaultValue: Int): Int
    /**
     * The parameter here is spelled defaultValued, so calls that use a named argument must use
     * that spelling.
     */
    fun getUserCoin(defaultValued : Int) : Int
    fun setUserCoin(value : Int)
    /**
     * Takes a raw key string, so callers must know the implementation's key names, which the typed
     * methods otherwise hide.
     */
    fun remove(key: String)
}
