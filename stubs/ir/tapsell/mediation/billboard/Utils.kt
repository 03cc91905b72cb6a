// Stand-ins for small Tapsell SDK billboard helpers missing from the copy: dp conversion
// (DimensionUtils, DpConverter, SizeConverter), packed drawable sizes (SizeUtils), drawables named
// by the ad (ResourceDrawables), link opening (ExternalLinkOpener), view ids per element tag
// (TagIdRegistry), back-press handlers per ad (BackPressListeners), the app id sent to the ad
// server (AppConfig, ApiKeyHolder), and the extension functions the copy calls (add, putByAdId,
// clearImage, applyPlaceholder, escapeJsonForScript, resetPlayerView, awaitResponse).
package ir.tapsell.mediation.billboard

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import okhttp3.Call
import okhttp3.ResponseBody
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt

object DimensionUtils {
    fun toPx(dp: Int): Int = dpToPx(dp)
    fun strokeWidth(): Float = fourDp()
    fun defaultStrokeWidth(): Float = fourDp()
}

object DpConverter {
    fun toPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}

object SizeConverter {
    /** A size in dp, as the ad gives it, in pixels. */
    fun toInt(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}

/** A width and a height packed in one Long; AUTO means "the drawable's own size". */
object SizeUtils {
    const val AUTO: Long = -1L
    fun pack(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
    fun packSize(width: Int, height: Int): Long = pack(width, height)
    fun sizeOf(width: Int, height: Int): Long = pack(width, height)
    fun width(size: Long): Int = (size shr 32).toInt()
    fun height(size: Long): Int = size.toInt()
    fun widthOf(size: Long): Int = width(size)
    fun heightOf(size: Long): Int = height(size)
}

/** Drawables the ad names: the app's drawable resource of that name, else a transparent one. */
object ResourceDrawables {
    fun drawable(context: Context, name: String): Drawable {
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        return (if (id != 0) ContextCompat.getDrawable(context, id) else null) ?: ColorDrawable(0).also {
            Tlog.error(BillboardLogTags.TAG, "No drawable was found with the provided name", "Name" to name)
        }
    }

    fun getDrawable(context: Context, name: String): Drawable = drawable(context, name)
}

object ExternalLinkOpener {
    fun open(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Tlog.error(BillboardLogTags.TAG, LogTag.T_SHOW, "No app can open the ad's link", "Url" to url)
        }
    }
}

/** One view id per element tag, the same for the same tag. */
object TagIdRegistry {
    private val ids = ConcurrentHashMap<String, Int>()
    fun idOf(tag: String): Int = ids.getOrPut(tag) { View.generateViewId() }
}

/** A back press in a full-screen ad runs the handler kept under the ad's id (FullScreenAdActivity). */
object BackPressListeners {
    fun add(handlers: MutableMap<String, Any>, adId: String, handler: () -> Unit) {
        handlers[adId] = handler
    }
}

object ApiKeyHolder {
    /** The billboard network's key, given by the mediation's ad network config. */
    var key: String? = null
}

object AppConfig {
    val applicationId: String get() = ApiKeyHolder.key ?: ir.tapsell.core.internal.TapsellInternals.mediationApplicationId
}

fun <T> MutableMap<String, MutableList<T>>.add(key: String, value: T) {
    getOrPut(key) { mutableListOf() }.add(value)
}

fun <T> MutableMap<String, T>.putByAdId(adId: String, value: T) {
    put(adId, value)
}

/** Takes the placeholder off an image once it is loaded, or failed. */
fun View.clearImage() = removePlaceholder()

fun ImageView.applyPlaceholder(placeholder: Placeholder) = setPlaceholder(placeholder)

fun applyPlaceholder(view: View, placeholder: Placeholder) = view.setPlaceholder(placeholder)

/** A string as a quoted JavaScript string literal. */
fun String.escapeJsonForScript(): String = buildString {
    append('\'')
    for (c in this@escapeJsonForScript) when (c) {
        '\\' -> append("\\\\")
        '\'' -> append("\\'")
        '\n' -> append("\\n")
        '\r' -> append("\\r")
        '\u2028' -> append("\\u2028")
        '\u2029' -> append("\\u2029")
        else -> append(c)
    }
    append('\'')
}

/** A player view given back to its placeholder state: no player, shutter shown. */
fun resetPlayerView(playerView: BillboardPlayerView) {
    playerView.setPlayer(null)
}

suspend fun Call.awaitResponse(): Result<ResponseBody> = awaitResponseBody()
