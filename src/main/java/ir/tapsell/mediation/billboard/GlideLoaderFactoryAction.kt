/*
 * Stateless loader-creation block that returns a new GlideImageLoader on each call.
 */
package ir.tapsell.mediation.billboard

object GlideLoaderFactoryAction : () -> ImageLoader2 {
	override fun invoke(): ImageLoader2 {
		return GlideImageLoader()
	}
}
