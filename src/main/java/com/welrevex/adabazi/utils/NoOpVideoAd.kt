/*
 * An Adivery ad whose show does nothing; AdManager holds it until a rewarded video loads.
 */
package com.welrevex.adabazi.utils

import com.adivery.sdk.AdiveryLoadedAd

internal object NoOpVideoAd : AdiveryLoadedAd {
    override fun show() = Unit
}
