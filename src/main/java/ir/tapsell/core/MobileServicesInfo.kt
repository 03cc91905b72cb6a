/*
 * Holds the mobile services APK version, which may be null.
 */
package ir.tapsell.core

internal data class MobileServicesInfo(
    val apkVersion: Long?
)
