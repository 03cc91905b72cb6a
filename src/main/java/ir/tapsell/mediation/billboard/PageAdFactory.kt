/*
 * Factory that builds a PageAd for every AdPageSet and container it receives.
 */
package ir.tapsell.mediation.billboard

import android.widget.FrameLayout

internal class PageAdFactory : AdViewRegistry() {

    override fun createNativeAd(ad: AdPageSet, container: FrameLayout): BillboardAd {
        return PageAd(ad, container)
    }
}
