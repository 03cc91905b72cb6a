/*
 * Stores Billboard settings under the "billboard-config" name and exposes the event and serve API
 * base URLs, each with a built-in default when no value is stored.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.BaseConfig
import ir.tapsell.core.internal.TapsellStorage
import ir.tapsell.core.moshi.TapsellMoshi

class BillboardConfig(
    storage: TapsellStorage,
    moshi: TapsellMoshi
) : BaseConfig("billboard-config", storage, moshi)

val BillboardConfig.eventApiBaseUrl: String
    get() = getString("eventApiBaseUrl", "https://event.adnetwork.example/")

val BillboardConfig.serveApiBaseUrl: String
    get() = getString("serveApiBaseUrl", "https://serve.adnetwork.example/")
