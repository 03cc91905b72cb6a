// Stand-in for the Tapsell mediation's ir.tapsell.mediation.adnetwork.config.AdNetworkConfig (missing
// from the copy): an ad network enabled for the app by the server, with the app's key at that network.
package ir.tapsell.mediation.adnetwork.config

import ir.tapsell.mediation.adnetwork.AdNetwork

data class AdNetworkConfig(val name: AdNetwork.Name, val key: String)
