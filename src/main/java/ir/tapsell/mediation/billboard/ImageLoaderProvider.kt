/*
 * Lazily picks one process-wide image loader and then returns the same instance on every later
 * call.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.LogTag
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.utils.common.di.Provider
import ir.tapsell.mediation.billboard.imageloader.BasicImageLoader

object ImageLoaderProvider : Provider<ImageLoader2> {

	lateinit var instance: ImageLoader2

	override fun provide(): ImageLoader2 {
		// Runs only while instance is unset; later calls skip straight to the return.
		if (!::instance.isInitialized) {
			// fails when the image loader component has not been set up yet
			ImageLoaderComponentHolder.instance
			val factory = ImageLoaderFactory(
				CoreComponentHolder.coreComponent.context(),
				CoreComponentHolder.coreComponent.okhttpClient()
			)
			// Tries Coil, then Glide. BasicImageLoader is built outside runCatching, so an
			// exception there propagates to the caller.
			val imageLoader = factory.create("Coil", CoilLoaderFactoryAction(factory))
				?: factory.create("Glide", GlideLoaderFactoryAction)
				?: BasicImageLoader(factory.okHttpClient).also {
					Tlog.debug(LogTag.T_UTILS, "Start using Basic image loader as fallback")
				}
			instance = imageLoader
		}
		return instance
	}
}
