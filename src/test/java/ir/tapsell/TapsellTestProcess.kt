/*
 * Simulates the app's process lifecycle inside a single JVM for the SDK tests. startAdServer and
 * stopAdServer bracket each test, and both call endProcess so no SDK state carries over. Between
 * them, startApp boots the SDK the way Android does, by creating the manifest's content providers.
 * endProcess uses reflection to null the instances held by the SDK's and WorkManager's static
 * holders, and empties the SDK logger's handler list. AdScreen gives tests a resumed activity
 * holding the two containers the app's AdManagers takes. The required order is startAdServer,
 * startApp, the test, then stopAdServer.
 */
package ir.tapsell

import adserver.TapsellAdServer
import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.test.core.app.ApplicationProvider
import com.welrevex.adabazi.platformAsAndroid
import com.welrevex.adabazi.utils.AdManagers
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.lang.reflect.Modifier

/** The app's process with the Tapsell SDK (core and mediation), as the SDK's tests start and end it. */
object TapsellTestProcess {
    /**
     * This is a getter, so each call reads the current application context.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /** A process begun anew (Retrofit on the main looper), with the ad server stand-in started. */
    fun startAdServer(): TapsellAdServer {
        platformAsAndroid()
        // Clears anything an earlier test left in the static holders before the new server is
        // created.
        endProcess()
        return TapsellAdServer().start()
    }

    /** The ad server stand-in stopped, and the process ended. */
    fun stopAdServer(server: TapsellAdServer) {
        server.stop()
        // Static state is cleared after each test as well as before the next one.
        endProcess()
    }

    /** A plain activity holding an Adivery card and a Tapsell banner container, as the app's ad screens do. */
    class AdScreen {
        /**
         * setup() runs create, start and resume, so the activity is resumed before any ad is shown
         * in it.
         */
        val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adivery = CardView(activity)
        val banner = BannerContainer(activity)
        init {
            // Both containers are given a parent in the content view, so they are attached and
            // laid out like the app's screens.
            activity.setContentView(LinearLayout(activity).apply { addView(adivery); addView(banner) })
        }
        /**
         * Builds a new AdManagers on every call, over this screen's activity and views.
         */
        fun ads() = AdManagers(activity, adivery, banner)
    }

    /** Online, the app's process starts: the manifest's content providers, highest initOrder first. */
    fun startApp() {
        // Both the shadow process name and ApplicationInfo.processName are set to the package
        // name, so code reading either one sees the main process.
        ShadowApplication.setProcessName(context.packageName)
        context.applicationInfo.processName = context.packageName
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // The active network reports internet and validated capabilities, so connectivity checks
        // see the device online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // GET_PROVIDERS lists the manifest's providers. Sorting by descending initOrder follows
        // Android's rule that higher initOrder is created first. setupContentProvider creates each
        // provider with its manifest authority and runs its onCreate.
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers
            .sortedByDescending { it.initOrder }
            .forEach {
                // Each name comes from a manifest provider entry, so the unchecked cast is to a
                // ContentProvider subclass.
                @Suppress("UNCHECKED_CAST")
                Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
            }
    }

    /** The JVM outlives the app's process: the SDK's and WorkManager's process-wide instances are dropped. */
    fun endProcess() {
        // Holder and provider classes whose kept instance is set to null. Each name must exist, or
        // Class.forName throws and fails the test.
        val core = listOf(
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
            "ir.tapsell.mediation.CoreComponentHolder", "ir.tapsell.mediation.AdRequestHandlerProvider",
            "ir.tapsell.mediation.ReportSenderProvider", "ir.tapsell.mediation.MediatorProvider",
            "ir.tapsell.mediation.time.DeviceTimeProvider_Provider",
        )
        // This is the instance field declared on SingletonHolder. Objects extending
        // SingletonHolder keep their value in this inherited field on the object itself, which is
        // reached through INSTANCE.
        val singleton = Class.forName("ir.tapsell.mediation.SingletonHolder").getDeclaredField("instance").apply { isAccessible = true }
        // A SingletonHolder object keeps its instance in itself, not in a static field: dropped there (true).
        fun dropSingleton(type: Class<*>) = singleton.declaringClass.isAssignableFrom(type)
            .also { if (it) singleton.set(type.getDeclaredField("INSTANCE").get(null), null) }
        // A SingletonHolder subclass is cleared through its object. Every other class must declare
        // its own static instance field, or getDeclaredField throws.
        for (name in core) Class.forName(name).let {
            if (!dropSingleton(it)) it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        // Every one of these is a SingletonHolder object, so its inherited instance is nulled
        // directly, with no type check.
        for (name in listOf(
            "LifecycleStatesHolder", "AdNetworkSelectorHolder", "AppLifecycleMonitorHolder", "ContextNetworkInfoHolder",
            "RequestStateHolderHolder", "NetworkCourierProvider", "MediatorContextHolder", "ReportManagerHolder",
            "UserConsentStorageHolder", "GdprConsentManagerHolder",
        )) singleton.set(Class.forName("ir.tapsell.mediation.$name").getDeclaredField("INSTANCE").get(null), null)
        // The billboard network's holders and providers: each instance they keep is dropped.
        for (name in listOf(
            "CoreComponentHolder", "AdStateNotifierHolder", "OnboardAdsHolderWrapperModuleHolder", "ConfigSourceHolder", "PageAdFactoryProvider",
            "AdStateTrackerHolder", "AdLoadRepositoryProvider", "AdLoadingComponentsProvider", "BillboardRepositoryHolder",
            "DependencyFactory", "AdShowCourierProvider", "DelayedTaskSchedulerHolder", "AdDisplayManagerHolder", "AdElementRegistryHolder",
            "AdLayoutHolderCache", "AdRegistryHolder", "AdRelayRegistryHolder", "AdRequestCoordinatorHolder", "AdShowCoordinatorHolder",
            "AdStateRelayHubHolder", "AdStateRepositorySingleton", "BillboardBannerAdapterHolder", "ElementFactoryHolder",
            "ElementStateStoreHolder", "LayoutDrawHelperHolder", "NativeAdCourierHolder", "OnboardAdManagerHolder", "StateNotifierHolder",
            "ImageLoaderModuleHolder", "ApiKeyHolder", "AdEventManagerProvider", "AdRequestLoaderProvider", "BillboardControllerProvider",
            "BillboardConfigUpdaterProvider", "CallbackReportQueueProvider", "CallbackReporterProvider", "ElementLifecycleTimerProvider", "ImageLoaderProvider",
            "NativeAdShowCourierProvider",
        )) Class.forName("ir.tapsell.mediation.billboard.$name").also { dropSingleton(it) }.declaredFields
            .filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) && !it.type.isPrimitive }
            .forEach { it.isAccessible = true; it.set(null, null) }
        (ir.tapsell.core.internal.log.TapsellLogger::class.java.getDeclaredField("handlers")
            .apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        // WorkManager's two static instances and AppInitializer's instance are nulled as well, so
        // the next startApp initialises them again.
        for ((type, name) in listOf(
            androidx.work.impl.WorkManagerImpl::class.java to "sDelegatedInstance",
            androidx.work.impl.WorkManagerImpl::class.java to "sDefaultInstance",
            androidx.startup.AppInitializer::class.java to "sInstance",
        )) type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}
