// Stand-ins for the Tapsell SDK's clock types missing from the copy: ClockCache, NtpSyncListener,
// TapsellClockProcessor, ClockLogTag, the clock's holders, di.ClockComponent, the core component it
// reads (coreComponent) and ClockInitializer, which registers the clock component and starts the
// clock (NTP sync in the background, trusted time).
package ir.tapsell.clock

import android.content.Context
import ir.tapsell.clock.di.ClockComponent
import ir.tapsell.core.di.CoreComponent
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.core.internal.init.ComponentNotAvailableException
import ir.tapsell.core.internal.init.TapsellComponentInitializer
import ir.tapsell.core.internal.log.Tag

interface ClockCache {
    fun setCurrentTime(currentTimeMs: Long)
    fun getCurrentTime(): Long
    fun getOffset(): Long
    fun setOffset(offsetMs: Long)
    fun getElapsedTime(): Long
    fun setElapsedTime(elapsedTimeMs: Long)
    fun clear()
}

interface NtpSyncListener {
    fun onSyncStarted(host: String)
    fun onSyncSucceeded(responseTime: Long)
    fun onSyncFailed(host: String, throwable: Throwable)
}

interface TapsellClockProcessor {
    fun getCurrentNtpTimeMs(): Long?
    fun syncInBackground()
}

object ClockLogTag {
    val TAG = Tag("Clock")
}

object ClockCacheStorageHolder {
    var instance: ClockCacheStorage? = null
}

object ClockProviderHolder {
    var instance: ClockCacheProvider? = null
}

object TrustedClockHolder {
    var instance: TrustedClockInitializer? = null
}

lateinit var coreComponent: CoreComponent

internal class ClockInitializer : TapsellComponentInitializer() {
    override fun preInitialize(context: Context) {
        coreComponent = TapsellInternals.getComponent(CoreComponent::class.java) ?: throw ComponentNotAvailableException("Core")
        TapsellInternals.registerComponent(ClockComponent::class.java, ClockComponentImpl())
    }

    override fun postInitialize(context: Context) {
        TapsellInternals.getComponent(ClockComponent::class.java)!!.clock().initialize()
    }
}
