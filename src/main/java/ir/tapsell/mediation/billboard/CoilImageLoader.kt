/*
 * Loads remote images into image views through one Coil loader made per instance. On Android P and
 * later it decodes animated images with the platform decoder, and on older versions with the GIF
 * decoder. load queues a request aimed at the view, then reports the outcome to the optional
 * callbacks when the request's job finishes. preload does nothing.
 */
package ir.tapsell.mediation.billboard

import android.content.Context
import android.os.Build
import android.widget.ImageView
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ErrorResult
import coil.request.ImageRequest
import java.util.concurrent.CancellationException

class CoilImageLoader(context: Context) : ImageLoader2 {

  private val imageLoader: ImageLoader = ImageLoader.Builder(context)
    .components(
      ComponentRegistry.Builder()
        .apply {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            add(ImageDecoderDecoder.Factory())
          } else {
            add(GifDecoder.Factory())
          }
        }
        .build()
    )
    .build()

  override fun preload(url: String) {
    // Nothing to preload.
  }

  override fun load(
    imageView: ImageView,
    url: String,
    onSuccess: ClearImageAction?,
    onError: ImageErrorHandler?,
  ) {
    val disposable = imageLoader.enqueue(
      ImageRequest.Builder(imageView.context)
        .data(url)
        .target(imageView)
        .build()
    )
    disposable.job.invokeOnCompletion { throwable ->
      if (throwable == null) {
        // getCompleted runs only when the handler got no throwable, so the job finished normally
        // and holds a result.
        val result = disposable.job.getCompleted()
        // Coil reports a failed load as an ErrorResult value rather than by throwing, so the
        // result's type picks the callback.
        if (result is ErrorResult) onError?.invoke(result.throwable) else onSuccess?.invoke()
      } else if (throwable !is CancellationException) {
        // A cancelled request also arrives here; Coil starts it again once its view is attached.
        onError?.invoke(throwable)
      }
    }
  }
}
