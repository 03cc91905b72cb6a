/*
 * An Adivery ad whose show does nothing; AdManager holds it until an interstitial loads.
 */
package com.welrevex.adabazi.utils

import com.adivery.sdk.AdiveryLoadedAd

internal object NoOpInterstitialAd : AdiveryLoadedAd {
    override fun show() = Unit
}
