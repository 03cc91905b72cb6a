@file:JvmName("PlatformConverter")

package ir.tapsell.mediation.adapter.legacy

import ir.tapsell.core.internal.Platform
import ir.tapsell.sdk.models.platform.PlatformHelper
import ir.tapsell.sdk.models.platform.Platform as SdkPlatform

// Maps the mediation platform to the legacy SDK's platform model by name.
fun Platform.convert(): SdkPlatform = PlatformHelper.getInstance().let {
    // setPlatform changes the helper returned by getInstance before its platform is read back.
    it.setPlatform(name)
    it.platform
}
