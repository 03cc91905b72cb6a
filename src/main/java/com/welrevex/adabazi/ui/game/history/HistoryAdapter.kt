/*
 * Shows saved game history records in a RecyclerView, one row per HistoryDB entry, and handles
 * taps on each row. Each bind sets the name, shows one of two game icons based on gameType,
 * colours the state card green or red from the state flag, and wires two listeners. The delete
 * listener asks the repository to remove the record, then drops it from the local list. Tapping
 * the row navigates to the team screen with the record's id and game type. The owning screen can
 * replace the whole list through updateItems whenever fresh data arrives.
 */
package com.welrevex.adabazi.ui.game.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.welrevex.adabazi.R
import com.welrevex.adabazi.data.local.model.HistoryDB
import com.welrevex.adabazi.data.repository.local.HistoryRepo
import com.welrevex.adabazi.databinding.ItemHistoryBinding
import com.welrevex.adabazi.utils.synchronizeText
import io.reactivex.disposables.CompositeDisposable
import java.util.Random

/**
 * list is read by position in onBindViewHolder and is never changed in place: both deletes and
 * updateItems assign a new list.
 */
class HistoryAdapter(var list: List<HistoryDB>, private val historyRepo: HistoryRepo) :
    RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {

    private val compositeDisposable = CompositeDisposable()
    private val random by lazy { Random() }

    class ViewHolder(val binding: ItemHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemHistoryBinding.inflate(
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
        bindView(holder.binding, list[position], position)
    }

    private fun bindView(binding: ItemHistoryBinding, historyDB: HistoryDB, position: Int) {
        binding.itemHistoryName.text = synchronizeText(historyDB.name)
        // Each item gets a randomly rotated background blob
        binding.itemHistoryBlob.rotation = random.nextInt(360).toFloat()

        // A gameType of 1 shows the itemHistoryAdabazi icon, and any other value shows the boom
        // icon. Both branches set both views, so a recycled row never keeps the previous row's
        // visibility.
        if (historyDB.gameType == 1) {
            binding.itemHistoryAdabazi.visibility = View.VISIBLE
            binding.itemHistoryBoom.visibility = View.GONE
        } else {
            binding.itemHistoryAdabazi.visibility = View.GONE
            binding.itemHistoryBoom.visibility = View.VISIBLE
        }
        if (historyDB.state) {
            binding.itemHistoryState.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.itemHistoryState.context,
                    R.color.sp_green
                )
            )
        } else {
            binding.itemHistoryState.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.itemHistoryState.context,
                    R.color.color_red_result
                )
            )
        }
        binding.itemHistoryDelete.setOnClickListener {
            compositeDisposable.add(historyRepo.deleteHistory(historyDB).subscribe {
                // The index is looked up again from the captured record instead of using the
                // bind-time position, because earlier deletes shift positions. A result of -1
                // means the record is no longer in the current list, for example after updateItems
                // replaced it, and then nothing is removed.
                val index = list.indexOf(historyDB)
                if (index != -1) {
                    list = list.filterIndexed { i, _ -> i != index }
                    notifyItemRemoved(index)
                }
            })
        }
        binding.itemHistoryHolder.setOnClickListener {
            val bundle = Bundle()
            bundle.putLong("history_id", historyDB.id)
            bundle.putInt("game", historyDB.gameType)
            binding.itemHistoryHolder.findNavController()
                .navigate(R.id.action_historyFragment_to_teamFragment, bundle)
        }
    }

    fun updateItems(list: List<HistoryDB>) {
        this.list = list
        notifyDataSetChanged()
    }
}
