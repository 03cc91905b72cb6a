/*
 * Exercises PlayActivity on top of GameScreen: each test starts from the seeded database, launches
 * a game type or walks a shared flow helper, then checks both the views and what the repositories
 * stored through histories() and teams(). The create screen's counters, the teams board's rename
 * and turn passing, the category score dialog, the history list, back inside a round and the ad
 * counters are each driven by clicks, with goTo and waitFor between steps so assertions read the
 * screen that is actually showing.
 */
package com.welrevex.adabazi.game

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrevex.adabazi.R
import com.welrevex.adabazi.idle
import com.welrevex.adabazi.data.local.model.HistoryDB
import com.welrevex.adabazi.data.local.model.TeamsDB
import com.welrevex.adabazi.data.local.prefs.Preferences
import com.welrevex.adabazi.data.repository.local.HistoryRepo
import com.welrevex.adabazi.data.repository.local.TeamsRepo
import com.welrevex.adabazi.ui.game.PlayActivity
import com.welrevex.adabazi.ui.game.team.TeamAdapter
import com.welrevex.adabazi.ui.home.HomeActivity
import com.welrevex.adabazi.utils.AdManagers
import com.welrevex.adabazi.utils.getNumber
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The play screen as Home opens it: a new game, the teams board, categories, friendly play, history, back. */
@RunWith(RobolectricTestRunner::class)
class PlayActivityTest : GameScreen() {
    @Test fun homeGameTilesOpenThePlayScreenWithTheirGameType() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tiles = mapOf(R.id.groupHolder to "Adabazi", R.id.boomHolder to "Boom", R.id.friendlyHolder to "Friendly", R.id.historyHolder to "History")
        // nextStartedActivity consumes each recorded start, so each click's intent is read before
        // the next tile is clicked.
        for ((tile, type) in tiles) {
            home.findViewById<View>(tile).performClick()
            val started = shadowOf(home).nextStartedActivity
            assertEquals(PlayActivity::class.java.name, started.component!!.className)
            assertEquals(type, started.getStringExtra("game_type"))
        }
    }

    @Test fun newAdabaziGameIsSavedWithItsTeamsAndOpensTheTeamsBoard() {
        launch("Adabazi")
        view<EditText>(R.id.MatchName).setText("Cup")
        // Minus at the default of 2 leaves 2; thirteen Plus clicks then show 14, the count stored
        // below.
        click(R.id.GroupMinus)
        assertEquals(getNumber(2), view<TextView>(R.id.CounterGroup).text)
        repeat(13) { click(R.id.GroupPlus) }
        assertEquals(getNumber(14), view<TextView>(R.id.CounterGroup).text)
        // One Plus raises the default 3 rounds to the 4 stored below.
        click(R.id.RoundPlus)
        click(R.id.SelectedTime)
        click(R.id.SelectedTime30)
        click(R.id.CreateContinue)
        goTo(R.id.teamFragment)

        val history = histories().single()
        // moreTime holds the 30 picked above and state is true for the newly created game.
        assertEquals(listOf<Any>("Cup", 1, 14, 4, 30, true), listOf(history.name, history.gameType, history.countPlayer, history.countRound, history.moreTime, history.state))
        val teams = teams()
        assertEquals(14, teams.size)
        // Only the first team is flagged as holding the turn.
        assertEquals(listOf(true) + List(13) { false }, teams.map { it.position })
        teamCards(14)
    }

    @Test fun newBoomGameTakesPlayerTimesAndItsTeamsBoardOpensABoomRound() {
        newBoomRound {
            assertEquals(View.GONE, view<View>(R.id.DefaultTime).visibility)
            click(R.id.SelectedTime30)
        }
        // Boom stores 6 for the picked 30, where Adabazi stores the 30 itself.
        assertEquals(6, histories().single().moreTime)
        // Boom players get default names built from the player string.
        assertTrue(teams().all { it.name.startsWith(app.getString(R.string.player)) })
        // Before the first press no turn is open, so back leaves without asking.
        activity.onBackPressed()
        goTo(R.id.teamFragment)
    }

    @Test fun teamsBoardRenamesATeamAndContinuePassesTheTurnAndAdvancesTheRound() {
        newAdabaziGame()
        val row = item(R.id.teamRecyclerView, 0)
        // The first click opens the row's name editor and the second saves it; the stored name is
        // trimmed of its spaces.
        row.findViewById<View>(R.id.itemTeamEdit).performClick()
        row.findViewById<EditText>(R.id.itemTeamEditName).setText(" Lions ")
        row.findViewById<View>(R.id.itemTeamEdit).performClick()
        waitFor("the new name stored") { teams()[0].name == "Lions" }

        for (turn in 1..2) {
            // The board's adapter list flags the team whose turn it is, first team 1 and then team
            // 2.
            waitFor("team $turn's turn on the board") { (view<RecyclerView>(R.id.teamRecyclerView).adapter as TeamAdapter).list[turn - 1].position }
            click(R.id.TeamContinue)
            goTo(R.id.categoryFragment)
            activity.onBackPressed()
            // Cancelling from the categories returns to the board, and the turn counts as played.
            dialogClick(R.id.dialogCancelYes)
            goTo(R.id.teamFragment)
        }
        // Each turn raised the playing team's counter and flagged the next team, wrapping to the first.
        assertEquals(listOf(2 to true, 2 to false), teams().map { it.counter to it.position })
        // With two teams, two finished turns complete round 1, so the board's counter reads round
        // 2 of 3.
        waitFor("round 2 of 3") { view<TextView>(R.id.teamRoundCounter).text.toString() == "دور ۲ از ۳" }
    }

    @Test fun categoryScoreDialogStartsARoundWithThePickedScore() {
        newAdabaziGame()
        click(R.id.TeamContinue)
        goTo(R.id.categoryFragment)
        // Position 1 is the second seeded category, named in the assertion below.
        item(R.id.CategoryRecyclerView, 1).findViewById<View>(R.id.itemCategoryHolder).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("حیوانات", dialog.findViewById<TextView>(R.id.dialogCategoryName).text)
        // A category without a fixed score asks for one before Continue shows.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.dialogCategoryContinue).visibility)
        dialogClick(R.id.dialogCategoryScoreTwo)
        dialogClick(R.id.dialogCategoryContinue)
        goTo(R.id.adabaziPlayFragment)

        val args = navHost.childFragmentManager.primaryNavigationFragment!!.requireArguments()
        // c_id is the category row's id, category_id the 7 seeded with it, and score the 2 chosen
        // on the score card.
        assertEquals(listOf(2, 7, 2), listOf(args.getInt("c_id"), args.getInt("category_id"), args.getInt("score")))
        // The round goes to the first team, the one flagged with the turn.
        assertEquals(teams()[0].id, args.getLong("team_id"))
        waitFor("the round's word") { view<TextView>(R.id.AdabaziPlayContent).text == "فیل" }
        // The header joins the category name and the picked score formatted by getNumber.
        assertEquals("حیوانات - ${getNumber(2)} امتیازی", view<TextView>(R.id.AdabaziPlayCategoryName).text)
    }

    @Test fun historyListsGamesDeletesOneAndOpensAnotherToGoOn() {
        // Two games, each with two teams and the first team holding the turn, inserted before
        // launch so the list shows both.
        direct {
            for (id in 1L..2L) {
                HistoryRepo(db).insertHistory(HistoryDB(id, 1, "Game $id", 2, 3, 0, true, "2026/01/0$id")).blockingAwait()
                TeamsRepo(db).insertTeamsList(listOf(TeamsDB("A$id", 0, true, 1, false, id), TeamsDB("B$id", 0, false, 1, false, id))).blockingAwait()
            }
        }
        launch("History")
        assertEquals(R.id.historyFragment, destination)
        waitFor("two games") { view<RecyclerView>(R.id.historyRecyclerView).adapter!!.itemCount == 2 }
        // Captured before the delete; the row at list position 0 must be this game, since the one
        // left afterwards differs from it.
        val first = histories().first()
        item(R.id.historyRecyclerView, 0).findViewById<View>(R.id.itemHistoryDelete).performClick()
        waitFor("one game") { view<RecyclerView>(R.id.historyRecyclerView).adapter!!.itemCount == 1 }
        val kept = histories().single()
        assertFalse(kept.id == first.id)

        item(R.id.historyRecyclerView, 0).findViewById<View>(R.id.itemHistoryHolder).performClick()
        goTo(R.id.teamFragment)
        // The opened board receives the kept game's id as history_id.
        assertEquals(kept.id, navHost.childFragmentManager.primaryNavigationFragment!!.requireArguments().getLong("history_id"))
        teamCards(2)
        click(R.id.TeamContinue)
        goTo(R.id.categoryFragment)
    }

    @Test fun backDuringARoundAsksToCancelIt() {
        newAdabaziGame()
        click(R.id.TeamContinue)
        goTo(R.id.categoryFragment)
        pick(1, R.id.dialogCategoryScoreThree)
        activity.onBackPressed()
        dialogClick(R.id.dialogCancelNo)
        // Running the main looper's pending tasks lets any navigation the No click might post
        // happen before the destination is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.adabaziPlayFragment, destination)

        activity.onBackPressed()
        dialogClick(R.id.dialogCancelYes)
        goTo(R.id.teamFragment)
    }

    @Test fun bannerAfter3sThenTheInterstitialAndVideoAtTheRoundCountersThroughAdManagers() {
        // ADIVERY for all three ad types; the interstitial and video counters are set to 2 and 4.
        Preferences.getInstance(app).run {
            setBannerType(AdManagers.ADIVERY); setInterstitialType(AdManagers.ADIVERY); setRewardedType(AdManagers.ADIVERY)
            setAdabaziAdInterstitialCounter(2); setAdabaziAdVideoCounter(4)
        }
        newBoomRound {
            val adivery = activity.findViewById<ViewGroup>(R.id.AdiveryContainer)
            // The create lambda runs right after launch, so these 2900 and 200 steps time the
            // banner from launch.
            idle(2900)
            assertEquals(0, adivery.childCount)
            idle(200)
            assertEquals("adivery-banner", adivery.getChildAt(0).tag)
        }
        // Each turn that ends raises the local counter from 1: the interstitial is loaded at 2 and
        // shown at 3, the video shown at 4.
        val shown = mutableListOf<String?>()
        repeat(3) {
            // Reset clears the recorded dialogs, so getShownDialogs only sees what this turn
            // showed.
            ShadowDialog.reset()
            waitFor("the turn's content") { view<TextView>(R.id.BoomPlayContent).text.isNotEmpty() }
            // Three True clicks end the turn; idle(50) lets what follows the turn's end run.
            repeat(3) { click(R.id.BoomPlayTrue) }
            idle(50)
            // Gathers the text of an interstitial or rewarded view found in any shown dialog;
            // singleOrNull gives null for a turn that showed none.
            shown += ShadowDialog.getShownDialogs().mapNotNull {
                it.window!!.decorView.run { findViewWithTag<TextView>("adivery-interstitial") ?: findViewWithTag("adivery-rewarded") }
            }.singleOrNull()?.text?.toString()
        }
        // Nothing after the first turn, the interstitial after the second, the video after the
        // third.
        assertEquals(listOf(null, "Adivery interstitial (game)", "Adivery rewarded video (game)"), shown)
    }
}
