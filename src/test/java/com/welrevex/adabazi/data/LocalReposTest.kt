/*
 * Exercises the Room-backed local repositories with blocking RxJava calls on a real database. The
 * database and preferences singletons are dropped after each test, so the next test opens a fresh
 * copy. The Rx main-thread hook is reset after each test as well.
 */
package com.welrevex.adabazi.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.resetAppStores
import com.welrevex.adabazi.data.local.model.CategoryDB
import com.welrevex.adabazi.data.local.model.ContentAdabaziDB
import com.welrevex.adabazi.data.local.model.HistoryDB
import com.welrevex.adabazi.data.local.model.NewsDB
import com.welrevex.adabazi.data.local.model.TeamsDB
import com.welrevex.adabazi.data.repository.local.CategoryRepo
import com.welrevex.adabazi.data.repository.local.ContentAdabaziRepo
import com.welrevex.adabazi.data.repository.local.HistoryRepo
import com.welrevex.adabazi.data.repository.local.NewsRepo
import com.welrevex.adabazi.data.repository.local.TeamsRepo
import com.welrevex.adabazi.utils.Crypt
import com.welrevex.adabazi.utils.synchronizeText
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The local repositories as the screens use them, on the database Room copies from the asset. */
@RunWith(RobolectricTestRunner::class)
class LocalReposTest {
    private lateinit var db: ContentDatabase
    private val crypt = Crypt.getInstance()

    @Before fun open() {
        // The main-thread scheduler is replaced with trampoline, so work the repositories put on
        // the Android main scheduler runs inline on the test thread.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        db = ContentDatabase.getDatabase(ApplicationProvider.getApplicationContext<Context>())
    }

    @After fun close() {
        resetAppStores()
        RxAndroidPlugins.reset()
    }

    /**
     * Builds a row as the app stores it: the text is first normalized by synchronizeText and then
     * encrypted. The fixed third field, 2, is the second argument the tests pass to getContent and
     * getCountContent.
     */
    private fun word(id: Long, text: String, category: Int) =
        ContentAdabaziDB(id, crypt.encrypt(synchronizeText(text)), 2, category)

    @Test fun contentIsStoredEncryptedAndReadDecrypted() {
        val repo = ContentAdabaziRepo(db, crypt)
        repo.insertContentList(listOf(word(1, "سيب 12", 7))).blockingAwait()
        val stored = repo.getAllContent().blockingFirst().single().content
        // The stored column must differ from the expected text, which shows it was encrypted
        // before insert. The expected text differs from the input in one letter and uses Persian
        // digits.
        assertNotEquals("سیب ۱۲", stored)
        assertEquals("سیب ۱۲", crypt.decrypt(stored))
        // getContent returns decrypted text, unlike the raw row read through getAllContent above.
        assertEquals("سیب ۱۲", repo.getContent(7, 2).blockingFirst().content)
    }

    @Test fun seenItemsLeaveTheCountUntilTheCategoryIsReset() {
        val repo = ContentAdabaziRepo(db, crypt)
        repo.insertContentList(listOf(word(1, "a", 5), word(2, "b", 5), word(3, "c", 6))).blockingAwait()
        // Category 5 holds two rows and category 6 one; the count covers only the unseen rows of
        // category 5.
        assertEquals(2, repo.getCountContent(5, 2).blockingFirst())
        val seen = repo.getContent(5, 2).blockingFirst().apply { visibility = true }
        // setVisibility saves the seen flag on the fetched row, dropping the count from 2 to 1.
        // updateVisibility with [5] then clears the flag for the whole category, so the count
        // returns to 2.
        repo.setVisibility(seen).blockingAwait()
        assertEquals(1, repo.getCountContent(5, 2).blockingFirst())
        repo.updateVisibility(listOf(5)).blockingAwait()
        assertEquals(2, repo.getCountContent(5, 2).blockingFirst())
    }

    @Test fun teamScoreAddsTheDelta() {
        val repo = TeamsRepo(db)
        repo.insertTeamsList(listOf(TeamsDB("A", 0, true, 1, false, 9), TeamsDB("B", 0, false, 1, false, 9))).blockingAwait()
        val team = repo.getTeams(9).blockingFirst().first { it.name == "A" }
        // updateScore adds to the stored score, not replaces it: 0 + 5 - 2 = 3.
        repo.updateScore(team.id, 5).blockingAwait()
        repo.updateScore(team.id, -2).blockingAwait()
        repo.updatePAC(team.id, false, 2).blockingAwait()
        val after = repo.getTeam(team.id).blockingFirst()
        assertEquals(3, after.score)
        assertEquals(false to 2, after.position to after.counter)
    }

    @Test fun finishedGameHistoryIsNoLongerInProgress() {
        val repo = HistoryRepo(db)
        repo.insertHistory(HistoryDB(3, 1, "بازی ۳", 2, 3, 0, true, "2024-01-01")).blockingAwait()
        repo.insertHistory(HistoryDB(4, 2, "بازی ۴", 2, 1, 0, true, "2024-01-02")).blockingAwait()
        repo.updateState(3, false).blockingAwait()
        assertFalse(repo.getHistory(3).blockingFirst().state)
        // getAllHistory lists the higher-id row first: 4, then 3.
        assertEquals(listOf(4L, 3L), repo.getAllHistory().blockingFirst().map { it.id })
    }

    @Test fun newsCountFollowsTheStoredNews() {
        val repo = NewsRepo(db)
        val news = (1..2).map { NewsDB(it, "admin", "پیام $it", 0, null, null, null, "#009688", "2024", false) }
        repo.insertNewsList(news).blockingAwait()
        assertEquals(2, repo.getTotalCount().blockingFirst())
        // Ids 1 and 2 come back as 2, 1, the reverse of insertion.
        assertEquals(listOf(2, 1), repo.getAllNews().blockingFirst().map { it.id })
        repo.deleteNewsList().blockingAwait()
        assertEquals(0, repo.getTotalCount().blockingFirst())
    }

    @Test fun categoriesEmitAgainAfterAnInsert() {
        val repo = CategoryRepo(db)
        // test() subscribes now, and awaitCount(1) waits for the emission of the current table.
        // The insert below must cause a second emission, which awaitCount(2) waits for.
        val all = repo.getAllCategory().test().awaitCount(1)
        repo.insertCategoryList(listOf(CategoryDB(1, "حیوانات", "Animals", 3, 12, 0, null, "#fff"),
            CategoryDB(2, "ضرب المثل", "Proverb", 3, 11, 20, null, "#000"))).blockingAwait()
        all.awaitCount(2)
        // The latest emission lists categoryId 11 before 12, the reverse of insertion order.
        assertEquals(listOf(11, 12), all.values().last().map { it.categoryId })
        // getCategoryName looks up by categoryId (12 gives Animals), while getCategory(2) matches
        // the first field.
        assertEquals("Animals", repo.getCategoryName(12).blockingFirst().enName)
        assertEquals("Proverb", repo.getCategory(2).blockingFirst().enName)
        // Disposed here so the live query stops before close() drops the database.
        all.dispose()
    }
}
