// Stand-in for the Tapsell ad server's billboard services (ir/tapsell/mediation/billboard: its
// NetworkCourier's serve and config calls on serve.adnetwork.example, ReportApi on
// event.adnetwork.example; build/hosts points both at this machine), answered by TapsellAdServer:
// - POST /api/v1/ad/serve, body {request: {type, zoneId, size?}, appId, deviceInfo}: an ad for the
//   zone, of pages and elements, made from billboard-data.json beside this class: the zone's ad of
//   the asked format (and, for a banner, the asked size) with a new ad id. 204 when the zone has none
//   (or when serving is turned off).
//   POST /api/v1/ad/serve/{count}: a list of up to count such ads.
// - GET /api/v1/billboard-config/{appId}: the billboard config.
// - POST /api/v1/ad/events/gzip (a gzip JSON list): the ad events, kept in the order received (events).
// - POST /api/v1/callback/report/gzip (the callback reports) and GET /callback/... (an ad's callback
//   URL): answered 200.
// - GET /media/<name>.png: a picture of one colour (from the name); /media/<name>.wav: three seconds
//   of sound (a tone), as media of image and video elements.
package adserver

import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.sin

class BillboardRoutes {
    private val listAdapter = moshi.adapter<List<Map<String, Any?>>>(
        Types.newParameterizedType(List::class.java, Map::class.java)
    )
    private val data: Map<String, Any?> = BillboardRoutes::class.java.getResourceAsStream("billboard-data.json")!!
        .use { mapAdapter.fromJson(it.readBytes().decodeToString())!! }

    /** Whether the network has ads to serve; without, every serve answers 204 (no ad). */
    @Volatile
    var serving = true

    /** Each ad served: its request and the ad. */
    val servedAds = CopyOnWriteArrayList<Map<String, Any?>>()
    val events = CopyOnWriteArrayList<Map<String, Any?>>()

    /** Answers the exchange if it is a billboard call. */
    fun handle(exchange: HttpExchange): Boolean {
        val path = exchange.requestURI.path
        val post = exchange.requestMethod == "POST"
        when {
            post && path == "/api/v1/ad/serve" -> {
                val ad = serve(mapAdapter.fromJson(body(exchange))!!)
                if (ad == null) send(exchange, 204, null) else send(exchange, 200, ad)
            }
            post && path.startsWith("/api/v1/ad/serve/") -> {
                val request = mapAdapter.fromJson(body(exchange))!!
                val count = path.removePrefix("/api/v1/ad/serve/").toInt()
                send(exchange, 200, (1..count).mapNotNull { serve(request) })
            }
            path.startsWith("/api/v1/billboard-config/") -> send(exchange, 200, data["config"])
            post && path == "/api/v1/ad/events/gzip" -> {
                events += listAdapter.fromJson(body(exchange))!!
                send(exchange, 200, emptyMap<String, Any>())
            }
            post && path == "/api/v1/callback/report/gzip" || path.startsWith("/callback/") -> send(exchange, 200, emptyMap<String, Any>())
            path.startsWith("/media/") && path.endsWith(".png") -> sendBytes(exchange, "image/png", picture(path))
            path.startsWith("/media/") && path.endsWith(".wav") -> sendBytes(exchange, "audio/wav", tone())
            else -> return false
        }
        return true
    }

    @Suppress("UNCHECKED_CAST")
    private fun serve(body: Map<String, Any?>): Map<String, Any?>? {
        if (!serving) return null
        val request = body["request"] as Map<String, Any?>
        val zone = (data["zones"] as Map<String, Map<String, Any?>>)[request["zoneId"]] ?: return null
        if (zone["format"] != request["type"]) return null
        val ad = (zone["ads"] as List<Map<String, Any?>>).firstOrNull { it["size"] == null || it["size"] == request["size"] }
            ?: return null
        val served = ad - "size" + ("adId" to UUID.randomUUID().toString())
        servedAds += mapOf("request" to request, "ad" to served)
        return served
    }

    private fun body(exchange: HttpExchange): String {
        val input = exchange.requestBody
        val gzip = exchange.requestHeaders.getFirst("Content-Encoding") == "gzip"
        return (if (gzip) GZIPInputStream(input) else input).use { it.readBytes().decodeToString() }
    }

    /** 64 x 64 of one colour, taken from the name. */
    private fun picture(path: String): ByteArray {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val rgb = path.hashCode() and 0xffffff
        for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** Three seconds of a 440 Hz tone: 16-bit mono PCM at 8 kHz, in a WAV file. */
    private fun tone(): ByteArray {
        val rate = 8000
        val count = rate * 3
        val samples = ByteBuffer.allocate(count * 2).order(ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until count) samples.putShort((sin(2 * PI * 440 * i / rate) * 8000).toInt().toShort())
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + count * 2).put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(count * 2)
        return header.array() + samples.array()
    }
}
