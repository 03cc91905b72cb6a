// Stand-in for the Tapsell mediation's ir.tapsell.mediation.time.{DeviceTimeProvider,
// DeviceTimeProvider_Provider} (missing from the copy): the device's clock.
package ir.tapsell.mediation.time

import ir.tapsell.core.utils.common.Time
import ir.tapsell.mediation.SingletonHolder

class DeviceTimeProvider {
    fun now(): Time = ir.tapsell.core.utils.common.now()
}

object DeviceTimeProvider_Provider : SingletonHolder<DeviceTimeProvider>({ DeviceTimeProvider() })
