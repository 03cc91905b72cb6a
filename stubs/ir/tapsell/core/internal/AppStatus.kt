// Stand-in for the Tapsell SDK's ir.tapsell.core.internal.AppStatus and Platform (missing from the
// copy), with the build facts development() and platform().
package ir.tapsell.core.internal

enum class AppStatus {
    ACTIVE, DISABLED;

    val isDisabled get() = this == DISABLED

    companion object {
        fun fromString(value: String) = values().firstOrNull { it.name.equals(value, true) } ?: ACTIVE
    }
}

enum class Platform { ANDROID }

/** This is a release build of the SDK. */
fun development(): Boolean = false

fun platform(): Platform = Platform.ANDROID
