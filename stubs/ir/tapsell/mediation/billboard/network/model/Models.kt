// Stand-ins for the Tapsell SDK's ir.tapsell.mediation.billboard.network.model.{ElementModel,
// AdResponseModel, AdRequestModel} (missing from the copy): the ad server's serve request and its
// answer, an ad of pages and their elements. ElementModel.Video and .Progress are read by the
// present ElementModel_*JsonAdapter classes (their fields and order follow those adapters); the
// element kinds are told apart by a "type" key (BillboardMoshiAdapters).
package ir.tapsell.mediation.billboard.network.model

import com.squareup.moshi.JsonClass
import ir.tapsell.core.network.model.DeviceInfoModel
import ir.tapsell.mediation.billboard.ContentScale
import ir.tapsell.mediation.billboard.EllipsizeMode
import ir.tapsell.mediation.billboard.HorizontalAlignment
import ir.tapsell.mediation.billboard.ad.Color
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.size.MediaSize
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.ad.load.AdRequest

sealed class ElementModel {
    abstract val tag: String
    abstract val appearAnimations: List<Animation>
    val animations: List<Animation> get() = appearAnimations

    data class Image(
        override val tag: String, val size: Size, val position: Position, val visibility: Visibility = Visibility(),
        val appearTime: TriggerTime, val hideTime: TriggerTime? = null, val mandatory: Boolean = false,
        val onClick: OnClick, override val appearAnimations: List<Animation> = emptyList(),
        val imageUrl: String, val contentScale: ContentScale? = null, val shape: Shape? = null,
        val placeholder: Placeholder? = null
    ) : ElementModel()

    data class Button(
        override val tag: String, val size: Size, val position: Position, val visibility: Visibility = Visibility(),
        val appearTime: TriggerTime, val hideTime: TriggerTime? = null, val mandatory: Boolean = false,
        val onClick: OnClick, override val appearAnimations: List<Animation> = emptyList(),
        val text: String, val textColor: Color.Jsonized? = null, val backgroundColor: Color.Jsonized? = null,
        val fontName: String = "vazir_regular", val textSize: DimensionSize? = null,
        val textAlignment: HorizontalAlignment = HorizontalAlignment.CENTER, val maxLines: Int? = null,
        val compact: Boolean = false, val bold: Boolean? = null, val ellipsize: EllipsizeMode? = null,
        val shape: Shape? = null
    ) : ElementModel()

    @JsonClass(generateAdapter = true)
    data class Video(
        override val tag: String, val position: Position, val visibility: Visibility, val appearTime: TriggerTime,
        val hideTime: TriggerTime?, val mandatory: Boolean, val onClick: OnClick,
        override val appearAnimations: List<Animation> = emptyList(), val size: MediaSize,
        val shutterBackgroundColor: Color.Jsonized?, val keepShutterOnVideoRender: Boolean = false,
        val keepContentOnPlayerReset: Boolean = false, val url: String, val placeholder: Placeholder? = null
    ) : ElementModel()

    data class Icon(
        override val tag: String, val size: Size, val position: Position, val visibility: Visibility = Visibility(),
        val appearTime: TriggerTime, val hideTime: TriggerTime? = null, val mandatory: Boolean = false,
        val onClick: OnClick, override val appearAnimations: List<Animation> = emptyList(),
        val iconName: String, val fallbackIconName: String? = null, val tintColor: Color.Jsonized? = null,
        val backgroundColor: Color.Jsonized? = null, val shape: Shape? = null
    ) : ElementModel()

    data class Rectangle(
        override val tag: String, val size: Size, val position: Position, val visibility: Visibility = Visibility(),
        val appearTime: TriggerTime, val hideTime: TriggerTime? = null, val mandatory: Boolean = false,
        val onClick: OnClick, override val appearAnimations: List<Animation> = emptyList(),
        val fillColor: Color.Jsonized? = null, val shape: Shape? = null
    ) : ElementModel()

    @JsonClass(generateAdapter = true)
    data class Progress(
        override val tag: String, val size: Size, val position: Position, val visibility: Visibility,
        val appearTime: TriggerTime, val hideTime: TriggerTime?, val mandatory: Boolean, val onClick: OnClick,
        override val appearAnimations: List<Animation> = emptyList(), val progressColor: Color.Jsonized?,
        val trackColor: Color.Jsonized?, val indeterminate: Boolean = false, val horizontal: Boolean = true,
        val fill: Boolean? = false
    ) : ElementModel()

    data class DeviceBackButton(
        override val tag: String, val size: Size = Size(DimensionSize.WrapContent, DimensionSize.WrapContent),
        val position: Position = Position(), val visibility: Visibility = Visibility(),
        val appearTime: TriggerTime, val hideTime: TriggerTime? = null, val mandatory: Boolean = false,
        val onClick: OnClick, override val appearAnimations: List<Animation> = emptyList()
    ) : ElementModel()

    data class Webview(
        override val tag: String, val frameSize: Size, val framePosition: Position,
        val frameVisibility: Visibility = Visibility(), val appearTime: TriggerTime, val hideTime: TriggerTime? = null,
        val mandatory: Boolean = false, val onClick: OnClick, override val appearAnimations: List<Animation> = emptyList(),
        val kind: Kind, val url: String, val content: String = ""
    ) : ElementModel() {
        enum class Kind { BILLBOARD, PLAYABLE, LEGACY_PLAY_BANNER, LEGACY_PLAY_DEFAULT_BANNER }
    }
}

/** One page of an ad: its elements, its place among the pages and its timing. */
data class PageModel(
    val pageId: String,
    val elements: List<ElementModel>,
    val index: Int,
    val completeTime: TriggerTime,
    val dismissTime: TriggerTime? = null,
    val pauseLayout: PauseLayoutModel? = null,
    val backgroundColor: Color.Jsonized? = null
)

/** A layer shown over a page while it is paused on screen, at pauseTimes, until dismissTime. */
data class PauseLayoutModel(
    val pauseTimes: List<TriggerTime>,
    val dismissTime: List<TriggerTime>,
    val windowDimLevel: Float,
    val elements: List<ElementModel>
)

/** An ad as served: its pages, the tags of its reward pages and its URL callbacks. */
data class AdResponseModel(
    val adId: String,
    val pages: List<PageModel>,
    val tags: List<String> = emptyList(),
    val callbacks: List<Callback>? = null
)

data class AdRequestModel(val request: AdRequest, val appId: String, val deviceInfo: DeviceInfoModel)
