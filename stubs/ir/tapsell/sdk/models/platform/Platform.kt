// Stand-in for the older Tapsell SDK's ir.tapsell.sdk.models.platform.{Platform, PlatformHelper} (not
// served here): the app's platform, set by name and read back.
package ir.tapsell.sdk.models.platform

enum class Platform { ANDROID, UNITY, FLUTTER, REACT_NATIVE }

class PlatformHelper private constructor() {
    var platform: Platform = Platform.ANDROID

    fun setPlatform(name: String) {
        platform = Platform.values().firstOrNull { it.name.equals(name, true) } ?: Platform.ANDROID
    }

    companion object {
        private val instance = PlatformHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
