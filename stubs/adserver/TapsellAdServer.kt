// Stand-in for the Tapsell ad server's SDK service (https://sdk.adsdk.example/, the apiBaseUrl
// default of ir/tapsell/core/TapsellConfig.kt; build/hosts points the name at this machine): the
// two calls that ir/tapsell/core/TapsellApi.kt fixes.
// - POST /api/v1/user/info, header app-id, body {"fp": {...}}: the user id of that app and device
//   fingerprint, made when first seen and the same afterwards.
// - GET /api/v1/sdk-config/{appId}: the SDK config of that app.
// The mediation's calls (ir.tapsell.mediation.NetworkCourier), header app-id:
// - GET /api/v1/mediation/ad-networks: the ad networks enabled for the app, with the app's keys there.
// - GET /api/v1/mediation/waterfalls: the waterfalls of the app's zones marked default.
// - POST /api/v1/mediation/zones/{zoneId}/waterfall, body a WaterfallRequest: the zone's waterfall
//   (404 for a zone the app does not have); the requests are kept (waterfallRequests).
// - POST /api/v1/mediation/reports: fill and impression reports, kept (reports).
// The older Tapsell SDK's calls (ir.tapsell.sdk stand-in), by the app's key at that network:
// - GET /api/v1/legacy/vast?zone_id=&app_key=: the zone's VAST document, with one linear ad when the
//   zone fills (its media URL is a placeholder), with none otherwise.
// - GET /api/v1/legacy/native?zone_id=&count=&kind=&app_key=: up to count of the zone's native ads.
// The billboard network's services (BillboardRoutes).
// Apps, zones and ads come from ad-server-data.json beside this class; an unknown app is refused
// (403 / 404). HTTPS on port 443 of the address build/hosts gives sdk.adsdk.example, with the JVM's
// default TLS context, whose key store (javax.net.ssl.keyStore) build/stand-in-tls.sh makes and
// surefire passes.
package adserver

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.net.ssl.SSLContext

internal val moshi: Moshi = Moshi.Builder().build()
internal val mapAdapter = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

/** A JSON answer; with no [body], the status alone. */
internal fun send(exchange: HttpExchange, code: Int, body: Any?) {
    if (body == null) return exchange.sendResponseHeaders(code, -1)
    sendBytes(exchange, "application/json", moshi.adapter(Any::class.java).toJson(body).toByteArray(), code)
}

internal fun sendBytes(exchange: HttpExchange, type: String, bytes: ByteArray, code: Int = 200) {
    exchange.responseHeaders.set("Content-Type", type)
    exchange.sendResponseHeaders(code, bytes.size.toLong())
    exchange.responseBody.write(bytes)
}

class TapsellAdServer(private val port: Int = 443) {
    private val data = loadData()
    @Suppress("UNCHECKED_CAST")
    private val apps = data["apps"] as Map<String, Map<String, Any?>>
    @Suppress("UNCHECKED_CAST")
    private val legacyApps = data["legacy"] as Map<String, Map<String, Any?>>
    private val userIds = ConcurrentHashMap<String, String>()

    /** The waterfall requests received, as (zone id, request body). */
    val waterfallRequests: MutableList<Pair<String, Map<String, Any?>>> = java.util.concurrent.CopyOnWriteArrayList()

    /** The reports received. */
    val reports: MutableList<Map<String, Any?>> = java.util.concurrent.CopyOnWriteArrayList()
    private var server: HttpsServer? = null

    /** The billboard network's services (BillboardRoutes). */
    val billboard = BillboardRoutes()

    /** The user ids given out so far, by app id and fingerprint. */
    val issuedUserIds: Collection<String> get() = userIds.values

    fun start(): TapsellAdServer {
        // The address that build/hosts gives the SDK's host: each HTTPS stand-in has its own.
        val server = HttpsServer.create(InetSocketAddress(InetAddress.getByName("sdk.adsdk.example"), port), 0)
        server.httpsConfigurator = HttpsConfigurator(SSLContext.getDefault())
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "ad-server").apply { isDaemon = true } }
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
        this.server = server
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        if (billboard.handle(exchange)) return
        val path = exchange.requestURI.path
        when {
            exchange.requestMethod == "POST" && path == "/api/v1/user/info" -> {
                val appId = exchange.requestHeaders.getFirst("app-id")
                if (appId == null || appId !in apps) return send(exchange, 403, mapOf("message" to "unknown app"))
                val body = mapAdapter.fromJson(exchange.requestBody.readBytes().decodeToString())
                val fp = body?.get("fp") as? Map<*, *> ?: return send(exchange, 400, mapOf("message" to "no fp"))
                val key = appId + "|" + fp.entries.sortedBy { it.key.toString() }.joinToString()
                send(exchange, 200, mapOf("userId" to userIds.getOrPut(key) { UUID.randomUUID().toString() }))
            }
            exchange.requestMethod == "GET" && path.startsWith("/api/v1/sdk-config/") -> {
                val config = apps[path.removePrefix("/api/v1/sdk-config/")]?.get("config")
                if (config == null) send(exchange, 404, mapOf("message" to "unknown app"))
                else send(exchange, 200, config)
            }
            path.startsWith("/api/v1/mediation/") -> mediation(exchange, path.removePrefix("/api/v1/mediation/"))
            exchange.requestMethod == "GET" && path.startsWith("/api/v1/legacy/") -> legacy(exchange, path.removePrefix("/api/v1/legacy/"))
            else -> send(exchange, 404, mapOf("message" to "not found"))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun mediation(exchange: HttpExchange, call: String) {
        val app = apps[exchange.requestHeaders.getFirst("app-id")] ?: return send(exchange, 403, mapOf("message" to "unknown app"))
        val zones = app["zones"] as? Map<String, Map<String, Any?>> ?: emptyMap()
        val zoneCall = Regex("zones/([^/]+)/waterfall").matchEntire(call)
        when {
            exchange.requestMethod == "GET" && call == "ad-networks" -> send(exchange, 200, app["adNetworks"] ?: emptyList<Any>())
            exchange.requestMethod == "GET" && call == "waterfalls" ->
                send(exchange, 200, zones.filterValues { it["default"] == true }.mapValues { waterfall(it.key, it.value) })
            exchange.requestMethod == "POST" && zoneCall != null -> {
                val zoneId = zoneCall.groupValues[1]
                waterfallRequests += zoneId to (mapAdapter.fromJson(exchange.requestBody.readBytes().decodeToString()) ?: emptyMap())
                val zone = zones[zoneId] ?: return send(exchange, 404, mapOf("message" to "unknown zone"))
                send(exchange, 200, waterfall(zoneId, zone))
            }
            exchange.requestMethod == "POST" && call == "reports" -> {
                val body = moshi.adapter(Any::class.java).fromJson(exchange.requestBody.readBytes().decodeToString()) as? List<Map<String, Any?>>
                    ?: return send(exchange, 400, mapOf("message" to "no reports"))
                reports += body
                send(exchange, 200, emptyMap<String, Any>())
            }
            else -> send(exchange, 404, mapOf("message" to "not found"))
        }
    }

    /** A zone's waterfall as the mediation reads it: its ad type, an id and the networks in order. */
    private fun waterfall(zoneId: String, zone: Map<String, Any?>) =
        mapOf("adType" to zone["adType"], "waterfallId" to "$zoneId-${zone["waterfall"].hashCode().toUInt()}", "waterfall" to zone["waterfall"])

    @Suppress("UNCHECKED_CAST")
    private fun legacy(exchange: HttpExchange, call: String) {
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val app = legacyApps[query["app_key"]] ?: return send(exchange, 403, mapOf("message" to "unknown app key"))
        val zone = (app["zones"] as? Map<String, Map<String, Any?>>)?.get(query["zone_id"])
            ?: return send(exchange, 404, mapOf("message" to "unknown zone"))
        when (call) {
            "vast" -> {
                val ad = zone["vast"] as? Map<String, Any?>
                val inline = ad?.let {
                    "<Ad id=\"${it["id"]}\"><InLine><AdSystem>ad server stand-in</AdSystem><AdTitle>${it["title"]}</AdTitle>" +
                        "<Creatives><Creative><Linear><Duration>${it["duration"]}</Duration><MediaFiles>" +
                        "<MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"640\" height=\"360\"><![CDATA[${it["mediaFile"]}]]></MediaFile>" +
                        "</MediaFiles></Linear></Creative></Creatives></InLine></Ad>"
                }.orEmpty()
                sendBytes(exchange, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><VAST version=\"3.0\">$inline</VAST>".toByteArray())
            }
            "native" -> {
                val ads = (zone["native"] as? List<Map<String, Any?>>).orEmpty().filter { (it["kind"] ?: "banner") == query["kind"] }
                send(exchange, 200, ads.take(query["count"]?.toIntOrNull() ?: 1))
            }
            else -> send(exchange, 404, mapOf("message" to "not found"))
        }
    }

    private fun loadData(): Map<String, Any?> {
        val text = TapsellAdServer::class.java.getResourceAsStream("ad-server-data.json")!!.use { it.readBytes().decodeToString() }
        return mapAdapter.fromJson(text)!!
    }
}
