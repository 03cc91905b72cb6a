/*
 * Tests of OmenActivity as Home's omen tile starts it: each test seeds OmenDB rows off the main
 * thread, may start a GameServer that serves and records requests, and drives the screen through
 * its binding. takeOmen is the shared step: Continue, the animation, then the omen after
 * idle(5000). stored() reads the table back with a raw query, so the seen flags can be checked
 * after each step. The tests cover the fetch below ten rows, the choice of unseen omens, the reset
 * once all are seen, sharing, offline handling and the ads' timings.
 */
package com.welrevex.adabazi.omen

import com.welrevex.adabazi.resetAppStores
import com.welrevex.adabazi.idle
import com.welrevex.adabazi.offMain
import com.welrevex.adabazi.waitFor
import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.welrevex.adabazi.R
import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.model.OmenDB
import com.welrevex.adabazi.data.local.prefs.Preferences
import com.welrevex.adabazi.databinding.ActivityOmenBinding
import com.welrevex.adabazi.ui.home.HomeActivity
import com.welrevex.adabazi.ui.omen.OmenActivity
import com.welrevex.adabazi.utils.AdManagers
import com.welrevex.adabazi.utils.synchronizeText
import gameserver.GameServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The omen screen as Home's tile opens it: fetch, the waiting animation, the omen, again, share, offline, its ads. */
@RunWith(RobolectricTestRunner::class)
class OmenActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter: each use calls getDatabase again rather than keeping one instance in the test.
     */
    private val db get() = ContentDatabase.getDatabase(app)
    /**
     * Started only by the tests that need it; reset closes it when set.
     */
    private var server: GameServer? = null
    /**
     * The fixed line the screen puts before an omen's meaning.
     */
    private val interpreted = "ترجمه شده توسط بهرام نیکپور\n\n"

    @After fun reset() {
        server?.close()
        resetAppStores()
    }

    /** Stores omens 1..count, the first `seen` of them already seen (Room refuses the main thread). */
    private fun store(count: Int, seen: Int = 0) = offMain {
        // The last OmenDB field is the seen flag: rows 1..seen start seen, the rest unseen.
        db.omen.insertOmen((1..count).map { OmenDB(it.toLong(), "poem $it", "meaning $it", it <= seen) })
    }

    private fun stored() = offMain {
        // Column order matches OmenDB's constructor; generateSequence stops at the first null,
        // when the cursor runs out, and use closes the cursor.
        db.query("SELECT id, content, translation, visibility FROM omen ORDER BY id", null).use { c ->
            generateSequence { if (c.moveToNext()) OmenDB(c.getLong(0), c.getString(1), c.getString(2), c.getInt(3) != 0) else null }.toList()
        }
    }

    /** Home's omen tile, clicked; the screen it starts, opened with that intent. */
    private fun openFromHome(): Pair<OmenActivity, ActivityOmenBinding> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.omenHolder).performClick()
        val intent: Intent = shadowOf(home).nextStartedActivity
        assertEquals(OmenActivity::class.java.name, intent.component!!.className)
        val omen = Robolectric.buildActivity(OmenActivity::class.java, intent).setup().get()
        // The binding is rebuilt from the content view's first child, the layout the activity set.
        return omen to ActivityOmenBinding.bind(omen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /** Continue, then the omen as it shows after the 5 s animation. */
    private fun takeOmen(b: ActivityOmenBinding): String {
        b.OmenContinue.performClick()
        // The animation starts after Continue is handled, so it is waited for before the hidden
        // states are asserted.
        waitFor { b.OmenAnimation.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, b.OmenContinue.visibility)
        assertEquals(View.GONE, b.OmenContentHolder.visibility)
        idle(5000)
        assertEquals(View.GONE, b.OmenAnimation.visibility)
        assertEquals(View.VISIBLE, b.OmenContentHolder.visibility)
        return b.OmenContent.text.toString()
    }

    /**
     * Nine stored rows, fewer than ten, make Continue fetch from the server; the stored poem is
     * compared after synchronizeText, the form in which it is stored.
     */
    @Test fun fewerThanTenStoredRequests175AndStoresItsOmens() {
        store(9)
        val data = GameServer.loadData()
        server = GameServer.start(data)
        val (_, b) = openFromHome()
        b.OmenContinue.performClick()
        val first = data.getJSONArray("omens").getJSONObject(0)
        val poem = synchronizeText(first.getString("content"))
        val all = waitFor { stored().takeIf { all -> all.any { it.content == poem } } }
        // Exactly one request was made, with code 175.
        assertEquals(listOf(175), server!!.requestCodes())
        assertEquals(data.getJSONArray("omens").size, all.size)
        assertEquals(synchronizeText(first.getString("translation")), all.single { it.id == first.getLong("ID") }.translation)
    }

    @Test fun theAnimationThenAPoemAndItsInterpretationAndTheOmenIsSeen() {
        // Only row 10 is unseen, so it is the omen shown and no request is made.
        store(10, seen = 9)
        server = GameServer.start()
        val (_, b) = openFromHome()
        assertEquals(app.getString(R.string.omen_text).replace("-", "\n"), b.OmanText.text.toString())
        assertEquals("poem 10", takeOmen(b))
        assertEquals(interpreted + "meaning 10", b.OmenTranslation.text.toString())
        // takeIf turns false into null, so the wait lasts until row 10 is stored as seen.
        assertTrue(waitFor { stored().last().visibility.takeIf { it } })
        assertEquals(emptyList<Int>(), server!!.requestCodes())
    }

    @Test fun againShowsTheNextUnseenOmen() {
        // Rows 9 and 10 are unseen: the two takes show each once, in either order, and both end up
        // seen.
        store(10, seen = 8)
        val (_, b) = openFromHome()
        val first = takeOmen(b)
        b.OmenAgain.performClick()
        assertEquals(View.GONE, b.OmenContentHolder.visibility)
        assertEquals(View.VISIBLE, b.OmenContinue.visibility)
        val second = takeOmen(b)
        assertNotEquals(first, second)
        assertEquals(setOf("poem 9", "poem 10"), setOf(first, second))
        waitFor { stored().takeIf { all -> all.all { it.visibility } } }
    }

    @Test fun allSeenStartsTheRoundAgain() {
        // With every row seen, one more take leaves exactly one row seen, so the earlier flags
        // were cleared.
        store(10, seen = 10)
        val (_, b) = openFromHome()
        takeOmen(b)
        assertEquals(1, waitFor { stored().count { it.visibility }.takeIf { it == 1 } })
    }

    @Test fun shareSendsThePoemAndItsInterpretationAsText() {
        store(10, seen = 9)
        val (omen, b) = openFromHome()
        takeOmen(b)
        b.OmenShare.performClick()
        val send = shadowOf(omen).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text opens with a fixed header and the poem followed by a space, then a blank line
        // and a second header, and it contains the meaning.
        assertTrue(text, text.startsWith("غزل:\npoem 10 \n\nتفسیر:\n") && "meaning 10" in text)
    }

    @Test fun offlineWithNoOmenStoredShowsTheConnectionError() {
        // A null active network makes the device read as offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val (_, b) = openFromHome()
        b.OmenContinue.performClick()
        // After idle(3000) the loading text becomes the two-line error, polled until it starts
        // with the error's prefix.
        idle(3000)
        assertEquals("خطا در برقراری ارتباط\nدوباره تلاش کنید!",
            waitFor { b.OmanLoading.text.toString().takeIf { it.startsWith("خطا") } })
        // The error stands clear of the intro text, both on screen.
        idle(100)
        // Global visible rects of the intro text and the error; both must be non-empty and must
        // not intersect.
        val (text, error) = listOf(b.OmanText, b.OmanLoading).map { v -> Rect().also { v.getGlobalVisibleRect(it) } }
        assertTrue("$text $error", !text.isEmpty && !error.isEmpty && !Rect.intersects(text, error))
        assertEquals(View.GONE, b.OmenContentHolder.visibility)
        // Nothing was fetched, so the table stays empty.
        assertTrue(stored().isEmpty())
    }

    @Test fun openedOfflineItStillShowsOmensWhenTheNetworkComesBack() {
        store(10, seen = 8)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The current network is kept so it can be restored once the activity has opened offline.
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val (_, b) = openFromHome()
        shadowOf(connectivity).setActiveNetworkInfo(online)
        takeOmen(b)
        // The clock moves 11 s past the shown omen before Again, which must still bring Continue
        // back.
        idle(11_000)
        b.OmenAgain.performClick()
        assertEquals(View.VISIBLE, b.OmenContinue.visibility)
    }

    @Test fun theBannerAfter3sAndTheInterstitialsThroughAdManagersByTheStoredTypes() {
        // ADIVERY for the banner and interstitial; the rewarded type is left as stored.
        Preferences.getInstance(app).run { setBannerType(AdManagers.ADIVERY); setInterstitialType(AdManagers.ADIVERY) }
        store(10)
        val (_, b) = openFromHome()
        idle(2900)
        assertEquals(0, b.OmenAdiveryContainer.childCount)
        idle(200)
        assertEquals("adivery-banner", b.OmenAdiveryContainer.getChildAt(0).tag)
        // With the Adivery banner in place, the other banner container stays hidden.
        assertEquals(View.GONE, b.bannerContainerView.visibility)

        takeOmen(b)
        // Timed from the shown omen: no dialog by 5900, the interstitial by 6100.
        idle(5900)
        assertEquals(null, ShadowDialog.getLatestDialog())
        idle(200)
        assertEquals("Adivery interstitial (omen)", interstitialText())
        // The reset clears the dialog record, so the text read after Again comes from a newly
        // shown interstitial.
        ShadowDialog.reset()
        b.OmenAgain.performClick()
        idle(10)
        assertEquals("Adivery interstitial (omen)", interstitialText())
    }

    /**
     * takeIf on isShowing with !! fails unless the latest dialog is still showing; the text is
     * read from the view tagged adivery-interstitial.
     */
    private fun interstitialText() = ShadowDialog.getLatestDialog().takeIf { it.isShowing }!!
        .window!!.decorView.findViewWithTag<TextView>("adivery-interstitial").text.toString()
}
