/*
 * Chooses proxies for outgoing connections from config. When proxying is enabled and a URI's host
 * equals a proxied host or is its subdomain, select returns HTTP proxies built from the configured
 * proxy list; otherwise it defers to defaultProxySelector or returns no proxy. Failed connections
 * are logged and counted per proxy list, and non-proxied hosts outside .ir are recorded. The list
 * fields are set in init and can be replaced later by ProxyConfigRefresher.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.CoreConfig
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.utils.common.millis
import ir.tapsell.mediation.proxy.ProxyData
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

internal class TapsellProxySelector(val tapsellConfig: CoreConfig) : ProxySelector() {

    /**
     * Fallback used whenever no configured proxy applies; while it is null, a direct connection
     * through noProxyList is returned.
     */
    var defaultProxySelector: ProxySelector? = null

    var proxyDataList: List<ProxyData>

    var proxies: List<Proxy>

    val noProxyList = listOf(Proxy.NO_PROXY)

    /**
     * Collects hosts that took the non-proxied path and do not end in .ir; as a set, it keeps each
     * host once.
     */
    val unproxiedHosts: MutableSet<String> = mutableSetOf()

    /**
     * Keyed by the whole proxy list in use at failure time, so each distinct list gets its own
     * count.
     */
    val failureCounts: MutableMap<List<ProxyData>, Int> = mutableMapOf()

    var proxiedHosts: List<String>

    init {
        proxies = buildProxies()
        proxyDataList = loadProxyDataList()
        proxiedHosts = loadProxiedHosts()
    }

    /**
     * The warning is aggregated under proxy_failure with a 1000 ms window, and the block builds a
     * summary holding the proxy list and the Url of every grouped entry.
     */
    override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {
        Tlog.warn.message("Failure in proxy connection.")
            .withTags(LogTag.T_MEDIATOR, LogTag.T_PROXY)
            .withData("Url", uri?.host)
            .doNotReportToSentry()
            .aggregate("proxy_failure", millis(1000L)) {
                message("Failure in proxy connection.")
                withData("Proxy", proxyDataList)
                withData("Urls", logs.mapNotNull { it.logData["Url"] })
            }
            .log()
        failureCounts[proxyDataList] = (failureCounts[proxyDataList] ?: 0) + 1
    }

    override fun select(uri: URI?): List<Proxy> {
        requireNotNull(uri) { "Null value was received for uri in proxy selector" }
        // Proxying is off unless config sets proxyEnabled, so by default every URI takes the
        // fallback path below.
        if (tapsellConfig.getBoolean("proxyEnabled", false)) {
            val host = uri.host
            // A host is proxied when it equals a listed host or is one of its subdomains
            val matchingHost = proxiedHosts.firstOrNull { proxiedHost ->
                host == proxiedHost || host.endsWith(".$proxiedHost")
            }
            // For example cdn.vungle.com matches vungle.com, but notvungle.com does not.
            if (matchingHost != null) {
                // An empty proxy list sends matching hosts to the default selector instead of
                // returning no proxies.
                return if (proxies.isEmpty()) {
                    defaultProxySelector?.select(uri) ?: noProxyList
                } else {
                    proxies
                }
            }
        }

        if (!uri.host.endsWith(".ir")) {
            Tlog.warn.message("Uri received but not proxied.")
                .withTags(LogTag.T_MEDIATOR, LogTag.T_PROXY)
                .withData("Host", uri.host)
                .doNotReportToSentry()
                .log()
            unproxiedHosts.add(uri.host)
        }

        return defaultProxySelector?.select(uri) ?: noProxyList
    }

    fun loadProxyDataList(): List<ProxyData> {
        return tapsellConfig.getObjectList(
            "proxyList",
            ProxyData::class.java,
            listOf(ProxyData("relay.mediation.example", 43129))
        )
    }

    /**
     * Returns the configured proxiedHosts list, with these domains as its default.
     */
    fun loadProxiedHosts(): List<String> {
        return tapsellConfig.getStringList(
            "proxiedHosts",
            listOf(
                "applvn.com",
                "chartboost.com",
                "applovin.com",
                "adtilt.com",
                "unityads.com",
                "unity3d.com",
                "unity3dusercontent.com",
                "wortise.com",
                "mobvista.com",
                "rayjump.com",
                "outbrainimg.com",
                "zemanta.com",
                "jampp.com",
                "innovid.com",
                "mintegral.net",
                "mintegral.com",
                "pubnative.net",
                "facebook.com",
                "vungle.com",
                "supersonicads.com",
                "ssacdn.com",
                "ironsrc.mobi",
                "ironsource.mobi",
                "code.jquery.com"
            )
        )
    }

    /**
     * Reads proxyList from config itself rather than using proxyDataList, and wraps each entry as
     * an HTTP proxy, keeping the list order.
     */
    fun buildProxies(): ArrayList<Proxy> {
        val proxyList = tapsellConfig.getObjectList(
            "proxyList",
            ProxyData::class.java,
            listOf(ProxyData("relay.mediation.example", 43129))
        )
        val result = ArrayList<Proxy>(proxyList.size)
        proxyList.forEach {
            result.add(
                Proxy(Proxy.Type.HTTP, InetSocketAddress(it.host, it.port))
            )
        }
        return result
    }
}
