/*
 * Exercises the settings screen under Robolectric: switches saved to Preferences, outside links,
 * the change log dialog, the update check against a GameServer, and the rating dialog. Tests open
 * the screen with launch, act through the click and opened extensions, and read started intents
 * and the latest dialog from Robolectric shadows. A test that needs the network starts a
 * GameServer into server, which reset closes before clearing app stores. The unreachable-server
 * test leaves it null. Database reads go through storedNews, off the main thread.
 */
package com.welrevex.adabazi.settings

import com.welrevex.adabazi.resetAppStores
import com.welrevex.adabazi.offMain
import com.welrevex.adabazi.toast
import com.welrevex.adabazi.waitFor
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.welrevex.adabazi.R
import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.prefs.Preferences
import com.welrevex.adabazi.ui.dialogs.RateDialog
import com.welrevex.adabazi.ui.home.HomeActivity
import com.welrevex.adabazi.ui.settings.SettingsActivity
import com.welrevex.adabazi.utils.synchronizeText
import gameserver.GameServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings as Home opens it: switches, links, change log, the update check and the rating. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so Preferences.getInstance is called again on every access instead of being held
     * in a field.
     */
    private val prefs get() = Preferences.getInstance(app)
    /**
     * Loaded per test instance. Tests edit it in place before starting the server and later
     * compare stored values against it.
     */
    private val data = GameServer.loadData()
    /**
     * Null unless a test starts a server; reset closes it only when set.
     */
    private var server: GameServer? = null

    @After fun reset() {
        server?.close()
        resetAppStores()
    }

    private fun launch() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    private fun SettingsActivity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * Clicks the view and returns the next started intent, which is null if the click started
     * nothing.
     */
    private fun SettingsActivity.opened(id: Int): Intent { click(id); return shadowOf(this).nextStartedActivity }
    /** The stored news count, read off the main thread (Room refuses it there). */
    private fun storedNews() = offMain { ContentDatabase.getDatabase(app).news.getAll().blockingFirst().size }

    @Test fun switchesAreSavedAndShownOnReopen() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.settingsHolder).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        // Built from Home's own intent, so the screen opens as Home opens it.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        // Each holder click turns its switch off from its initial on state.
        listOf(R.id.showCategoryNameHolder, R.id.defaultDurationHolder, R.id.musicStateHolder, R.id.vibrateStateHolder)
            .forEach { settings.click(it) }
        // With the default-duration switch off, the round duration choices are visible.
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.roundDurationHolder).visibility)
        settings.click(R.id.time_45_holder)

        // All four read false even though true is passed as the default, so each was stored.
        assertEquals(listOf(false, false, false, false), listOf(prefs.getCategoryNameState(true),
            prefs.getDefaultTimeState(true), prefs.getMusicState(true), prefs.getVibrateState(true)))
        // 45 is the stored round time; the 15 is only the default.
        assertEquals(45, prefs.getRoundTime(15))

        // A fresh screen reads the saved values: every switch off, the choices still shown, and
        // the 45 option in white.
        val again = launch()
        listOf(R.id.showCategoryNameSwitch, R.id.defaultDurationSwitch, R.id.musicSwitch, R.id.vibrateSwitch)
            .forEach { assertFalse(again.findViewById<SwitchCompat>(it).isChecked) }
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.roundDurationHolder).visibility)
        assertEquals(Color.WHITE, again.findViewById<TextView>(R.id.time_45_holder).currentTextColor)
    }

    @Test fun contactFaqAndDonateOpenWhatTheyShould() {
        // Set before launch, since the screen reads it when created; with an address stored, the
        // FAQ row is visible.
        prefs.setFAQAddress("http://faq.example/help")
        val settings = launch()
        @Suppress("DEPRECATION")
        val mail = settings.opened(R.id.sendFeedbackHolder).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO to "mailto:feedback@mail.example", mail.action to mail.dataString)
        assertEquals("https://t.me/example_admin", settings.opened(R.id.contactUsHolder).dataString)
        assertEquals("https://t.me/example_channel", settings.opened(R.id.settingsTelegram).dataString)
        assertEquals("https://www.instagram.com/example.page", settings.opened(R.id.settingsInstagram).dataString)
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.FAQHolder).visibility)
        assertEquals("http://faq.example/help", settings.opened(R.id.FAQHolder).dataString)

        settings.click(R.id.donateHolder)
        // The donate row shows a dialog rather than starting an activity.
        val donate = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.donate_card_title), donate.findViewById<TextView>(R.id.tvDonateTitleCard).text.toString())
        donate.findViewById<View>(R.id.btnDonateNow).performClick()
        // Donating from the dialog starts a view intent on the settings activity.
        assertEquals("https://daramet.com/ExampleDonate", shadowOf(settings).nextStartedActivity.dataString)
    }

    @Test fun changeLogListsBothArrays() {
        launch().click(R.id.changeLog_Holder)
        val dialog = ShadowDialog.getLatestDialog()
        // Collects the text of every child of a holder; a child that is not a TextView fails the
        // cast.
        fun shown(id: Int) = dialog.findViewById<LinearLayout>(id).children.map { (it as TextView).text.toString() }.toList()
        assertEquals(app.resources.getStringArray(R.array.change_log_ver_4_0_3).toList(), shown(R.id.changeLogHolder_4_0_3))
        assertEquals(app.resources.getStringArray(R.array.change_log_ver_4_0).toList(), shown(R.id.changeLogHolder_4_0))
    }

    /**
     * Clicks the update row and returns the loading dialog after checking it is showing with a
     * progress bar. Callers then check what follows it.
     */
    private fun checkForUpdate(): Dialog {
        launch().click(R.id.checkUpdateHolder)
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing && loading.findViewById<View>(R.id.progressBar) != null)
        return loading
    }

    @Test fun checkForUpdateStoresTheSyncAndShowsTheNewerVersion() {
        // Setting versionCode to 73 in the served update section makes the app show the update
        // dialog.
        server = GameServer.start(data.apply { getJSONObject("update").put("versionCode", 73) })
        val loading = checkForUpdate()
        // The update dialog is a different Dialog instance, so the latest dialog is polled until
        // it is no longer the loading one.
        val update = waitFor { ShadowDialog.getLatestDialog().takeIf { it !== loading } }
        assertFalse(loading.isShowing)
        assertEquals(synchronizeText("4.0.3"), update.findViewById<TextView>(R.id.dialogUpdateNewVersion).text.toString())
        // requestCodes lists what the server received; exactly one request, 502, is expected.
        assertEquals(listOf(502), server!!.requestCodes())
        assertEquals(data.getJSONObject("settings").getString("homeTitle"), prefs.getHomeTitle(""))
        // Storing news happens after the response, so the count is polled until nonzero, then
        // compared with the served list.
        assertEquals(data.getJSONArray("news").size, waitFor { storedNews().takeIf { it > 0 } })
    }

    @Test fun checkForUpdateWithoutANewerVersionShowsTheCompletionToast() {
        server = GameServer.start(data)
        val loading = checkForUpdate()
        assertEquals("بروزرسانی انجام شد.", waitFor { toast() })
        assertFalse(loading.isShowing)
        // No second dialog appears: the latest one is still the loading dialog, now hidden.
        assertEquals(loading, ShadowDialog.getLatestDialog())
        assertEquals(data.getJSONObject("settings").getString("homeTitle"), prefs.getHomeTitle(""))
    }

    /**
     * No server is started, so the request fails, yet the same completion toast is shown.
     */
    @Test fun checkForUpdateWithTheServerUnreachableShowsTheToastAndStoresNothing() {
        val loading = checkForUpdate()
        assertEquals("بروزرسانی انجام شد.", waitFor { toast() })
        assertFalse(loading.isShowing)
        // Nothing is stored: the home title returns the given default and the news table stays
        // empty.
        assertEquals("none", prefs.getHomeTitle("none"))
        assertEquals(0, storedNews())
    }

    private fun rateDialog(settings: SettingsActivity): RateDialog {
        settings.click(R.id.sendRateHolder)
        // The cast fails if the sending row shows any other dialog.
        return ShadowDialog.getLatestDialog() as RateDialog
    }

    @Test fun lowRatingAsksForACommentAndSendsIt() {
        server = GameServer.start(data)
        // This uuid is sent with the rating and checked below.
        prefs.setUUID("user-1")
        val settings = launch()
        val rate = rateDialog(settings)
        // Submitting with no star chosen shows a toast and keeps the dialog open.
        rate.findViewById<View>(R.id.RateSubmit).performClick()
        assertEquals(app.getString(R.string.register_your_score_first), toast())
        assertTrue(rate.isShowing)

        // The not-bad star counts as 3 and reveals the comment box.
        rate.findViewById<View>(R.id.RateNotBadStar).performClick()
        val comment = rate.findViewById<EditText>(R.id.RateComment)
        assertEquals(View.VISIBLE, comment.visibility)
        comment.setText("more categories")
        rate.findViewById<View>(R.id.RateSubmit).performClick()
        assertFalse(rate.isShowing)

        // The rating reaches the server asynchronously, so the first received one is polled for.
        val sent = waitFor { server!!.ratings().firstOrNull() }
        assertEquals(listOf<Any>("user-1", 3, "more categories"),
            listOf<Any>(sent.getString("uuid"), sent.getIntValue("rate"), sent.getString("message")))
        // The rate state is set asynchronously, so it is polled until true.
        waitFor { prefs.getRateState(false).takeIf { it } }
        assertEquals(app.getString(R.string.thank_you_for_your_comment), toast())
        // A low rating opens no store page.
        assertNull(shadowOf(settings).nextStartedActivity)
    }

    @Test fun highRatingSendsTheLabelAndOpensTheStore() {
        server = GameServer.start(data)
        val settings = launch()
        val rate = rateDialog(settings)
        rate.findViewById<View>(R.id.RateExcellentStar).performClick()
        // The top star keeps the comment box hidden; its label is sent as the message instead.
        assertEquals(View.GONE, rate.findViewById<View>(R.id.RateComment).visibility)
        rate.findViewById<View>(R.id.RateSubmit).performClick()

        val store = shadowOf(settings).nextStartedActivity
        // Submitting opens this package's market page in the store app.
        assertEquals("market://details?id=com.welrevex.adabazi" to "com.android.vending", store.dataString to store.`package`)
        val sent = waitFor { server!!.ratings().firstOrNull() }
        assertEquals(5 to "Excellent", sent.getIntValue("rate") to sent.getString("message"))
        waitFor { prefs.getRateState(false).takeIf { it } }
    }
}
