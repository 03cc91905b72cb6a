/*
 * Shows the stored news list. On creation it inflates the layout, gets the preferences and
 * database, reads the requested news id from the intent extras, and then subscribes to the
 * repository's news stream. Each emission either rebuilds the list adapter or shows the
 * empty-state view, and a nonzero id triggers a delayed scroll. The subscription is kept in a
 * disposable container that is released in onDestroy.
 */
package com.welrevex.adabazi.ui.news

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.prefs.Preferences
import com.welrevex.adabazi.data.repository.local.NewsRepo
import com.welrevex.adabazi.databinding.ActivityNewsBinding
import com.welrevex.adabazi.ui.base.BaseActivity
import com.welrevex.adabazi.utils.betterSmoothScrollToPosition

import io.reactivex.disposables.CompositeDisposable

class NewsActivity : BaseActivity() {

    /**
     * Lazy so the repo is built only after onCreate assigns contentDatabase; touching it earlier
     * would throw because that field is lateinit.
     */
    private val newsRepo by lazy { NewsRepo(contentDatabase) }

    private lateinit var contentDatabase: ContentDatabase

    private lateinit var binding: ActivityNewsBinding

    private lateinit var preferences: Preferences

    private val compositeDisposable = CompositeDisposable()

    var newsId = 0

    override fun onCreate(savedInstanceState: Bundle?)  {
        super.onCreate(savedInstanceState)
        binding=ActivityNewsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferences=Preferences.getInstance(this)
        contentDatabase=ContentDatabase.getDatabase(this)
        // extras!! throws if the intent has no extras; a missing key yields 0, which means no
        // scroll.
        newsId = intent.extras!!.getInt("news_data")
        setActions(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        compositeDisposable.clear()
        // Disposing ends the subscription, so later emissions no longer touch this destroyed
        // activity's binding.
        compositeDisposable.dispose()
    }


    private fun setActions(context: Context) {

        // Set state of unseen news to false
        preferences.setUnseenNewsState(false)

        // Each emission builds a new adapter and layout manager, replacing whatever the previous
        // emission set.
        compositeDisposable.add(
            newsRepo.getAllNews().subscribe { news ->
                if (news.isNotEmpty()) {
                    binding.NewsProgress.visibility = View.GONE
                    binding.NewsNotExists.visibility = View.GONE
                    val newsAdapter = NewsAdapter(context, news.toMutableList())
                    binding.NewsRecyclerView.apply {
                        layoutManager = LinearLayoutManager(context)
                        setHasFixedSize(true)
                        adapter = newsAdapter
                    }

                    if (newsId != 0) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            // The position counts back from the end: 10 news with newsId 3 scrolls
                            // to position 7.
                            binding.NewsRecyclerView.betterSmoothScrollToPosition(news.size - newsId)
                        }, 400)
                    }
                } else {
                    binding.NewsProgress.visibility = View.GONE
                    binding.NewsNotExists.visibility = View.VISIBLE
                }
            }
        )
    }
}
