// Stand-ins for small Tapsell SDK billboard types missing from the copy: the lifecycle of a shown ad
// (AdState), how an image fills its element (ContentScale), how a video fills its frame (ResizeMode).
package ir.tapsell.mediation.billboard

enum class AdState { INITIATED, ACTIVE, PAUSED, TERMINATED }

enum class ContentScale { FIT_XY, FIT_CENTER, CENTER_CROP }

/** How AspectRatioFrameLayout sizes its content against the video's aspect ratio. */
enum class ResizeMode { FIT, FIXED_WIDTH, FIXED_HEIGHT, FILL, ZOOM }
