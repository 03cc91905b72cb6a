/*
 * Checks the core SDK's startup, clock and session behaviour. The SDK is booted through the app's
 * manifest providers against a local ad server and, in one test, a local NTP server. Each test
 * gets a fresh process. start() creates the ad server, which also ends any earlier process. stop()
 * stops the NTP server if there is one, then the ad server, and ends the process again. Assertions
 * read the SDK through TapsellInternals components and through its shared-preferences file.
 */
package ir.tapsell

import adserver.TapsellAdServer
import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ir.tapsell.TapsellTestProcess.startAdServer
import ir.tapsell.TapsellTestProcess.stopAdServer
import ir.tapsell.TapsellTestProcess.startApp
import ir.tapsell.clock.di.ClockComponent
import ir.tapsell.core.di.CoreComponent
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.session.SessionStart
import ir.tapsell.session.SessionStop
import ir.tapsell.session.di.SessionComponent
import ntpserver.NtpServer
import com.welrevex.adabazi.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The Tapsell SDK started as the app's process starts it (its manifest providers), with the ad and NTP stand-ins. */
@RunWith(RobolectricTestRunner::class)
class TapsellSdkTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * This is a getter, so every access looks the preferences file up again by name.
     */
    private val storage get() = context.getSharedPreferences("tapsell_storage", Context.MODE_PRIVATE)
    private lateinit var adServer: TapsellAdServer
    /**
     * Null unless a test starts an NTP server; stop() only stops it when it is set.
     */
    private var ntpServer: NtpServer? = null

    @Before fun start() {
        adServer = startAdServer()
    }

    @After fun stop() {
        ntpServer?.stop()
        stopAdServer(adServer)
    }

    @Test fun appStartFetchesAndStoresUserIdAndConfig() {
        startApp()
        // The stored core config holds endSessionTriggerTime only after the server's config
        // response has been written, so this waits for that round trip.
        waitUntil { storage.getString("config_core", null)?.contains("endSessionTriggerTime") == true }
        // single() also asserts that the server issued exactly one user id during startup.
        val userId = adServer.issuedUserIds.single()
        assertEquals(userId, storage.getString("tapsell_user_id", null))
        val config = TapsellInternals.getComponent(CoreComponent::class.java)!!.tapsellConfig()
        assertEquals(userId, config.getString("userId", ""))
        // The server's 2000 ms must take precedence over the 5-second default given here.
        assertEquals(2000L, config.getTime("endSessionTriggerTime", ir.tapsell.core.utils.common.seconds(5)).toMillis())
    }

    @Test fun clockSyncsWithNtpServer() {
        // The NTP server answers with its clock one hour ahead (3,600,000 ms), so a synced clock
        // reads about now plus one hour.
        ntpServer = NtpServer(offsetMs = 3_600_000).start()
        startApp()
        val clock = TapsellInternals.getComponent(ClockComponent::class.java)!!.clock()
        waitUntil { clock.getCurrentNtpTimeMs() != null }
        // The comparison is done as doubles to allow a 1000 ms delta for network time and polling.
        assertEquals((System.currentTimeMillis() + 3_600_000).toDouble(), clock.getCurrentNtpTimeMs()!!.toDouble(), 1000.0)
    }

    @Test fun clockHasNoTimeWhenNtpIsUnreachable() {
        startApp()
        // No NTP server is started here. The test waits for six "Synchronization was failed" logs
        // before checking that neither the NTP time nor the trusted time exists.
        waitUntil { ShadowLog.getLogsForTag("AdSdk").count { it.msg == "Synchronization was failed" } == 6 }
        val clock = TapsellInternals.getComponent(ClockComponent::class.java)!!.clock()
        assertNull(clock.getCurrentNtpTimeMs())
        assertNull(clock.getCurrentTrustedTimeMs())
    }

    @Test fun sessionRecordsActivitiesAndEndsAfterIdleTime() {
        startApp()
        waitUntil { storage.getString("config_core", null)?.contains("endSessionTriggerTime") == true }
        val session = TapsellInternals.getComponent(SessionComponent::class.java)!!.sessionProvider()
        val starts = mutableListOf<SessionStart>()
        val stops = mutableListOf<SessionStop>()
        // Subscribing before the activity is set up means starts[0] is that activity's session
        // start.
        session.sessionStartRelay.subscribe { starts += it }
        session.sessionStopRelay.subscribe { stops += it }

        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(listOf("Activity"), session.activities.map { it.name })
        // Sleeping 50 ms before pausing gives the recorded activity a duration of at least 50 ms.
        Thread.sleep(50)
        activity.pause()
        assertTrue(session.activities.single().duration >= 50)

        // The stop comes after the idle time from the server config (2000 ms). Its flow lists the
        // activities seen in the session, and the activity list is then emptied.
        waitUntil { stops.isNotEmpty() }
        assertEquals(listOf("Activity"), stops.single().flow)
        assertTrue(session.activities.isEmpty())

        activity.resume()
        // Resuming after the stop begins a new session. That makes two starts, and the second has
        // a different id and a session number one higher.
        assertEquals(2, starts.size)
        assertNotEquals(starts[0].sessionId, starts[1].sessionId)
        assertEquals(starts[0].sessionNumber + 1, starts[1].sessionNumber)
    }
}
