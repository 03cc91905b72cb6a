// Stand-in for the Tapsell SDK's ir.tapsell.clock.di.ClockComponent (missing from the copy).
package ir.tapsell.clock.di

import android.content.Context
import ir.tapsell.clock.TapsellClock
import ir.tapsell.core.internal.TapsellStorage

interface ClockComponent {
    fun tapsellStorage(): TapsellStorage
    fun clock(): TapsellClock
    fun context(): Context
}
