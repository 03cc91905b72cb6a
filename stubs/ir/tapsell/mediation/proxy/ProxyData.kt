// Stand-in for the Tapsell mediation's ir.tapsell.mediation.proxy.ProxyData (missing from the copy).
package ir.tapsell.mediation.proxy

data class ProxyData(val host: String, val port: Int)
