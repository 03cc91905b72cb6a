// Stand-in for the Tapsell SDK's ir.tapsell.core.di.CoreComponent (missing from the copy).
package ir.tapsell.core.di

import android.content.Context
import ir.tapsell.core.internal.CoreConfig
import ir.tapsell.core.internal.CoreLifecycle
import ir.tapsell.core.internal.TapsellStorage
import ir.tapsell.core.internal.task.TaskScheduler
import ir.tapsell.core.moshi.TapsellMoshi
import ir.tapsell.core.user.UserIdProvider
import okhttp3.OkHttpClient

interface CoreComponent {
    fun context(): Context
    fun tapsellStorage(): TapsellStorage
    fun tapsellMoshi(): TapsellMoshi
    fun tapsellConfig(): CoreConfig
    fun taskScheduler(): TaskScheduler
    fun coreLifecycle(): CoreLifecycle
    fun userIdProvider(): UserIdProvider
    fun okhttpClient(): OkHttpClient
}
