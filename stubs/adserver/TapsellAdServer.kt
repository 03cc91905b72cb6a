// Stand-in for the Tapsell ad server's SDK service (https://sdk.adsdk.example/, the apiBaseUrl
// default of ir/tapsell/core/TapsellConfig.kt; build/hosts points the name at this machine): the
// two calls that ir/tapsell/core/TapsellApi.kt fixes.
// - POST /api/v1/user/info, header app-id, body {"fp": {...}}: the user id of that app and device
//   fingerprint, made when first seen and the same afterwards.
// - GET /api/v1/sdk-config/{appId}: the SDK config of that app.
// - The billboard network's services (BillboardRoutes).
// Apps and their configs come from ad-server-data.json beside this class; an unknown app is refused
// (403 / 404). HTTPS on port 443 with the JVM's default TLS context, whose key store
// (javax.net.ssl.keyStore) build/stand-in-tls.sh makes and surefire passes.
package adserver

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.net.ssl.SSLContext

class TapsellAdServer(private val port: Int = 443) {
    private val moshi = Moshi.Builder().build()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )
    private val apps: Map<String, Map<String, Any?>> = loadApps()
    private val userIds = ConcurrentHashMap<String, String>()
    private var server: HttpsServer? = null

    /** The billboard network's services (BillboardRoutes). */
    val billboard = BillboardRoutes()

    /** The user ids given out so far, by app id and fingerprint. */
    val issuedUserIds: Collection<String> get() = userIds.values

    fun start(): TapsellAdServer {
        val server = HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0)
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
            else -> send(exchange, 404, mapOf("message" to "not found"))
        }
    }

    private fun send(exchange: HttpExchange, code: Int, body: Any) {
        val bytes = moshi.adapter(Any::class.java).toJson(body).toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadApps(): Map<String, Map<String, Any?>> {
        val text = TapsellAdServer::class.java.getResourceAsStream("ad-server-data.json")!!.use { it.readBytes().decodeToString() }
        return mapAdapter.fromJson(text)!!["apps"] as Map<String, Map<String, Any?>>
    }
}
