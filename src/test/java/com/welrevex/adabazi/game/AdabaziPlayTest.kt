/*
 * Plays Adabazi rounds through the real screens under Robolectric, using helpers inherited from
 * GameScreen such as newAdabaziGame, goTo, pick, click and waitFor. Before each test, rows are
 * added so that every category kind has content. In each round the play button is pressed once to
 * show the timer, again to start play, and a third time to finish. idle calls advance the paused
 * main looper, so the timer and the result dialogs move on between presses. Assertions read
 * Persian-digit texts from the screen and its dialogs. Saved scores and history are polled until
 * their background writes land.
 */
package com.welrevex.adabazi.game

import com.welrevex.adabazi.idle
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrevex.adabazi.R
import com.welrevex.adabazi.data.local.model.CategoryDB
import com.welrevex.adabazi.data.local.model.ContentAdabaziDB
import com.welrevex.adabazi.data.local.model.SongDB
import com.welrevex.adabazi.data.local.prefs.Preferences
import com.welrevex.adabazi.data.repository.local.CategoryRepo
import com.welrevex.adabazi.data.repository.local.ContentAdabaziRepo
import com.welrevex.adabazi.data.repository.local.SongRepo
import com.welrevex.adabazi.utils.Crypt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Adabazi rounds from the category list: words, random, proverbs, songs, speed, friendly, the settings. */
@RunWith(RobolectricTestRunner::class)
class AdabaziPlayTest : GameScreen() {
    private val crypt = Crypt.getInstance()

    @Before fun moreContent() = direct {
        // Beside "Animals" (position 1): speed, proverb, song and random at positions 2 to 5.
        CategoryRepo(db).insertCategoryList(
            listOf(
                CategoryDB(3, "سرعتی", "Speed", 3, 40, 1, null, "#CC3366"),
                CategoryDB(4, "کهن", "Old", 3, 50, 6, null, "#CC3366"),
                CategoryDB(5, "پاپ", "Pop", 3, 60, 5, null, "#CC3366"),
                CategoryDB(6, "تصادفی", "Random", 3, 69, 0, null, "#CC3366"),
            )
        ).blockingAwait()
        // Seven rows with ids 11 to 17 and third field 1, plus row 20 with 2, go to category 7;
        // row 30 with 6 goes to category 50.
        ContentAdabaziRepo(db, crypt).insertContentList(
            (11L..17L).map { ContentAdabaziDB(it, crypt.encrypt("کلمه $it"), 1, 7) } +
                ContentAdabaziDB(20, crypt.encrypt("شیر"), 2, 7) + ContentAdabaziDB(30, crypt.encrypt("مثل"), 6, 50)
        ).blockingAwait()
        // The singer is stored as one hyphenated string; the song round later shows it with spaces
        // around the dash.
        SongRepo(db, crypt).insertContentList(listOf(SongDB(1, crypt.encrypt("ترانه"), crypt.encrypt("خواننده-گروه"), 5))).blockingAwait()
    }

    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    /**
     * Starts a new game on every call, continues from the team board to the category list, and
     * picks the row at position, passing scoreCard to pick.
     */
    private fun teamRound(position: Int, scoreCard: Int? = null) {
        newAdabaziGame()
        click(R.id.TeamContinue)
        goTo(R.id.categoryFragment)
        pick(position, scoreCard)
    }

    private fun button() {
        click(R.id.AdabaziPlayButton)
        // Lets the work posted by the press run before the next assertion reads the screen.
        idle(10)
    }

    @Test fun aWordRoundChangesAndCountsItsPenaltiesAndSavesTheTeamsScore() {
        teamRound(1, R.id.dialogCategoryScoreTwo)
        val first = text(R.id.AdabaziPlayContent)
        button()
        // The first press shows the word round's full time, 1:00.
        assertEquals("۱:۰۰", text(R.id.AdabaziPlayTimer))
        button()
        // Change swaps in another word once and then disables itself; this costs the point seen as
        // 1- below.
        click(R.id.AdabaziPlayChange)
        waitFor("the other word") { text(R.id.AdabaziPlayContent) != first }
        assertFalse(view<View>(R.id.AdabaziPlayChange).isEnabled)
        click(R.id.AdabaziPlayWrong)
        // 25 s of looper time leaves 30 s or more of the minute, which earns the extra-time point.
        idle(25_000)
        button()
        idle(700)
        // dialogPlayTrue marks the word as guessed, so its 2 points count.
        dialogClick(R.id.dialogPlayTrue)
        // 2 for the word, -1 for the change, +1 for the 30 s left, -1 for the wrong.
        assertEquals(listOf("۲", "۱-", "۱", "۱-"), listOf(R.id.dialogPlayWordScore, R.id.dialogPlayChangeScore, R.id.dialogPlayExtraTimeScore, R.id.dialogPlayWrongScore).map { dialogText(it) })
        assertEquals("امتیاز این دور:  ۱", dialogText(R.id.dialogPlayTotalScore))
        dialogClick(R.id.dialogPlayContinue)
        goTo(R.id.teamFragment)
        // The saved total, 2 - 1 + 1 - 1 = 1, is polled across the teams until the write lands.
        waitFor("the team's score") { teams().sumOf { it.score } == 1 }
    }

    @Test fun aRoundFinishedByHandWithTheMusicOffIsNotEndedAgainByItsTimer() {
        Preferences.getInstance(app).setMusicState(false)
        teamRound(1, R.id.dialogCategoryScoreTwo)
        button()
        button()
        // The third press ends the round by hand, well before its timer would.
        button()
        idle(700)
        val result = ShadowDialog.getLatestDialog()
        // Past the round's minute, a second at a time, with real time between for the work off the main thread.
        repeat(65) { idle(1000); Thread.sleep(10) }
        // The same dialog object is still the latest after 65 s, so the timer's own end opened no
        // second result dialog.
        assertSame(result, ShadowDialog.getLatestDialog())
    }

    @Test fun theThirdWrongEndsTheRoundWithoutItsWordScore() {
        teamRound(1, R.id.dialogCategoryScoreThree)
        button()
        button()
        // Three wrongs end the round at once, without a press of the play button.
        repeat(3) { click(R.id.AdabaziPlayWrong) }
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogPlayResultHolder).visibility)
        // The dialog writes the minus after the digit: the three wrongs count, but the word's
        // points do not.
        assertEquals("امتیاز این دور:  ۳-", dialogText(R.id.dialogPlayTotalScore))
    }

    @Test fun randomProverbAndSongRoundsTakeTheirContentAndTime() {
        // Position 5 is the random category; its word comes from Animals, and the label names that
        // category and the word's score.
        teamRound(5, R.id.dialogCategoryScoreTwo)
        assertTrue(text(R.id.AdabaziPlayContent) in listOf("فیل", "شیر"))
        waitFor("the random word's own category") { text(R.id.AdabaziPlayCategoryName) == "حیوانات - ۲ امتیازی" }
        cancelToCategories()
        pick(3)
        // The proverb category shows row 30, and its round lasts 2:00.
        assertEquals("مثل", text(R.id.AdabaziPlayContent))
        button()
        assertEquals("۲:۰۰", text(R.id.AdabaziPlayTimer))
        click(R.id.AdabaziPlayExtraTime)
        // Extra time is taken after the timer shows and before play starts, adding 30 s: 2:00
        // becomes 2:30.
        assertEquals("۲:۳۰", text(R.id.AdabaziPlayTimer))
        cancelToCategories()
        pick(4)
        assertEquals("ترانه", text(R.id.AdabaziPlayContent))
        // The singer line shows with spaces around the dash, and it is visible once the timer is
        // shown; the song round lasts 1:30.
        assertEquals("خواننده - گروه", text(R.id.AdabaziPlayContentSinger))
        button()
        assertEquals(View.VISIBLE, view<View>(R.id.AdabaziPlayContentSinger).visibility)
        assertEquals("۱:۳۰", text(R.id.AdabaziPlayTimer))
    }

    @Test fun aTwentyPointProverbIsOncePerTeamAndOffersNoChange() {
        direct {
            CategoryRepo(db).insertCategoryList(listOf(CategoryDB(8, "بزرگ", "Big", 3, 50, 20, null, "#CC3366"))).blockingAwait()
            ContentAdabaziRepo(db, crypt).insertContentList(listOf(ContentAdabaziDB(31, crypt.encrypt("مثل بزرگ"), 20, 50))).blockingAwait()
        }
        // Sorted by category id, after "Old": position 4.
        teamRound(4)
        button()
        // The score-20 proverb round gets 2:30 on the first press.
        assertEquals("۲:۳۰", text(R.id.AdabaziPlayTimer))
        button()
        idle(1_000)
        // The change button is not shown in this round.
        assertFalse(view<View>(R.id.AdabaziPlayChange).isShown)
        // Only the team that played it has proverbState set.
        waitFor("the first team's proverb played") { teams().map { it.proverbState } == listOf(true, false) }
        // The second team still has it in its list, the first no longer.
        for (count in listOf(7, 6)) {
            cancelToCategories()
            waitFor("$count categories") { view<RecyclerView>(R.id.CategoryRecyclerView).adapter!!.itemCount == count }
        }
    }

    @Test fun aSpeedRoundOfEightAndAnUnlimitedOneListTheirItemsAndResults() {
        teamRound(2)
        button()
        button()
        idle(1_000)
        // Eight right answers end the speed round by themselves, without another press.
        repeat(8) { click(R.id.AdabaziPlaySpeedTrue) }
        idle(700)
        val results = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dialogPlaySpeedRecyclerView)
        assertEquals(8, results.adapter!!.itemCount)
        // Eight points, and 2 for the 60 s or more left.
        assertEquals("امتیاز این دور:  ۱۰", dialogText(R.id.dialogPlaySpeedTotalScore))
        dialogClick(R.id.dialogPlaySpeedContinue)
        goTo(R.id.teamFragment)
        // The eight points plus 2 for the time left are saved as 10.
        waitFor("the team's score") { teams().sumOf { it.score } == 10 }

        // The same category at 99: unlimited items (100 unseen needed); three wrongs end it and the
        // list holds only the right ones.
        direct {
            ContentAdabaziRepo(db, crypt).insertContentList((100L..199L).map { ContentAdabaziDB(it, crypt.encrypt("واژه $it"), 3, 8) }).blockingAwait()
            // Inserting category 3 again must replace the stored row, because the label below
            // reads unlimited.
            CategoryRepo(db).insertCategoryList(listOf(CategoryDB(3, "سرعتی", "Speed", 3, 40, 99, null, "#CC3366"))).blockingAwait()
        }
        click(R.id.TeamContinue)
        goTo(R.id.categoryFragment)
        pick(2)
        assertEquals("سرعتی - نامحدود", text(R.id.AdabaziPlayCategoryName))
        button()
        // The unlimited speed round gets 3:00.
        assertEquals("۳:۰۰", text(R.id.AdabaziPlayTimer))
        button()
        repeat(2) { click(R.id.AdabaziPlaySpeedTrue) }
        repeat(3) { click(R.id.AdabaziPlaySpeedWrong) }
        // The result list keeps only the two right answers, not the three wrongs.
        assertEquals(2, ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dialogPlaySpeedRecyclerView).adapter!!.itemCount)
    }

    @Test fun friendlyPlayOpensOnTheCategoriesAndItsRoundsEndThereWithNothingSaved() {
        launch("Friendly")
        // Friendly play opens on the category list, not on the team board.
        assertEquals(R.id.categoryFragment, destination)
        pick(1, R.id.dialogCategoryScoreOne)
        // Friendly rounds keep the category list beneath them.
        activity.onBackPressed()
        goTo(R.id.categoryFragment)
        pick(1, R.id.dialogCategoryScoreTwo)
        assertTrue(text(R.id.AdabaziPlayContent) in listOf("فیل", "شیر"))
        button()
        button()
        button()
        idle(700)
        // The word is marked as not guessed before continuing; afterwards the history table must
        // still be empty.
        dialogClick(R.id.dialogPlayFalse)
        dialogClick(R.id.dialogPlayContinue)
        goTo(R.id.categoryFragment)
        assertTrue(histories().isEmpty())
    }

    @Test fun aCategoryWithNothingUnseenIsResetThenPlayed() {
        direct {
            val repo = ContentAdabaziRepo(db, crypt)
            // Every content row is marked seen first, so the category has nothing unseen when the
            // round opens.
            repo.setVisibility(repo.getAllContent().blockingFirst().onEach { it.visibility = true }).blockingAwait()
        }
        teamRound(1, R.id.dialogCategoryScoreTwo)
        assertTrue(text(R.id.AdabaziPlayContent) in listOf("فیل", "شیر"))
        // The reset makes all eight score-1 rows of category 7 unseen again: the seven inserted
        // here and one already in the database.
        waitFor("the reset") { direct { ContentAdabaziRepo(db, crypt).getCountContent(7, 1).blockingFirst() } == 8 }
    }

    @Test fun aRoundStartsOnACategoryWithNoContentAtAll() {
        direct { CategoryRepo(db).insertCategoryList(listOf(CategoryDB(7, "خالی", "Empty", 3, 83, 1, null, "#CC3366"))).blockingAwait() }
        newAdabaziGame()
        click(R.id.TeamContinue)
        goTo(R.id.categoryFragment)
        // The new empty category is at position 6. It is opened by clicking its item holder and
        // continuing the dialog without choosing a score.
        item(R.id.CategoryRecyclerView, 6).findViewById<View>(R.id.itemCategoryHolder).performClick()
        dialogClick(R.id.dialogCategoryContinue)
        goTo(R.id.adabaziPlayFragment)
        waitFor("the round's label") { text(R.id.AdabaziPlayCategoryName).isNotEmpty() }
        // Short looper steps with real sleeps let the round's background load finish before the
        // presses.
        repeat(10) { idle(10); Thread.sleep(10) }
        button()
        button()
        idle(1_000)
        // Even with no content, the round starts and counts down: after a second of looper time
        // the timer reads 0:43.
        assertEquals("۰:۴۳", text(R.id.AdabaziPlayTimer))
    }

    @Test fun theServersImageBannerShowsInTheRoundAndOpensItsLink() =
        bannerShowsAndOpensItsLink { teamRound(1, R.id.dialogCategoryScoreTwo) }

    @Test fun musicAndVibrationFollowTheSettings() {
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        for (on in listOf(true, false)) {
            Preferences.getInstance(app).run { setMusicState(on); setVibrateState(on) }
            // The first pass starts a game. The second pass, with both settings off, returns to
            // the list and plays another round of the same game.
            if (on) teamRound(1, R.id.dialogCategoryScoreTwo) else { cancelToCategories(); pick(1, R.id.dialogCategoryScoreOne) }
            button()
            button()
            val icon = shadowOf(view<ImageView>(R.id.AdabaziPlayVolume).drawable).createdFromResId
            // The icon is the mute drawable while music is on and the volume drawable while it is
            // off.
            assertEquals(if (on) R.drawable.ic_play_mute else R.drawable.ic_play_volume, icon)
            idle(100)
            click(R.id.AdabaziPlayWrong)
            // A wrong answer vibrates only when vibration is on.
            assertEquals(on, vibrator.isVibrating)
        }
    }
}
