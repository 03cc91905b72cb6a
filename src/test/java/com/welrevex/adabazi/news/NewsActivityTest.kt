/*
 * Tests of NewsActivity: each test writes NewsDB rows through the database off the main thread,
 * opens the activity with a news_data extra and waits for its progress view to go before reading
 * the list. The stored rows come back newest first, with odd ids in the R item layout and even ids
 * in the L layout. Around that the tests check Home's unseen marker, the empty text, the share
 * chooser, a row's action link and the scroll to a given id.
 */
package com.welrevex.adabazi.news

import com.welrevex.adabazi.resetAppStores
import com.welrevex.adabazi.idle
import com.welrevex.adabazi.offMain
import com.welrevex.adabazi.waitFor
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.welrevex.adabazi.R
import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.model.NewsDB
import com.welrevex.adabazi.data.local.prefs.Preferences
import com.welrevex.adabazi.ui.home.HomeActivity
import com.welrevex.adabazi.ui.news.NewsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** News as Home opens it: the stored list, the empty text, share, actions and the scroll to an id. */
@RunWith(RobolectricTestRunner::class)
class NewsActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After fun reset() {
        resetAppStores()
    }

    /** Stores news 1..count off the main thread (Room refuses it there), as the sync does. */
    private fun store(count: Int, first: String? = null) = offMain {
        // Per row, it % 2 alternates 1 and 0, and first, when given, becomes the link of the row's
        // first action.
        ContentDatabase.getDatabase(app).news.insertList(
            (1..count).map { NewsDB(it, "admin", "news $it", it % 2, first, null, null, "#3F51B5", "2024/01/0$it", false) })
    }

    /** News opened as Home's tile opens it; waits until the list or the empty text shows. */
    private fun openNews(newsId: Int = 0): NewsActivity {
        val news = Robolectric.buildActivity(NewsActivity::class.java,
            Intent(app, NewsActivity::class.java).putExtra("news_data", newsId)).setup().get()
        // takeIf yields null while the progress view shows; once it is gone, waitFor returns the
        // activity itself.
        return waitFor { news.takeIf { it.findViewById<View>(R.id.NewsProgress).visibility == View.GONE } }
    }

    private fun list(news: NewsActivity) = news.findViewById<RecyclerView>(R.id.NewsRecyclerView)

    @Test fun homeTileOpensTheStoredNewsAndTheMarkerGoes() {
        store(2)
        // Set before Home is built, so its marker is visible on the first layout.
        Preferences.getInstance(app).setUnseenNewsState(true)
        val homeController = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = homeController.get()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.newsMarker).visibility)

        home.findViewById<View>(R.id.newsHolder).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(NewsActivity::class.java.name, intent.component!!.className)
        // Home's tile passes 0, the same default openNews uses when no id is wanted.
        assertEquals(0, intent.getIntExtra("news_data", -1))

        val news = openNews(intent.getIntExtra("news_data", -1))
        val recycler = list(news)
        assertEquals(2, recycler.adapter!!.itemCount)
        // Newest first: news 2 heads the list in the L layout, and news 1 follows in the R layout.
        assertEquals("news 2", recycler.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.itemLNewsMessage).text.toString())
        assertEquals("news 1", recycler.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<TextView>(R.id.itemRNewsMessage).text.toString())
        assertEquals(View.GONE, news.findViewById<View>(R.id.NewsNotExists).visibility)

        // The marker is read again only after Home passes through pause and resume.
        homeController.pause().resume()
        assertEquals(View.GONE, home.findViewById<View>(R.id.newsMarker).visibility)
    }

    @Test fun noStoredNewsShowsTheNoNewsText() {
        val news = openNews()
        assertEquals(View.VISIBLE, news.findViewById<View>(R.id.NewsNotExists).visibility)
        assertEquals(app.getString(R.string.news_not_exists), news.findViewById<TextView>(R.id.NewsNotExists).text.toString())
    }

    @Test fun shareSendsTheMessageAndAnActionOpensItsLink() {
        store(1, first = "https://example.org/offer")
        val news = openNews()
        val item = list(news).findViewHolderForAdapterPosition(0)!!.itemView

        item.findViewById<View>(R.id.itemRShare).performClick()
        val chooser = shadowOf(news).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra without a class argument is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("news 1", send.getStringExtra(Intent.EXTRA_TEXT))

        // Only one link was stored, so the second action stays hidden.
        assertEquals(View.GONE, item.findViewById<View>(R.id.itemRSecondAction).visibility)
        item.findViewById<View>(R.id.itemRFirstAction).performClick()
        val open = shadowOf(news).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("https://example.org/offer", open.dataString)
    }

    @Test fun openedWithANewsIdScrollsToThatItem() {
        store(30)
        val news = openNews(newsId = 3)
        val manager = list(news).layoutManager as LinearLayoutManager
        // Right after opening, the list still starts at the top; the scroll to the id only shows
        // after idle(3000).
        assertEquals(0, manager.findFirstVisibleItemPosition())
        idle(3000)
        // Newest first: news 3 of 30 is at position 27.
        assertTrue(27 in manager.findFirstVisibleItemPosition()..manager.findLastVisibleItemPosition())
        assertEquals("news 3", list(news).findViewHolderForAdapterPosition(27)!!.itemView
            .findViewById<TextView>(R.id.itemRNewsMessage).text.toString())
    }
}
