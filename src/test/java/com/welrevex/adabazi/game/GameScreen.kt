/*
 * Base for the play-screen tests: setUp seeds the database with two categories and encrypted
 * Adabazi and Boom words, puts two static fragment flags back to fixed values and pauses the
 * choreographer, and tearDown undoes the pause, finishes any launched activity and resets the
 * app's stores. A test calls launch, directly or through a flow helper, before anything that reads
 * activity. navHost, destination, screen and view are getters recomputed on every call, so they
 * follow whichever fragment is primary at that moment. waitFor idles before polling, goTo,
 * teamCards and item build on it, and the flow helpers chain them into the shared click paths.
 */
package com.welrevex.adabazi.game

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.welrevex.adabazi.R
import com.welrevex.adabazi.idle
import com.welrevex.adabazi.resetAppStores
import com.welrevex.adabazi.waitUntil
import com.welrevex.adabazi.data.local.ContentDatabase
import com.welrevex.adabazi.data.local.model.CategoryDB
import com.welrevex.adabazi.data.local.model.ContentAdabaziDB
import com.welrevex.adabazi.data.local.model.ContentBoomDB
import com.welrevex.adabazi.data.local.model.TeamsDB
import com.welrevex.adabazi.data.local.prefs.Preferences
import com.welrevex.adabazi.data.repository.local.CategoryRepo
import com.welrevex.adabazi.data.repository.local.ContentAdabaziRepo
import com.welrevex.adabazi.data.repository.local.ContentBoomRepo
import com.welrevex.adabazi.data.repository.local.HistoryRepo
import com.welrevex.adabazi.data.repository.local.TeamsRepo
import com.welrevex.adabazi.ui.game.PlayActivity
import com.welrevex.adabazi.ui.game.play.adabazi.AdabaziPlayFragment
import com.welrevex.adabazi.ui.game.play.boom.BoomPlayFragment
import com.welrevex.adabazi.utils.Crypt
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

/** The play screen under Robolectric: its data, launch, and the waits and clicks of the game tests. */
abstract class GameScreen {
    protected val app: Application = ApplicationProvider.getApplicationContext()
    protected lateinit var db: ContentDatabase
    /**
     * Assigned only by launch; tearDown checks isInitialized, so a test that never launches still
     * tears down without throwing.
     */
    protected lateinit var activity: PlayActivity

    @Before fun setUp() {
        // The placeholder sounds are silent; the media shadow needs their length.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // The play screen's stars animate without end; frames then come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        // Both flags are static on their fragments, so they are set back to known values before
        // each test instead of keeping what an earlier test left.
        AdabaziPlayFragment.END_GAME = false
        BoomPlayFragment.BOOM_BACK_STATE = true
        db = ContentDatabase.getDatabase(app)
        // The same Crypt encrypts the seeded words and is handed to the repositories that store
        // them.
        val crypt = Crypt.getInstance()
        // Inside direct, each blockingAwait completes without the main looper having to run.
        direct {
            // The second category (id 2, with 7 in its fifth field) is the one the category test
            // later finds in the round's arguments as c_id 2 and category_id 7.
            CategoryRepo(db).insertCategoryList(
                listOf(
                    CategoryDB(1, "کلمات", "Words", 0, 0, 0, null, "#3366CC"),
                    CategoryDB(2, "حیوانات", "Animals", 1, 7, 0, null, "#3366CC"),
                )
            ).blockingAwait()
            // All three rows hold the same encrypted word and carry 7 in their last field, the
            // same 7 as the second category, so a round there can expect that one word whichever
            // row it draws.
            ContentAdabaziRepo(db, crypt).insertContentList(
                listOf(1, 2, 3).map { ContentAdabaziDB(it.toLong(), crypt.encrypt("فیل"), it, 7) }
            ).blockingAwait()
            // Two encrypted Boom words; the Boom helpers only wait for the turn's content to be
            // non-empty.
            ContentBoomRepo(db, crypt).insertContentList(listOf(ContentBoomDB(1, crypt.encrypt("ماشین")), ContentBoomDB(2, crypt.encrypt("توپ")))).blockingAwait()
        }
    }

    @After fun tearDown() {
        // The pause is global to the choreographer shadow, so it is lifted before the next test
        // runs.
        ShadowChoreographer.setPaused(false)
        if (::activity.isInitialized) activity.finish()
        resetAppStores()
    }

    /** Runs a repository call from the test, delivering on the calling thread instead of the main looper it holds. */
    protected fun <T> direct(call: () -> T): T {
        // Trampoline runs each delivery at once on the current thread; the handler is swapped in
        // only for this one call.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Resetting in finally restores the default handlers even when call throws, so a failing
        // assertion cannot leave later tests on the trampoline.
        try { return call() } finally { RxAndroidPlugins.reset() }
    }

    /**
     * setup() drives the activity through create, start, resume and visible; the game_type extra,
     * a value such as those Home's tiles pass, chooses which flow PlayActivity opens.
     */
    protected fun launch(type: String) {
        activity = Robolectric.buildActivity(
            PlayActivity::class.java, Intent(app, PlayActivity::class.java).putExtra("game_type", type)
        ).setup().get()
    }

    /**
     * Calls idle(10) first, so work just posted by a click runs before the condition is first
     * checked, then passes the label and condition to waitUntil with a limit of 10.
     */
    protected fun waitFor(what: String, condition: () -> Boolean) {
        idle(10)
        waitUntil(what, 10, condition)
    }

    /**
     * Found by its container id in the activity; like the getters below it is looked up again on
     * every access, so it reflects the current state rather than a cached one.
     */
    protected val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
    protected val destination get() = navHost.navController.currentDestination?.id
    /**
     * Throws if no fragment is primary yet or its view is not created, which is why reads go
     * through goTo or waitFor first.
     */
    protected val screen get() = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
    protected fun <T : View> view(id: Int): T = screen.findViewById(id)
    protected fun click(id: Int) = view<View>(id).performClick()
    /**
     * Reads the most recently shown dialog, so the target must belong to the dialog shown last.
     */
    protected fun dialogClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /**
     * Polls until the teams board's adapter holds exactly count rows.
     */
    protected fun teamCards(count: Int) = waitFor("$count team cards") { view<RecyclerView>(R.id.teamRecyclerView).adapter!!.itemCount == count }

    /** Waits until [dest] is the destination and its fragment is on screen. */
    protected fun goTo(dest: Int) = waitFor("destination ${app.resources.getResourceEntryName(dest)}") {
        // The controller can already name the new destination while the previous fragment is still
        // primary; the class-name match below ensures view() reads the new screen, not the old
        // one.
        val shown = navHost.childFragmentManager.primaryNavigationFragment
        destination == dest && shown?.view != null &&
            (navHost.navController.currentDestination as FragmentNavigator.Destination).className == shown.javaClass.name
    }

    protected fun item(recycler: Int, position: Int): View {
        // A row has no view holder until the RecyclerView has laid it out, so the lookup is
        // repeated after the wait rather than kept from inside it.
        waitFor("row $position") { view<RecyclerView>(recycler).findViewHolderForAdapterPosition(position) != null }
        return view<RecyclerView>(recycler).findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * blockingFirst takes the first emission of the history query, its contents at that moment.
     */
    protected fun histories() = direct { HistoryRepo(db).getAllHistory().blockingFirst() }
    protected fun teams(): List<TeamsDB> {
        // single() throws unless exactly one game is stored, so teams() fits tests that created
        // one game.
        val id = histories().single().id
        return direct { TeamsRepo(db).getTeams(id).blockingFirst() }
    }

    /** Create with the defaults (2 groups, 3 rounds), then the teams board. */
    protected fun newAdabaziGame() {
        launch("Adabazi")
        click(R.id.CreateContinue)
        goTo(R.id.teamFragment)
        teamCards(2)
    }

    /** Back during a round, its cancel confirmed, then on from the teams board to the categories. */
    protected fun cancelToCategories() {
        // Back during a round brings up the cancel dialog; Yes returns to the teams board.
        activity.onBackPressed()
        dialogClick(R.id.dialogCancelYes)
        goTo(R.id.teamFragment)
        click(R.id.TeamContinue)
        goTo(R.id.categoryFragment)
    }

    /** Category list position [position], its score picked with [scoreCard] when it asks, then the round. */
    protected fun pick(position: Int, scoreCard: Int? = null) {
        item(R.id.CategoryRecyclerView, position).findViewById<View>(R.id.itemCategoryHolder).performClick()
        // Only a category without a fixed score shows the score cards; passing null skips that
        // click.
        scoreCard?.let { dialogClick(it) }
        dialogClick(R.id.dialogCategoryContinue)
        goTo(R.id.adabaziPlayFragment)
        // The play fragment can be on screen before its word is set, so the wait is on the text
        // itself.
        waitFor("the round's content") { view<TextView>(R.id.AdabaziPlayContent).text.isNotEmpty() }
    }

    /** A new Boom game (2 players, 3 rounds, 5 s turns, unless [create] changes them on its create screen), then its first turn's screen. */
    protected fun newBoomRound(create: () -> Unit = {}) {
        launch("Boom")
        // create runs on the create screen, after launch and before CreateContinue, so it can
        // change the defaults or assert on that screen.
        create()
        click(R.id.CreateContinue)
        goTo(R.id.teamFragment)
        teamCards(2)
        click(R.id.TeamContinue)
        goTo(R.id.boomPlayFragment)
        waitFor("the turn's content") { view<TextView>(R.id.BoomPlayContent).text.isNotEmpty() }
    }

    /** The server's banner (bannerImageUrl, bannerClickUrl) in the round [openRound] opens: its image, then its link. */
    protected fun bannerShowsAndOpensItsLink(openRound: () -> Unit) {
        // A local MockWebServer serves the banner image, so the load can be checked by its request
        // path.
        val server = MockWebServer()
        // One queued response: the constant's bytes, Base64-decoded with flag 0 (DEFAULT), served
        // as image/png.
        server.enqueue(MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(Base64.decode(ONE_PIXEL_PNG, 0))))
        server.start()
        try {
            // Both URLs are stored before openRound opens the round that shows the banner.
            Preferences.getInstance(app).run {
                setBannerImageUrl(server.url("/spring.png").toString())
                setBannerClickUrl("https://shop.example/spring")
            }
            openRound()
            // Visibility is checked at once; only the image load needs a wait.
            assertEquals(View.VISIBLE, view<View>(R.id.bannerCard).visibility)
            waitFor("the banner image") { view<ImageView>(R.id.ivBanner).drawable != null }
            // takeRequest returns the first request the server recorded, tying the loaded image to
            // the stored URL's path.
            assertEquals("/spring.png", server.takeRequest().path)

            click(R.id.bannerCard)
            // The click's intent is read from the application's shadow; the test requires
            // ACTION_VIEW, the stored click URL as data, and FLAG_ACTIVITY_NEW_TASK.
            val opened: Intent = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(Uri.parse("https://shop.example/spring"), opened.data)
            assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        } finally {
            // Shutdown in finally releases the server even when an assertion fails.
            server.shutdown()
        }
    }

    private companion object {
        const val ONE_PIXEL_PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="
    }
}
