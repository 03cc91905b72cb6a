package ir.tapsell

import adserver.TapsellAdServer
import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import ir.tapsell.clock.di.ClockComponent
import ir.tapsell.core.di.CoreComponent
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.session.SessionStart
import ir.tapsell.session.SessionStop
import ir.tapsell.session.di.SessionComponent
import ntpserver.NtpServer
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The Tapsell SDK started as the app's process starts it (its manifest providers), with the ad and NTP stand-ins. */
@RunWith(RobolectricTestRunner::class)
class TapsellSdkTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val storage get() = context.getSharedPreferences("tapsell_storage", Context.MODE_PRIVATE)
    private lateinit var adServer: TapsellAdServer
    private var ntpServer: NtpServer? = null

    @Before fun startAdServer() {
        // On Android, Retrofit answers on the main looper; its Platform tells Android by java.vm.name
        // when it starts (the JVM's classes outlive a test, as PaymentServicesTest notes).
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform")
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        adServer = TapsellAdServer().start()
    }

    @After fun stop() {
        adServer.stop()
        ntpServer?.stop()
        endProcess()
    }

    @Test fun appStartFetchesAndStoresUserIdAndConfig() {
        startApp()
        waitUntil { storage.getString("config_core", null)?.contains("endSessionTriggerTime") == true }
        val userId = adServer.issuedUserIds.single()
        assertEquals(userId, storage.getString("tapsell_user_id", null))
        val config = TapsellInternals.getComponent(CoreComponent::class.java)!!.tapsellConfig()
        assertEquals(userId, config.getString("userId", ""))
        assertEquals(2000L, config.getTime("endSessionTriggerTime", ir.tapsell.core.utils.common.seconds(5)).toMillis())
    }

    @Test fun clockSyncsWithNtpServer() {
        ntpServer = NtpServer(offsetMs = 3_600_000).start()
        startApp()
        val clock = TapsellInternals.getComponent(ClockComponent::class.java)!!.clock()
        waitUntil { clock.getCurrentNtpTimeMs() != null }
        assertEquals((System.currentTimeMillis() + 3_600_000).toDouble(), clock.getCurrentNtpTimeMs()!!.toDouble(), 1000.0)
    }

    @Test fun clockHasNoTimeWhenNtpIsUnreachable() {
        startApp()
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
        session.sessionStartRelay.subscribe { starts += it }
        session.sessionStopRelay.subscribe { stops += it }

        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(listOf("Activity"), session.activities.map { it.name })
        Thread.sleep(50)
        activity.pause()
        assertTrue(session.activities.single().duration >= 50)

        waitUntil { stops.isNotEmpty() }
        assertEquals(listOf("Activity"), stops.single().flow)
        assertTrue(session.activities.isEmpty())

        activity.resume()
        assertEquals(2, starts.size)
        assertNotEquals(starts[0].sessionId, starts[1].sessionId)
        assertEquals(starts[0].sessionNumber + 1, starts[1].sessionNumber)
    }

    /** On a device online, the app's process (named after its package) starts: it creates the manifest's content providers, highest initOrder first, as Android does at process start. */
    private fun startApp() {
        ShadowApplication.setProcessName(context.packageName)
        context.applicationInfo.processName = context.packageName
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers
            .sortedByDescending { it.initOrder }
            .forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
            }
    }

    /** Runs the main looper and lets real time pass together until [done] holds. */
    private fun waitUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * The JVM outlives the test's app process: the SDK's and WorkManager's process-wide instances
     * are dropped, as a process end drops them.
     */
    private fun endProcess() {
        val holders = listOf(
            "ir.tapsell.core.AppContainer", "ir.tapsell.core.AppContextHolder", "ir.tapsell.core.CoreLifecycleHolder",
            "ir.tapsell.core.NetworkCourierHolder", "ir.tapsell.core.ServiceGeneratorHolder",
            "ir.tapsell.core.TapsellMoshiHolder", "ir.tapsell.core.TapsellStorageHolder", "ir.tapsell.core.UserIdStoreHolder",
            "ir.tapsell.core.CoreConfigProvider", "ir.tapsell.core.HttpClientProvider", "ir.tapsell.core.TaskSchedulerProvider",
            "ir.tapsell.core.TapsellComponentsProvider", "ir.tapsell.core.UserIdProviderProvider",
            "ir.tapsell.clock.ClockCacheStorageHolder", "ir.tapsell.clock.ClockProviderHolder",
            "ir.tapsell.clock.TrustedClockHolder", "ir.tapsell.clock.TapsellClockProvider",
            "ir.tapsell.session.AppStateHolder", "ir.tapsell.session.LifecycleListenerHolder",
            "ir.tapsell.session.SessionCountDataProviderHolder", "ir.tapsell.session.SessionStateHolder",
            "ir.tapsell.session.SessionState2Holder", "ir.tapsell.session.SessionProvider",
            "ir.tapsell.session.lifecycle.AppLifecycleNotifier_Provider",
        )
        for (name in holders) Class.forName(name).getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        (ir.tapsell.core.internal.log.TapsellLogger::class.java.getDeclaredField("handlers")
            .apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        for ((type, name) in listOf(
            androidx.work.impl.WorkManagerImpl::class.java to "sDelegatedInstance",
            androidx.work.impl.WorkManagerImpl::class.java to "sDefaultInstance",
            androidx.startup.AppInitializer::class.java to "sInstance",
        )) type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}
