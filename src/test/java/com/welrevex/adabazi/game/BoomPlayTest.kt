/*
 * Plays Boom rounds from a new Boom game's team board, using the GameScreen helpers. One round
 * button drives each turn: press() opens the turn, then starts its 5 s timer, then stops it. The
 * tests follow the score each turn earns, read back from the teams table, and whose turn it is.
 * They also check the round counter and ring indicator, the order in which content is served, and
 * the banner.
 */
package com.welrevex.adabazi.game

import com.welrevex.adabazi.idle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.welrevex.adabazi.R
import com.welrevex.adabazi.data.local.prefs.Preferences
import com.welrevex.adabazi.data.repository.local.ContentBoomRepo
import com.welrevex.adabazi.utils.Crypt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Boom rounds from the teams board of a Boom game: turns, their scores, the players, the content, the banner. */
@RunWith(RobolectricTestRunner::class)
class BoomPlayTest : GameScreen() {

    private val content get() = view<TextView>(R.id.BoomPlayContent).text.toString()

    /** One press of the round button, then time for the turn's writes to come back. */
    private fun press() {
        click(R.id.BoomPlayTrue)
        repeat(5) { idle(10); Thread.sleep(10) }
    }

    @Test fun aTurnScoresTheSecondsLeftPlusOneAndATurnThatRunsOutScoresNothing() {
        newBoomRound()
        press()
        assertEquals(View.VISIBLE, view<View>(R.id.BoomPlayStart).visibility)
        // The timer shows seconds and milliseconds and stands at its full 5:000 before the turn
        // starts.
        assertEquals("۵:۰۰۰", view<TextView>(R.id.BoomPlayTimer).text)
        val player = view<TextView>(R.id.BoomPlayPlayerName).text.toString()
        press()
        idle(2300)
        press()
        // About 2.3 s into the 5 s turn, the seconds part reads 2, so the turn scores 2 + 1 = 3.
        val secondsLeft = view<TextView>(R.id.BoomPlayTimer).text.split(":")[0].toInt()
        assertEquals(3, secondsLeft + 1)
        waitFor("the score") { teams().single { it.name == player }.score == secondsLeft + 1 }
        assertEquals(2L, Preferences.getInstance(app).getLocalAdCounter().get())

        press()
        press()
        // 5.1 s passes with the timer running, so the turn runs out and the negative button
        // appears.
        idle(5100)
        assertEquals(View.VISIBLE, view<View>(R.id.BoomPlayNegative).visibility)
        val second = view<TextView>(R.id.BoomPlayPlayerName).text.toString()
        click(R.id.BoomPlayNegative)
        idle(50)
        assertEquals(View.GONE, view<View>(R.id.BoomPlayNegative).visibility)
        // Taking the negative leaves that player's score at 0, and the visibility control is shown
        // instead.
        assertEquals(0, teams().single { it.name == second }.score)
        assertEquals(View.VISIBLE, view<View>(R.id.BoomPlayVisibility).visibility)
    }

    @Test fun turnsPassBetweenThePlayersAndTheLastRoundEndsOnTheRankedBoard() {
        newBoomRound()
        val players = mutableListOf<String>()
        val rounds = mutableListOf<String>()
        val rings = mutableListOf<Int>()
        // Each pass opens a turn and records its player, its round label and the index of the one
        // white ring, then starts and stops the turn.
        repeat(6) {
            press()
            players += view<TextView>(R.id.BoomPlayPlayerName).text.toString()
            rounds += view<TextView>(R.id.BoomPlayCurrentRound).text.toString()
            val indicator = view<ViewGroup>(R.id.BoomPlayIndicator)
            // single fails unless exactly one ring in the indicator is white.
            rings += (0 until indicator.childCount).single {
                shadowOf((indicator.getChildAt(it) as ImageView).drawable).createdFromResId == R.drawable.ic_circle_white
            }
            press()
            press()
        }
        // The two players take turns, three rounds each; the round and the player's ring follow.
        assertEquals(2, players.take(2).distinct().size)
        assertEquals(players.take(2) + players.take(2) + players.take(2), players)
        assertEquals(listOf("۱", "۱", "۲", "۲", "۳", "۳"), rounds)
        assertEquals(listOf(0, 1, 0, 1, 0, 1), rings)
        goTo(R.id.teamFragment)
        waitFor("the ranks") { view<View>(R.id.rankGuideHolder).visibility == View.VISIBLE }
        // After the last round, the continue button offers sharing instead.
        assertEquals(app.getString(R.string.share), view<TextView>(R.id.TeamContinueText).text)
        assertEquals("دور ۳ از ۳", view<TextView>(R.id.teamRoundCounter).text)
        // The game's history row is closed (state false) once the third round ends.
        waitFor("the game closed") { !histories().single().state }
    }

    @Test fun backRightAfterTheFinalScoreLeavesTheRoundOnce() {
        newBoomRound()
        // Six turns of three presses each play all three rounds to the final score.
        repeat(6) { press(); press(); press() }
        activity.onBackPressed()
        // A back press right after, followed by 600 ms of looper time, must still land on the team
        // board.
        idle(600)
        goTo(R.id.teamFragment)
    }

    @Test fun unseenContentComesFirstAndAllSeenStartsOver() {
        newBoomRound()
        // A turn's item is marked seen when the next turn opens, which takes an unseen one.
        press()
        val first = content
        press()
        press()
        press()
        // The first turn was started and stopped by the second and third presses; the fourth press
        // opens a turn with the other item.
        waitFor("the other item") { content != first }
        press()
        press()
        // None unseen: all are reset, and the round goes on with one of them.
        press()
        waitFor("the reset") { direct { ContentBoomRepo(db, Crypt.getInstance()).getAllContent().blockingFirst() }.none { it.visibility } }
        // The round goes on with one of the two boom items stored in the database.
        assertTrue(content in listOf("ماشین", "توپ"))
    }

    @Test fun theServersImageBannerShowsAndOpensItsLink() = bannerShowsAndOpensItsLink { newBoomRound() }
}
