/*
 * Shows the teams of one game history between turns and either starts the next team's turn or,
 * once every round is played, shows the final ranking with a share action and a delayed donate
 * dialog. onViewCreated reads the game type and history id from the arguments, and setUI
 * subscribes to the history and team streams from the repositories. Each team emission rebuilds
 * teamList, compares the history's round count with the last team's counter to choose between the
 * in-progress and end screens, and hands the list and share flag to TeamAdapter. The continue
 * button reads that same shareState to either share results or move the turn flag and navigate.
 * Subscriptions are cleared in onDestroyView, and pending dialog runnables are removed in onPause.
 */
package com.welrevex.adabazi.ui.game.team

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrevex.adabazi.R
import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.model.HistoryDB
import com.welrevex.adabazi.data.local.model.TeamsDB
import com.welrevex.adabazi.data.local.prefs.Preferences
import com.welrevex.adabazi.data.repository.local.HistoryRepo
import com.welrevex.adabazi.data.repository.local.TeamsRepo
import com.welrevex.adabazi.databinding.FragmentTeamBinding
import com.welrevex.adabazi.ui.home.showDonateDialog
import com.welrevex.adabazi.utils.Events
import com.welrevex.adabazi.utils.getNumber
import com.welrevex.adabazi.utils.synchronizeText
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.abs

class TeamFragment : Fragment() {
    /**
     * Kept only in memory, so a new fragment instance logs the end-game event again, unlike the
     * team-count event, which is recorded per history in SharedPreferences.
     */
    private var hasLoggedEndGame = false

    private lateinit var binding: FragmentTeamBinding
    /**
     * Set only when the scheduled runnable actually shows the dialog, so the automatic dialog
     * appears at most once per fragment instance.
     */
    private var donateDialogShown = false
    private var donateDialogRunnable: Runnable? = null
    private lateinit var contentDatabase: ContentDatabase
    private lateinit var preferences: Preferences
    /**
     * Lazy because contentDatabase is lateinit and assigned in onViewCreated; reading either repo
     * before then throws.
     */
    private val teamsRepo by lazy { TeamsRepo(contentDatabase) }
    private val historyRepo by lazy { HistoryRepo(contentDatabase) }
    private val compositeDisposable = CompositeDisposable()
    private lateinit var historyData: HistoryDB
    /**
     * Index of the team whose turn it is; it starts at 1 and is reassigned only when the continue
     * handler finds a team whose position flag is true.
     */
    private var position = 1
    /**
     * 1 routes to the category screen and 2 to the boom play screen; any other value logs the
     * session event on continue but navigates nowhere.
     */
    private var gameType = 1
    private var teamList: MutableList<TeamsDB> = mutableListOf()
    /**
     * Built once, on first access, from the teamList and gameType current at that moment; later
     * lists reach it only through updateItems.
     */
    private val teamAdapter by lazy { TeamAdapter(teamList, teamsRepo, gameType) }
    private var shareState = false
    /**
     * Bound to the main looper so posted dialog runnables run on the UI thread.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTeamBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentDatabase = ContentDatabase.getDatabase(requireContext())
        preferences = Preferences.getInstance(requireContext())
        // requireArguments throws if the fragment was created without arguments.
        gameType = requireArguments().getInt("game")
        setUI(requireContext(), arguments?.getLong("history_id")!!)
    }

    /**
     * With nothing pending this only resets the field, so repeated calls are harmless.
     */
    fun cancelScheduledDonateDialog() {
        donateDialogRunnable?.let { uiHandler.removeCallbacks(it) }
        donateDialogRunnable = null
    }

    override fun onPause() {
        super.onPause()
        // A dialog scheduled before pausing is dropped here and is scheduled again only if a later
        // team emission arrives while the fragment is resumed and shows the end screen.
        cancelScheduledDonateDialog()
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the container usable, so a recreated view can add new
        // subscriptions; a disposed container would dispose them at once.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    private fun setUI(context: Context, historyID: Long) {
        compositeDisposable.addAll(
            historyRepo.getHistory(historyID).subscribe {
                // The team callback reads historyData, so the history stream has to have delivered
                // before the team stream reaches the round check.
                historyData = it
            },
            teamsRepo.getTeams(historyID).subscribe {
                // Replaces the reference, so the adapter, which still holds the first list, learns
                // about new data only through updateItems at the end of this callback.
                teamList = it.toMutableList()

                // Log the team count only once per history.
                val prefs = context.getSharedPreferences("adabazi_metrics", Context.MODE_PRIVATE)
                // One key per history id, so each game logs its team count once, even across app
                // restarts.
                val key = "team_count_logged_for_history_$historyID"
                if (!prefs.getBoolean(key, false)) {
                    if (gameType == 1) {
                        Events.log(context, "v4_adabazi_team_count")
                    } else {
                        Events.log(context, "v4_boom_team_count")
                    }
                    prefs.edit().putBoolean(key, true).apply()
                }

                // Reassigned on every emission; only the latest listener is active.
                binding.DonateBtn.setOnClickListener {
                    val title = preferences.getDonateDialogTitle(getString(R.string.donate_card_title))
                    val des = preferences.getDonateDialogDes(getString(R.string.donate_message_line))
                    showDonateDialog(context, title, des, preferences.getDonateLink("https://donate.example/game"))
                }

                // The screen state is decided only while resumed; otherwise shareState keeps its
                // previous value and the adapter still receives the new list.
                if (isResumed) {
                    val currentHistory = historyData
                    if (teamList.isNotEmpty()) {
                        // The last team's counter is the round being played; with countRound 5 and
                        // counter 3 the screen shows round 3 of 5, and once the counter reaches 6
                        // the end screen is shown.
                        if (currentHistory.countRound >= teamList[teamList.lastIndex].counter) {
                            // Game still in progress.
                            binding.DonateBtn.visibility = View.GONE
                            binding.sp1.visibility = View.GONE
                            shareState = false
                            binding.teamRoundCounter.text =
                                "دور " + getNumber(teamList[teamList.lastIndex].counter) + " از " +
                                    getNumber(historyData.countRound)
                            binding.playGuideHolder.visibility = View.VISIBLE
                            binding.rankGuideHolder.visibility = View.GONE
                        } else {
                            // End-of-game screen.
                            if (!hasLoggedEndGame) {
                                if (gameType == 1) {
                                    Events.log(context, "v4_adabazi_end_game")
                                } else {
                                    Events.log(context, "v4_boom_end_game")
                                }
                                hasLoggedEndGame = true
                            }
                            // Each qualifying emission before the dialog fires cancels the pending
                            // runnable and restarts the three-second delay.
                            scheduleDonateDialogWithDelay(3_000)

                            binding.DonateBtn.visibility = View.VISIBLE
                            binding.sp1.visibility = View.VISIBLE
                            shareState = true
                            binding.TeamContinueText.text = getString(R.string.share)
                            binding.teamRoundCounter.text =
                                "دور " + getNumber(historyData.countRound) + " از " +
                                    getNumber(historyData.countRound)
                            // Marks the history as finished; the write result is not observed.
                            compositeDisposable.add(
                                historyRepo.updateState(historyID, false).subscribe()
                            )
                            // Clears the turn flag of every team that holds it, keeping each one's
                            // counter unchanged.
                            for (i in teamList.indices) {
                                if (teamList[i].position) {
                                    compositeDisposable.add(
                                        teamsRepo.updatePAC(
                                            teamList[i].id,
                                            false,
                                            teamList[i].counter
                                        ).subscribe()
                                    )
                                }
                            }

                            binding.playGuideHolder.visibility = View.GONE
                            binding.rankGuideHolder.visibility = View.VISIBLE
                            binding.teamCelebrationAnimation.playAnimation()
                        }
                    }
                }

                teamAdapter.updateItems(teamList, shareState)
            }
        )
        binding.teamRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = teamAdapter
        }
        binding.TeamContinue.setOnClickListener {
            if (shareState) {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    shareText(teamList.sortedByDescending { it.score }, historyData, gameType)
                )
                startActivity(intent)
            } else {
                // If no team has the flag, position keeps its last value, initially 1.
                for (i in teamList.indices) {
                    if (teamList[i].position) {
                        position = i
                        break
                    }
                }
                // Only game type 1 moves the turn here: the current team's counter goes up by one
                // and the flag passes to the next team, wrapping from the last index to 0, so with
                // three teams and position 2 team 0 is next.
                if (gameType == 1) {
                    compositeDisposable.addAll(
                        teamsRepo.updatePAC(
                            teamList[position].id,
                            false,
                            teamList[position].counter + 1
                        ).subscribe(),
                        if (position == teamList.lastIndex) {
                            teamsRepo.updatePAC(
                                teamList[0].id,
                                true,
                                teamList[0].counter
                            ).subscribe()
                        } else {
                            teamsRepo.updatePAC(
                                teamList[position + 1].id,
                                true,
                                teamList[position + 1].counter
                            ).subscribe()
                        })
                }
                Events.log(context, "v4_session_game")
                val args = Bundle()
                // position is not updated after the rotation, so the id passed is that of the team
                // that just took its turn.
                args.putLong("team_id", teamList[position].id)
                args.putLong("history_id", historyID)
                when (gameType) {
                    1 -> {
                        Events.log(context, "v4_adabazi_start_game")
                        args.putBoolean("proverb_state", teamList[position].proverbState)
                        findNavController().navigate(
                            R.id.action_teamFragment_to_categoryFragment,
                            args
                        )
                    }
                    2 -> {
                        Events.log(context, "v4_boom_start_game")
                        findNavController().navigate(R.id.action_teamFragment_to_boomPlayFragment, args)
                    }
                }
            }
        }
    }

    /**
     * Reads team[0] and team[1] without checking, so the list must hold at least two teams; a
     * third place line is added only when there are more than two.
     */
    private fun shareText(
        team: List<TeamsDB>,
        historyData: HistoryDB,
        gameType: Int
    ): String {
        var finalText =
            if (gameType == 1) getString(R.string.adabazi) else getString(R.string.boom)
        finalText +=
            ":\nنتیجه رقابتمون در ${historyData.countRound} دور بازی\n\n"
        // A negative score is written as its absolute value with the minus sign appended after the
        // digits rather than before them.
        finalText += "مقام اول: ${team[0].name} با ${
            if (team[0].score >= 0) {
                synchronizeText(team[0].score.toString())
            } else {
                synchronizeText(abs(team[0].score).toString()) + "-"
            }
        } امتیاز\n"
        finalText += "مقام دوم: ${team[1].name} با ${
            if (team[1].score >= 0) {
                synchronizeText(team[1].score.toString())
            } else {
                synchronizeText(abs(team[1].score).toString()) + "-"
            }
        } امتیاز\n"
        if (team.size > 2) {
            finalText += "مقام سوم: ${team[2].name} با ${
                if (team[2].score >= 0) {
                    synchronizeText(team[2].score.toString())
                } else {
                    synchronizeText(abs(team[2].score).toString()) + "-"
                }
            } امتیاز\n"
        }
        finalText += "\n\nادابازی رو از اینجا دانلود کن\n👇👇👇\nhttps://myket.ir/app/com.welrevex.adabazi"
        // The assembled text, including the already converted scores, is passed through
        // synchronizeText once more.
        return synchronizeText(finalText)
    }

    fun scheduleDonateDialogWithDelay(delayMs: Long = 3_000) {
        // After the dialog has been shown once, later end-screen emissions schedule nothing.
        if (donateDialogShown) return
        donateDialogRunnable?.let { uiHandler.removeCallbacks(it) }
        donateDialogRunnable = Runnable {
            // Checked again when the runnable fires because the fragment may have been detached or
            // paused during the delay.
            if (!isAdded || !isResumed || donateDialogShown) return@Runnable
            donateDialogShown = true
            val context = requireContext()
            val title = preferences.getDonateDialogTitle(getString(R.string.donate_card_title))
            val des = preferences.getDonateDialogDes(getString(R.string.donate_message_line))
            showDonateDialog(context, title, des, preferences.getDonateLink("https://donate.example/game"))
        }
        // The non-null assertion holds because the field was assigned just above on the same
        // thread.
        uiHandler.postDelayed(donateDialogRunnable!!, delayMs)
    }

    fun showDialogWithDelay(
        context: Context,
        delayMillis: Long = 3000L
    ) {
        // This handler and its runnable are not stored, so onPause cannot cancel them; any
        // exception thrown while building or showing the dialog is caught and printed.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                val title = preferences.getDonateDialogTitle(getString(R.string.donate_card_title))
                val des = preferences.getDonateDialogDes(getString(R.string.donate_message_line))
                showDonateDialog(context, title, des, preferences.getDonateLink("https://donate.example/game"))

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, delayMillis)
    }
}
