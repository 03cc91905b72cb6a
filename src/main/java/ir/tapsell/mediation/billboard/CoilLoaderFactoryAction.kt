/*
 * Loader-creation block that builds a CoilImageLoader from the factory's context.
 */
package ir.tapsell.mediation.billboard

class CoilLoaderFactoryAction(private val factory: ImageLoaderFactory) : () -> ImageLoader2 {
	override fun invoke(): ImageLoader2 = CoilImageLoader(factory.context)
}
