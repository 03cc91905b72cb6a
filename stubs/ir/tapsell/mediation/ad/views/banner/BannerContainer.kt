// Stand-in for the Tapsell mediation's ir.tapsell.mediation.ad.views.banner.BannerContainer (missing
// from the copy): the view a banner ad is shown in, as the app's layouts declare it.
package ir.tapsell.mediation.ad.views.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BannerContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
