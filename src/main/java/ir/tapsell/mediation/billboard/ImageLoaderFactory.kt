/*
 * Carries the context and HTTP client that loader blocks need, and tries one named loader block at
 * a time.
 */
package ir.tapsell.mediation.billboard

import android.content.Context
import ir.tapsell.core.LogTag
import ir.tapsell.core.internal.log.Tlog
import okhttp3.OkHttpClient

class ImageLoaderFactory(
	val context: Context,
	val okHttpClient: OkHttpClient
) {

	internal fun create(name: String, block: () -> ImageLoader2): ImageLoader2? {
		// Any exception from block becomes null, so callers can chain fallbacks with ?:, and each
		// outcome is logged with the loader's name.
		return runCatching(block)
			.onSuccess { imageLoader ->
				Tlog.debug(LogTag.T_UTILS, "Start using $name for image loader")
			}
			.onFailure {
				Tlog.debug(LogTag.T_UTILS, "Failed to initialize $name image loader")
			}
			.getOrNull()
	}
}
