/*
 * Builds the screen where a new match is set up. The game mode comes from the hosting activity's
 * "game_type" extra, and the user then picks a group or player count, a round count and an
 * extra-time option before continue saves the match. onViewCreated fetches the preferences and
 * database singletons and hands off to setUI, which wires the buttons. The click handlers write
 * into the shared fields gameType, countGroup, countRound and moreTime, and the continue handler
 * reads them. Saving inserts one HistoryDB row, then one TeamsDB row per group only after that
 * succeeds, then advances the stored history ID and navigates to the team screen. The main-thread
 * handler is shared by the text switchers, the default-time reset and the delayed disposal in
 * onDestroyView.
 */
package com.welrevex.adabazi.ui.game.create

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.welrevex.adabazi.R
import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.model.HistoryDB
import com.welrevex.adabazi.data.local.model.TeamsDB
import com.welrevex.adabazi.data.local.prefs.Preferences
import com.welrevex.adabazi.data.repository.local.HistoryRepo
import com.welrevex.adabazi.data.repository.local.TeamsRepo
import com.welrevex.adabazi.databinding.FragmentCreateBinding
import com.welrevex.adabazi.utils.Events
import com.welrevex.adabazi.utils.getNumber
import com.welrevex.adabazi.utils.switchFaNumberToText
import com.welrevex.adabazi.utils.switchTextWithFade
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CreateFragment : Fragment() {

    /**
     * Set in onCreateView and read by every handler installed in setUI; reading it before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCreateBinding
    /**
     * Assigned in onViewCreated together with contentDatabase, because both lookups need a
     * context.
     */
    private lateinit var preferences: Preferences
    private lateinit var contentDatabase: ContentDatabase
    /**
     * Extra time written into the saved match. It is 0 when default time is chosen, 15, 30 or 45
     * for game type 1, and 5, 6 or 7 for game type 2.
     */
    private var moreTime: Int = 0
    /**
     * Bound to the main looper so posted work runs on the UI thread.
     * removeCallbacksAndMessages(null) in the default-time paths clears everything queued on it,
     * not just one switcher's work.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Built on first use, which happens in the continue handler, after onViewCreated has assigned
     * contentDatabase. An eager initializer would run at construction and read the lateinit before
     * it is set.
     */
    private val historyRepo by lazy { HistoryRepo(contentDatabase) }
    private val teamsRepo by lazy { TeamsRepo(contentDatabase) }
    /**
     * Holds both insert subscriptions so onDestroyView can clear them together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Only 1 and 2 are ever assigned: 1 for "Adabazi" and 2 for "Boom". An unrecognised type keeps
     * the current value, which starts at 1.
     */
    private var gameType = 1
    /**
     * Both counts start at the lowest value their minus buttons allow: 2 for groups and 3 for
     * rounds.
     */
    private var countGroup = 2
    private var countRound = 3

    /**
     * Inflates without attaching to container, since the fragment manager adds the returned root
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both singletons need a context, so they are fetched here, once the fragment is attached,
        // rather than at construction.
        preferences = Preferences.getInstance(requireContext())
        contentDatabase = ContentDatabase.getDatabase(requireContext())
        // Requires the activity's intent to carry a "game_type" string. The !! below throws
        // NullPointerException if the extra is missing or the fragment has no activity.
        val type = activity?.intent?.getStringExtra("game_type")

        setUI(view, type!!)
    }

    /**
     * All listeners installed here close over the binding and the view passed in, and the continue
     * handler later uses that view for navigation. Must run after preferences is set, since it
     * reads preferences immediately.
     */
    private fun setUI(view: View, type: String) {
        binding.apply {
            // getNumber turns the counts into display text, and each button below refreshes its
            // label after a change.
            CounterGroup.text = getNumber(countGroup)
            CounterRound.text = getNumber(countRound)

            // Exact, case-sensitive comparison; any other string leaves gameType and the
            // groupsText label unchanged.
            if (type == "Adabazi") {
                gameType = 1
                groupsText.text = getString(R.string.count_groups)
            } else if (type == "Boom") {
                gameType = 2
                groupsText.text = getString(R.string.count_players)
            }

            // Each minus/plus pair changes its count only while it stays inside the bound, so taps
            // at the edge do nothing. With countGroup at 14, another plus tap leaves it at 14.
            GroupMinus.setOnClickListener {
                if (countGroup > 2) {
                    countGroup--
                    CounterGroup.text = getNumber(countGroup)
                }
            }

            GroupPlus.setOnClickListener {
                if (countGroup < 14) {
                    countGroup++
                    CounterGroup.text = getNumber(countGroup)
                }
            }

            // Rounds are kept within 3..36 the same way; with countRound at 3, a minus tap is
            // ignored.
            RoundMinus.setOnClickListener {
                if (countRound > 3) {
                    countRound--
                    CounterRound.text = getNumber(countRound)
                }
            }

            RoundPlus.setOnClickListener {
                if (countRound < 36) {
                    countRound++
                    CounterRound.text = getNumber(countRound)
                }
            }

            // Only game type 1 offers the default-versus-selected time choice. The restored state
            // falls back to true, so with nothing stored the screen opens on default time.
            if (gameType == 1) {

                // Default time: the active toggle is disabled so it cannot be tapped again. The
                // three option cards are flattened, disabled and greyed, and moreTime is reset to
                // 0.
                if (preferences.getDefaultTimeState(true)) {
                    DefaultTime.isEnabled = false
                    SelectedTime.isEnabled = true
                    DefaultTime.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.pink_color
                        )
                    )
                    SelectedTime.setCardBackgroundColor(Color.WHITE)
                    DefaultTimeText.setTextColor(Color.WHITE)
                    SelectedTimeText.setTextColor(Color.BLACK)

                    SelectedTime15.cardElevation = 0f
                    SelectedTime30.cardElevation = 0f
                    SelectedTime45.cardElevation = 0f
                    SelectedTime15.isEnabled = false
                    SelectedTime30.isEnabled = false
                    SelectedTime45.isEnabled = false
                    SelectedTime15.setCardBackgroundColor(Color.WHITE)
                    SelectedTime30.setCardBackgroundColor(Color.WHITE)
                    SelectedTime45.setCardBackgroundColor(Color.WHITE)
                    // Grey text on white cards marks the options as unavailable while default time
                    // is chosen.
                    SelectedTime15Text1.setTextColor(Color.parseColor("#AEAEAE"))
                    SelectedTime15Text2.setTextColor(Color.parseColor("#AEAEAE"))
                    SelectedTime30Text1.setTextColor(Color.parseColor("#AEAEAE"))
                    SelectedTime30Text2.setTextColor(Color.parseColor("#AEAEAE"))
                    SelectedTime45Text1.setTextColor(Color.parseColor("#AEAEAE"))
                    SelectedTime45Text2.setTextColor(Color.parseColor("#AEAEAE"))

                    // Cancels everything still queued on handler, including anything the
                    // switchTextWithFade calls may have queued, so none of it runs while the
                    // options are greyed out.
                    handler.removeCallbacksAndMessages(null)
                    moreTime = 0
                } else {
                    // Selected time: the cards are raised and enabled, and the card matching the
                    // stored round time is highlighted, with 15 used when nothing is stored.
                    DefaultTime.isEnabled = true
                    SelectedTime.isEnabled = false
                    DefaultTime.setCardBackgroundColor(Color.WHITE)
                    SelectedTime.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.pink_color
                        )
                    )
                    DefaultTimeText.setTextColor(Color.BLACK)
                    SelectedTimeText.setTextColor(Color.WHITE)

                    SelectedTime15.cardElevation = 6f
                    SelectedTime30.cardElevation = 6f
                    SelectedTime45.cardElevation = 6f
                    SelectedTime15.isEnabled = true
                    SelectedTime30.isEnabled = true
                    SelectedTime45.isEnabled = true

                    // A stored value other than 15, 30 or 45 matches no branch. In that case no
                    // card is highlighted and moreTime keeps its previous value.
                    when (preferences.getRoundTime(15)) {
                        15 -> {
                            SelectedTime15.setCardBackgroundColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.pink_color
                                )
                            )
                            SelectedTime15Text1.setTextColor(Color.WHITE)
                            SelectedTime15Text2.setTextColor(Color.WHITE)
                            SelectedTime30Text1.setTextColor(Color.BLACK)
                            SelectedTime30Text2.setTextColor(Color.BLACK)
                            SelectedTime45Text1.setTextColor(Color.BLACK)
                            SelectedTime45Text2.setTextColor(Color.BLACK)

                            moreTime = 15
                        }
                        30 -> {
                            SelectedTime30.setCardBackgroundColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.pink_color
                                )
                            )
                            SelectedTime15Text1.setTextColor(Color.BLACK)
                            SelectedTime15Text2.setTextColor(Color.BLACK)
                            SelectedTime30Text1.setTextColor(Color.WHITE)
                            SelectedTime30Text2.setTextColor(Color.WHITE)
                            SelectedTime45Text1.setTextColor(Color.BLACK)
                            SelectedTime45Text2.setTextColor(Color.BLACK)

                            moreTime = 30
                        }
                        45 -> {
                            SelectedTime45.setCardBackgroundColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.pink_color
                                )
                            )
                            SelectedTime15Text1.setTextColor(Color.BLACK)
                            SelectedTime15Text2.setTextColor(Color.BLACK)
                            SelectedTime30Text1.setTextColor(Color.BLACK)
                            SelectedTime30Text2.setTextColor(Color.BLACK)
                            SelectedTime45Text1.setTextColor(Color.WHITE)
                            SelectedTime45Text2.setTextColor(Color.WHITE)

                            moreTime = 45
                        }
                    }

                    if (gameType == 1) {
                        // The last three arguments are the same for all three cards; only the
                        // target view and the two label strings differ.
                        switchTextWithFade(
                            requireContext(),
                            handler,
                            SelectedTime15Text,
                            "۱۵+",
                            "۱۵ + ۱:۰۰",
                            2000,
                            false
                        )

                        switchTextWithFade(
                            requireContext(),
                            handler,
                            SelectedTime30Text,
                            "۳۰+",
                            "۳۰ + ۱:۰۰‌",
                            2000,
                            false
                        )

                        switchTextWithFade(
                            requireContext(),
                            handler,
                            SelectedTime45Text,
                            "۴۵+",
                            "۴۵ + ۱:۰۰‌",
                            2000,
                            false
                        )
                    }
                }

                // Repeats the default-time styling used when restoring from preferences. This
                // handler only updates the views and moreTime and writes nothing to preferences.
                DefaultTime.setOnClickListener {
                    DefaultTime.isEnabled = false
                    SelectedTime.isEnabled = true
                    DefaultTime.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.pink_color
                        )
                    )
                    SelectedTime.setCardBackgroundColor(Color.WHITE)
                    DefaultTimeText.setTextColor(Color.WHITE)
                    SelectedTimeText.setTextColor(Color.BLACK)

                    SelectedTime15.cardElevation = 0f
                    SelectedTime30.cardElevation = 0f
                    SelectedTime45.cardElevation = 0f
                    SelectedTime15.isEnabled = false
                    SelectedTime30.isEnabled = false
                    SelectedTime45.isEnabled = false
                    SelectedTime15.setCardBackgroundColor(Color.WHITE)
                    SelectedTime30.setCardBackgroundColor(Color.WHITE)
                    SelectedTime45.setCardBackgroundColor(Color.WHITE)
                    SelectedTime15Text1.setTextColor(Color.parseColor("#AEAEAE"))
                    SelectedTime15Text2.setTextColor(Color.parseColor("#AEAEAE"))
                    SelectedTime30Text1.setTextColor(Color.parseColor("#AEAEAE"))
                    SelectedTime30Text2.setTextColor(Color.parseColor("#AEAEAE"))
                    SelectedTime45Text1.setTextColor(Color.parseColor("#AEAEAE"))
                    SelectedTime45Text2.setTextColor(Color.parseColor("#AEAEAE"))

                    handler.removeCallbacksAndMessages(null)
                    moreTime = 0
                }

                // Re-reads the stored round time on every tap, so switching back highlights the
                // stored option rather than the card last tapped. Example: stored 15, user taps
                // the 45 card, then Default, then Selected; the 15 card is highlighted and
                // moreTime is 15.
                SelectedTime.setOnClickListener {
                    DefaultTime.isEnabled = true
                    SelectedTime.isEnabled = false
                    DefaultTime.setCardBackgroundColor(Color.WHITE)
                    SelectedTime.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.pink_color
                        )
                    )
                    DefaultTimeText.setTextColor(Color.BLACK)
                    SelectedTimeText.setTextColor(Color.WHITE)

                    SelectedTime15.cardElevation = 6f
                    SelectedTime30.cardElevation = 6f
                    SelectedTime45.cardElevation = 6f
                    SelectedTime15.isEnabled = true
                    SelectedTime30.isEnabled = true
                    SelectedTime45.isEnabled = true

                    when (preferences.getRoundTime(15)) {
                        15 -> {
                            SelectedTime15.setCardBackgroundColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.pink_color
                                )
                            )
                            SelectedTime15Text1.setTextColor(Color.WHITE)
                            SelectedTime15Text2.setTextColor(Color.WHITE)
                            SelectedTime30Text1.setTextColor(Color.BLACK)
                            SelectedTime30Text2.setTextColor(Color.BLACK)
                            SelectedTime45Text1.setTextColor(Color.BLACK)
                            SelectedTime45Text2.setTextColor(Color.BLACK)

                            moreTime = 15
                        }
                        30 -> {
                            SelectedTime30.setCardBackgroundColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.pink_color
                                )
                            )
                            SelectedTime15Text1.setTextColor(Color.BLACK)
                            SelectedTime15Text2.setTextColor(Color.BLACK)
                            SelectedTime30Text1.setTextColor(Color.WHITE)
                            SelectedTime30Text2.setTextColor(Color.WHITE)
                            SelectedTime45Text1.setTextColor(Color.BLACK)
                            SelectedTime45Text2.setTextColor(Color.BLACK)

                            moreTime = 30
                        }
                        45 -> {
                            SelectedTime45.setCardBackgroundColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.pink_color
                                )
                            )
                            SelectedTime15Text1.setTextColor(Color.BLACK)
                            SelectedTime15Text2.setTextColor(Color.BLACK)
                            SelectedTime30Text1.setTextColor(Color.BLACK)
                            SelectedTime30Text2.setTextColor(Color.BLACK)
                            SelectedTime45Text1.setTextColor(Color.WHITE)
                            SelectedTime45Text2.setTextColor(Color.WHITE)

                            moreTime = 45
                        }
                    }

                    // Starts the three switchers again, since a previous default-time tap may have
                    // cleared the handler.
                    switchTextWithFade(
                        requireContext(),
                        handler,
                        SelectedTime15Text,
                        "۱۵+",
                        "۱۵ + ۱:۰۰",
                        2000,
                        false
                    )

                    switchTextWithFade(
                        requireContext(),
                        handler,
                        SelectedTime30Text,
                        "۳۰+",
                        "۳۰ + ۱:۰۰‌",
                        2000,
                        false
                    )

                    switchTextWithFade(
                        requireContext(),
                        handler,
                        SelectedTime45Text,
                        "۴۵+",
                        "۴۵ + ۱:۰۰‌",
                        2000,
                        false
                    )
                }
            } else {
                // Game type 2 path: the default/selected toggles are hidden and the first card is
                // preselected. moreTime is set to 5, matching the first card's value in the when
                // block below.
                SelectedTime15.cardElevation = 6f
                SelectedTime30.cardElevation = 6f
                SelectedTime45.cardElevation = 6f
                // GONE, not INVISIBLE, so the hidden toggles take no layout space.
                DefaultTime.visibility = View.GONE
                SelectedTime.visibility = View.GONE
                SelectedTime15.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.pink_color
                    )
                )
                SelectedTime30.setCardBackgroundColor(Color.WHITE)
                SelectedTime45.setCardBackgroundColor(Color.WHITE)
                SelectedTime15Text1.setTextColor(Color.WHITE)
                SelectedTime15Text2.setTextColor(Color.WHITE)
                SelectedTime30Text1.setTextColor(Color.BLACK)
                SelectedTime30Text2.setTextColor(Color.BLACK)
                SelectedTime45Text1.setTextColor(Color.BLACK)
                SelectedTime45Text2.setTextColor(Color.BLACK)
                moreTime = 5
            }

            // Runs after any switchTextWithFade calls above and sets each card's current text. The
            // same three cards show different values for game types 1 and 2.
            when (gameType) {
                1 -> {
                    SelectedTime15Text.setCurrentText("۱۵+")
                    SelectedTime30Text.setCurrentText("۳۰+")
                    SelectedTime45Text.setCurrentText("۴۵+")
                }
                2 -> {
                    SelectedTime15Text.setCurrentText("۵")
                    SelectedTime30Text.setCurrentText("۶")
                    SelectedTime45Text.setCurrentText("۷")
                }
            }

            // These card listeners serve both game types, and the value chosen depends on gameType
            // at tap time. In game type 1 the cards are disabled in default-time mode, so taps
            // register only in selected-time mode.
            SelectedTime15.setOnClickListener {
                SelectedTime15.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.pink_color
                    )
                )
                SelectedTime30.setCardBackgroundColor(Color.WHITE)
                SelectedTime45.setCardBackgroundColor(Color.WHITE)
                SelectedTime15Text1.setTextColor(Color.WHITE)
                SelectedTime15Text2.setTextColor(Color.WHITE)
                SelectedTime30Text1.setTextColor(Color.BLACK)
                SelectedTime30Text2.setTextColor(Color.BLACK)
                SelectedTime45Text1.setTextColor(Color.BLACK)
                SelectedTime45Text2.setTextColor(Color.BLACK)

                // Example: in game type 2, tapping the first card gives moreTime 5; in game type 1
                // it gives 15.
                moreTime = if (gameType == 1) 15 else 5
            }

            SelectedTime30.setOnClickListener {
                SelectedTime15.setCardBackgroundColor(Color.WHITE)
                SelectedTime30.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.pink_color
                    )
                )
                SelectedTime45.setCardBackgroundColor(Color.WHITE)
                SelectedTime15Text1.setTextColor(Color.BLACK)
                SelectedTime15Text2.setTextColor(Color.BLACK)
                SelectedTime30Text1.setTextColor(Color.WHITE)
                SelectedTime30Text2.setTextColor(Color.WHITE)
                SelectedTime45Text1.setTextColor(Color.BLACK)
                SelectedTime45Text2.setTextColor(Color.BLACK)

                // Second card: 30 for game type 1, 6 for game type 2.
                moreTime = if (gameType == 1) 30 else 6
            }

            SelectedTime45.setOnClickListener {
                SelectedTime15.setCardBackgroundColor(Color.WHITE)
                SelectedTime30.setCardBackgroundColor(Color.WHITE)
                SelectedTime45.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.pink_color
                    )
                )
                SelectedTime15Text1.setTextColor(Color.BLACK)
                SelectedTime15Text2.setTextColor(Color.BLACK)
                SelectedTime30Text1.setTextColor(Color.BLACK)
                SelectedTime30Text2.setTextColor(Color.BLACK)
                SelectedTime45Text1.setTextColor(Color.WHITE)
                SelectedTime45Text2.setTextColor(Color.WHITE)

                // Third card: 45 for game type 1, 7 for game type 2.
                moreTime = if (gameType == 1) 45 else 7
            }

            // The ID is read fresh on every tap and falls back to 1 when nothing is stored.
            CreateContinue.setOnClickListener {
                val lastHistoryID = preferences.getLastHistoryID(1)

                // The name is trimmed, so a name of only spaces also falls back to the generated
                // one. With ID 7, that is the game string, a space and 7.
                val name = MatchName.text.toString().trim()
                val matchName = name.ifEmpty {
                    getString(R.string.game) + " " + lastHistoryID
                }

                // state is always true for a newly created match, and createdAt is the formatted
                // local time from getDateTime.
                val history = HistoryDB(
                    id = lastHistoryID,
                    gameType = gameType,
                    name = matchName,
                    countPlayer = countGroup,
                    countRound = countRound,
                    moreTime = moreTime,
                    state = true,
                    createdAt = getDateTime()
                )

                // Creates one team per group, numbered from 1 through countGroup via
                // switchFaNumberToText. Only the first team gets true as the third TeamsDB
                // argument, and every team carries the new history ID.
                val teams = ArrayList<TeamsDB>()
                for (i in 1..countGroup) {
                    // The team label prefix follows the mode: the group string for game type 1,
                    // the player string otherwise.
                    val groupName = if (gameType == 1) {
                        getString(R.string.group) + " " + switchFaNumberToText(i)
                    } else {
                        getString(R.string.player) + " " + switchFaNumberToText(i)
                    }
                    teams.add(TeamsDB(groupName, 0, i == 1, 1, false, lastHistoryID))
                }

                // The nested subscriptions fix the order: teams are inserted only after the
                // history row is saved. Either failure is only printed, and the ID is neither
                // advanced nor used to navigate, so the next tap reuses the same ID.
                compositeDisposable.add(
                    historyRepo.insertHistory(history)
                        .subscribe({
                            compositeDisposable.add(
                                teamsRepo.insertTeamsList(teams)
                                    .subscribe({

                                        if (gameType == 1) {
                                            Events.log(context, "v4_adabazi_create_team")
                                        } else {
                                            Events.log(context, "v4_boom_create_team")
                                        }

                                        // Advanced only after both inserts succeed. Example: with
                                        // ID 7, the match and its teams are saved under 7, the
                                        // stored ID becomes 8, and 7 goes to the team screen as
                                        // "history_id", with "game" set to gameType.
                                        preferences.setLastHistoryID(lastHistoryID + 1)
                                        val bundle = Bundle()
                                        bundle.putLong("history_id", lastHistoryID)
                                        bundle.putInt("game", gameType)
                                        // Navigates with the view passed into setUI, which the
                                        // listener captured when setUI installed it.
                                        view.findNavController().navigate(
                                            R.id.action_createFragment_to_teamFragment, bundle
                                        )
                                    }, {
                                        it.printStackTrace()
                                    })
                            )
                        }, {
                            it.printStackTrace()
                        })
                )
            }
        }
    }

    /**
     * "hh" is the 12-hour clock and the pattern has no AM/PM marker, so 14:05:09 and 02:05:09 both
     * produce the time part 02:05:09. Locale("en") keeps the output digits ASCII regardless of
     * device locale. A new formatter is created on each call, so no instance is shared.
     */
    private fun getDateTime(): String {
        return SimpleDateFormat(
            "yyyy/MM/dd - hh:mm:ss",
            Locale("en")
        ).format(Date())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drop pending database work shortly after the view is gone; clear() leaves the container
        // usable if the view comes back
        handler.postDelayed({ compositeDisposable.clear() }, 1000)
    }

}
