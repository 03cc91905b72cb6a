// Stand-in for the Tapsell mediation's ir.tapsell.mediation.time.{DeviceTimeProvider,
// DeviceTimeProvider_Provider} (missing from the copy): the device's clock.
package ir.tapsell.mediation.time

import ir.tapsell.core.utils.common.Time
import ir.tapsell.core.utils.common.di.Provider

class DeviceTimeProvider {
    fun now(): Time = ir.tapsell.core.utils.common.now()
}

object DeviceTimeProvider_Provider : Provider<DeviceTimeProvider> {
    var instance: DeviceTimeProvider? = null
    override fun get() = instance ?: DeviceTimeProvider().also { instance = it }
}
