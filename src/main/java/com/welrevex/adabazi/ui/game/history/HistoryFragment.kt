/*
 * Hosts the history screen: it opens the database, subscribes to all stored history records
 * through HistoryRepo, and passes each emitted list to HistoryAdapter while toggling an
 * empty-state view. contentDatabase must be assigned in onViewCreated before setActions runs.
 * historyRepo is built lazily from it on first use, and reading the lateinit field before that
 * assignment would throw.
 */
package com.welrevex.adabazi.ui.game.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.model.HistoryDB
import com.welrevex.adabazi.data.repository.local.HistoryRepo
import com.welrevex.adabazi.databinding.FragmentHistoryBinding
import io.reactivex.disposables.CompositeDisposable

class HistoryFragment : Fragment() {

    private lateinit var binding: FragmentHistoryBinding
    private lateinit var contentDatabase: ContentDatabase
    private val historyRepo by lazy { HistoryRepo(contentDatabase) }

    private val compositeDisposable = CompositeDisposable()

    private var historyList: MutableList<HistoryDB> = mutableListOf()
    /**
     * Created lazily with the initial empty list. Later data reaches the adapter only through
     * updateItems, because reassigning historyList does not change the adapter's reference.
     */
    private val historyAdapter by lazy { HistoryAdapter(historyList, historyRepo) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentDatabase = ContentDatabase.getDatabase(requireContext())
        setActions(requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions last until the fragment itself is destroyed, not just its view.
        compositeDisposable.dispose()
    }

    private fun setActions(context: Context) {
        compositeDisposable.add(historyRepo.getAllHistory().subscribe { list ->
            historyList = list.toMutableList()
            // The empty-state view is toggled only while the fragment is resumed, but the adapter
            // update below runs in every case.
            if (isResumed) {
                if (list.isEmpty()) {
                    binding.historyNotAvailable.visibility = View.VISIBLE
                } else {
                    binding.historyNotAvailable.visibility = View.GONE
                }
            }
            historyAdapter.updateItems(historyList)
        })

        with(binding) {
            historyRecyclerView.layoutManager = LinearLayoutManager(context)
            historyRecyclerView.setHasFixedSize(true)
            historyRecyclerView.adapter = historyAdapter
        }
    }
}
