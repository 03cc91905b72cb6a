/*
 * Starts the whole program through ProgramHost with game settings that pick one ad network for
 * banners and another for banner errors. It checks that Home is reached and that the ad user id
 * stored on the device is the one the ad server issued. It then opens the omen screen from Home
 * and waits for the banner to be filled from the billboard zone.
 */
package com.welrevex.adabazi.start

import android.view.View
import com.welrevex.adabazi.R
import com.welrevex.adabazi.resetAppStores
import com.welrevex.adabazi.waitUntil
import com.welrevex.adabazi.ui.home.HomeActivity
import com.welrevex.adabazi.ui.omen.OmenActivity
import com.welrevex.adabazi.utils.AdManagers
import gameserver.GameServer
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The program started as README's start command starts it (ProgramHost), followed from Home to the omen screen. */
@RunWith(RobolectricTestRunner::class)
class ProgramStartTest {
    @After fun reset() = resetAppStores()

    @Test fun theStartedProgramsAdSdkFillsTheOmenBannerFromTheAdServer() {
        // The settings are edited before the host starts, because the game server serves this data
        // at start-up.
        val data = GameServer.loadData().apply {
            getJSONObject("settings").apply { put("bannerType", AdManagers.TAPSELL); put("bannerErrorType", AdManagers.ADIVERY) }
        }
        ProgramHost(data).use { host ->
            val home = host.launch()
            assertEquals(HomeActivity::class.java, home.javaClass)
            // single also fails if the ad server issued more than one user id.
            assertEquals(host.adServer.issuedUserIds.single(), host.adUserId())
            home.findViewById<View>(R.id.omenHolder).performClick()
            val omen = Robolectric.buildActivity(OmenActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            val banner = omen.findViewById<BannerContainer>(R.id.bannerContainerView)
            // The container gets its one child only after the ad loads, so it is polled.
            waitUntil { banner.childCount == 1 }
            // Reads the zone id from the request recorded with the single ad served.
            assertEquals("billboard-banner-zone", (host.adServer.billboard.servedAds.single()["request"] as Map<*, *>)["zoneId"])
        }
    }
}
