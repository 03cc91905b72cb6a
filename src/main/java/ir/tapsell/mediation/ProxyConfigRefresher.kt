/*
 * Rereads the proxy settings from config and stores them on the given selector, so later select
 * calls use the new proxy list, built proxies and proxied hosts.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.proxy.ProxyData

internal class ProxyConfigRefresher(
    private val selector: TapsellProxySelector
) : () -> Unit {

    override fun invoke() {
        val tapsellConfig = selector.tapsellConfig

        selector.proxyDataList = tapsellConfig.getObjectList(
            "proxyList",
            ProxyData::class.java,
            listOf(ProxyData("relay.mediation.example", 43129))
        )

        selector.proxies = selector.buildProxies()

        selector.proxiedHosts = selector.loadProxiedHosts()
    }
}
