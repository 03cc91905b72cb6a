// Stand-ins for small Tapsell mediation types missing from the copy: LogTag, ConnectionType,
// FillStatus, AdRequestStaticInfo, AdapterState, WaterfallCallback, MediationInitializationListener
// and InitializationListenerTask, the adapters' descriptors (AdapterRegistry) and the networks whose
// adapters are in the build (SupportedAdNetworks), RequestStateHolder (the requests in progress),
// AppLifecycleMonitor (the activity in front) and ContextNetworkInfo (connection and carrier).
package ir.tapsell.mediation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.telephony.TelephonyManager
import ir.tapsell.core.internal.init.ComponentDescriptor
import ir.tapsell.core.internal.log.Tag
import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.Adapter
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object LogTag {
    val T_MEDIATOR = Tag("Mediator")
    val T_WATERFALL = Tag("Waterfall")
    val T_REQUEST = Tag("Request")
    val T_ADAPTER = Tag("Adapter")
    val T_REPORT = Tag("Report")
    val T_PROXY = Tag("Proxy")
    val T_SHOW = Tag("Show")
    val T_SHOW_4 = Tag("Show")
    val T_TAPSELL = ir.tapsell.core.LogTag.T_TAPSELL
}

enum class ConnectionType { WIFI, CELLULAR, ETHERNET, NONE, UNKNOWN }

enum class FillStatus { FILLED, FAILURE }

/** What is known of a request when it is made; [response] is the id of the waterfall it ran. */
data class AdRequestStaticInfo(
    val requestId: String,
    val zoneId: String,
    val configId: String,
    val connectionType: ConnectionType,
    val response: String,
)

sealed class AdapterState {
    class AdapterFound internal constructor(internal val adapter: Adapter) : AdapterState()
    class AdapterMissing(val reason: String) : AdapterState()
    object AdTypeNotSupported : AdapterState()
    /** Enabled for the app, but its adapter is not (yet) initialized. */
    object AdNetworkEnabled : AdapterState()
    object AdNetworkDisabled : AdapterState()
}

interface WaterfallCallback {
    fun onWaterfall(waterfall: Waterfall)
}

/** Told on the main thread once the mediation has an ad network ready. */
fun interface MediationInitializationListener {
    fun onInitializationComplete()
}

internal class InitializationListenerTask(private val listener: MediationInitializationListener) : () -> Unit {
    override fun invoke() = listener.onInitializationComplete()
}

/** The ad networks' adapters that the mediation looks for; a descriptor's name is its AdNetwork.Name. */
internal object AdapterRegistry {
    val descriptors: List<ComponentDescriptor> = listOf(
        MediatorComponentDescriptor(AdNetwork.Name.Legacy.name, "ir.tapsell.mediation.adapter.legacy.LegacyAdapterInitializer", listOf("Mediator"), ""),
        MediatorComponentDescriptor(AdNetwork.Name.Tapsell.name, "ir.tapsell.mediation.billboard.BillboardInitializer", listOf("Mediator"), ""),
    )
}

internal object SupportedAdNetworks {
    /** The networks whose adapter initializer is in this build. */
    val supportedAdNetworks: List<AdNetwork.Name> by lazy {
        AdapterRegistry.descriptors.filter { it.newInitializer() != null }.map { AdNetwork.Name.valueOf(it.name) }
    }
}

/** The requests in progress, by request id: the ad ids each one still waits for. */
class RequestStateHolder {
    val pendingAdIds = ConcurrentHashMap<String, MutableSet<String>>()
}

/** The activity in front, for adapters that need one when the app gave none. */
class AppLifecycleMonitor(context: Context) : Application.ActivityLifecycleCallbacks {
    private var resumed: WeakReference<Activity>? = null
    val currentActivity: Activity? get() = resumed?.get()

    init {
        (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        resumed = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed?.get() === activity) resumed = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

/** The device's connection type and mobile carrier, sent with waterfall requests. */
class ContextNetworkInfo(private val context: Context) {
    val connectionType: ConnectionType
        get() {
            val cm = context.getSystemService(ConnectivityManager::class.java) ?: return ConnectionType.UNKNOWN
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return ConnectionType.NONE
            return when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.WIFI
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.CELLULAR
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionType.ETHERNET
                else -> ConnectionType.UNKNOWN
            }
        }

    val carrier: String?
        get() = context.getSystemService(TelephonyManager::class.java)?.networkOperatorName?.takeIf { it.isNotBlank() }
}
