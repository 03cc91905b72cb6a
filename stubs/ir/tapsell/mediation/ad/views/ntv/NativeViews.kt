// Stand-in for the Tapsell mediation's native ad views, ir.tapsell.mediation.ad.views.ntv.
// {NativeAdViewContainer, NativeAdView (+ Builder), NativeAdTemplateInflater} (missing from the
// copy): the container a native ad is shown in, and the app's views that take its parts.
package ir.tapsell.mediation.ad.views.ntv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class NativeAdViewContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class NativeAdView private constructor(
    val container: NativeAdViewContainer,
    val logoView: ImageView?,
    val titleView: TextView?,
    val sponsoredView: TextView?,
    val descriptionView: TextView?,
    val ctaButtonView: TextView?,
    val mediaView: FrameLayout?,
) {
    class Builder(private val container: NativeAdViewContainer) {
        private var logo: ImageView? = null
        private var title: TextView? = null
        private var sponsored: TextView? = null
        private var description: TextView? = null
        private var ctaButton: TextView? = null
        private var media: FrameLayout? = null

        fun withLogo(view: ImageView?) = apply { logo = view }
        fun withTitle(view: TextView?) = apply { title = view }
        fun withSponsored(view: TextView?) = apply { sponsored = view }
        fun withDescription(view: TextView?) = apply { description = view }
        fun withCtaButton(view: TextView?) = apply { ctaButton = view }
        fun withMedia(view: FrameLayout?) = apply { media = view }

        fun build() = NativeAdView(container, logo, title, sponsored, description, ctaButton, media)
    }

    internal val views: List<View> get() = listOfNotNull(logoView, titleView, sponsoredView, descriptionView, ctaButtonView, mediaView)
}

/** Inflates the SDK's native ad template (layout native_ad_template) with [context]. */
class NativeAdTemplateInflater(val context: Context)
