/*
 * Binds a list of team records to cards in a RecyclerView. Each card shows the team's name and
 * score and is coloured by turn, by finished round or, once the game state is set, by rank. The
 * user can rename a team in place. updateItems swaps in new data, sorting it by score descending
 * when the game state is passed, then clears all edit flags and rebinds every card. bindView reads
 * the field list and stateGame on every bind, so the order and colours of the cards follow the
 * last updateItems call. A rename writes the trimmed text into the TeamsDB object and saves it
 * through TeamsRepo.updateTeam.
 */
package com.welrevex.adabazi.ui.game.team

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welrevex.adabazi.R
import com.welrevex.adabazi.data.local.model.TeamsDB
import com.welrevex.adabazi.data.repository.local.TeamsRepo
import com.welrevex.adabazi.databinding.ItemTeamsBinding
import com.welrevex.adabazi.utils.hideKeyboard
import com.welrevex.adabazi.utils.showKeyboard
import com.welrevex.adabazi.utils.synchronizeText
import io.reactivex.disposables.CompositeDisposable

class TeamAdapter(
    var list: List<TeamsDB>,
    private val teamsRepo: TeamsRepo,
    private val gameType: Int
) : RecyclerView.Adapter<TeamAdapter.ViewHolder>() {

    // Per-position flag telling whether the team name is currently being edited
    private val editCheck by lazy { BooleanArray(list.size) }
    /**
     * Only updateItems sets this to true, and nothing sets it back to false; while it is true,
     * cards are coloured by rank instead of by turn.
     */
    private var stateGame = false
    /**
     * Collects the team-save subscriptions started from the edit button.
     */
    private val compositeDisposable = CompositeDisposable()

    class ViewHolder(val binding: ItemTeamsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemTeamsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindView(
            holder.binding,
            list[position],
            position
        )
    }

    private fun bindView(view: ItemTeamsBinding, teamData: TeamsDB, position: Int) {

        val context = view.itemTeamName.context

        view.itemTeamName.text = teamData.name
        // Negative scores show the minus sign after the digits
        view.itemTeamScore.text = if (teamData.score >= 0) {
            teamData.score.toString().synchronizeText()
        } else {
            // For a score of -5 this shows the text for 5 followed by "-"; a score of zero takes
            // the first branch.
            Math.abs(teamData.score).toString().synchronizeText() + "-"
        }

        if (stateGame) {
            // Position stands for rank here because updateItems sorts by score descending whenever
            // it sets stateGame; only the else branch also sets the text colours.
            when (position) {
                0 -> view.itemTeamHolder.setCardBackgroundColor(
                    ContextCompat.getColor(context, R.color.team_rank_one)
                )

                1 -> view.itemTeamHolder.setCardBackgroundColor(
                    ContextCompat.getColor(context, R.color.team_rank_two)
                )

                2 -> view.itemTeamHolder.setCardBackgroundColor(
                    ContextCompat.getColor(context, R.color.team_rank_three)
                )

                else -> {
                    view.itemTeamHolder.setCardBackgroundColor(Color.WHITE)
                    view.itemTeamName.setTextColor(Color.BLACK)
                    view.itemTeamEditName.setTextColor(Color.BLACK)
                    view.itemTeamScore.setTextColor(Color.BLACK)
                }
            }
        } else {
            if (teamData.position) {
                view.itemTeamHolder.setCardBackgroundColor(
                    ContextCompat.getColor(
                        view.itemTeamName.context,
                        R.color.item_team_turn
                    )
                )
                // -1 is the ARGB int for opaque white, so the current team's card gets white text.
                view.itemTeamName.setTextColor(-1)
                view.itemTeamEditName.setTextColor(-1)
                view.itemTeamScore.setTextColor(-1)
            } else {
                // A card is marked done when its counter is greater than the last team's counter;
                // any other counter gets the plain white style.
                if (teamData.counter > list[list.lastIndex].counter) {
                    view.itemTeamHolder.setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.item_team_done
                        )
                    )
                    view.itemTeamName.setTextColor(-1)
                    view.itemTeamEditName.setTextColor(-1)
                    view.itemTeamScore.setTextColor(-1)
                } else {
                    view.itemTeamHolder.setCardBackgroundColor(Color.WHITE)
                    view.itemTeamName.setTextColor(Color.BLACK)
                    view.itemTeamEditName.setTextColor(Color.BLACK)
                    view.itemTeamScore.setTextColor(Color.BLACK)
                }
            }
        }

        // The listener captures the position and teamData of this bind, and editCheck[position]
        // decides whether a tap opens the editor or saves the name.
        view.itemTeamEdit.setOnClickListener {

            if (editCheck[position]) {
                view.itemTeamEditName.visibility = View.GONE
                view.itemTeamName.visibility = View.VISIBLE

                view.itemTeamName.text = view.itemTeamEditName.text.trim()
                view.itemTeamEditName.hideKeyboard()

                // The record is changed in memory before the save, so a rebind shows the new name
                // even before updateTeam completes.
                teamData.name = view.itemTeamEditName.text.trim().toString()

                compositeDisposable.add(
                    teamsRepo.updateTeam(teamData).subscribe {
                        view.itemTeamEdit.setImageResource(R.drawable.ic_team_edit_button)
                        editCheck[position] = false
                    })

            } else {
                view.itemTeamEditName.visibility = View.VISIBLE
                view.itemTeamName.visibility = View.GONE

                view.itemTeamEditName.setText(teamData.name)
                view.itemTeamEditName.showKeyboard()

                view.itemTeamEdit.setImageResource(R.drawable.ic_team_edit_done)
                editCheck[position] = true
            }

        }

        // Holders are recycled between positions, so every bind resets the card to the plain name
        // view; a rebind closes any open editor without saving.
        view.itemTeamEditName.visibility = View.GONE
        view.itemTeamName.visibility = View.VISIBLE
        view.itemTeamEdit.setImageResource(R.drawable.ic_team_edit_button)
        editCheck[position] = false

    }

    fun updateItems(teamList: List<TeamsDB>, stateGame: Boolean) {

        // A local copy that shadows the field, so the sort is applied only when stateGame is true.
        var list = teamList

        if (stateGame) {
            this.stateGame = stateGame
            list = teamList.sortedByDescending { it.score }
        }

        this.list = list

        // toList is used only to get the indices; each entry of editCheck itself is cleared in
        // place.
        editCheck.toList().forEachIndexed { position, _ ->
            editCheck[position] = false
        }
        // Rebinds every card, which also reapplies the colouring for the new order and state.
        notifyDataSetChanged()
    }

}
