// Stand-in for the Tapsell SDK's error-report wrapper, ir.tapsell.sentry.{Sentry, SentryInitializer,
// di.SentryComponent, report.SentryDataProvider} (missing from the copy). It sends no report (the
// SDK's report service is not part of this app), so the data providers that other components
// register are not kept.
package ir.tapsell.sentry

import android.content.Context
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.core.internal.init.TapsellComponentInitializer
import ir.tapsell.sentry.di.SentryComponent
import ir.tapsell.sentry.report.SentryDataProvider

class Sentry {
    fun addDataProvider(provider: SentryDataProvider) {}
}

internal class SentryInitializer : TapsellComponentInitializer() {
    override fun preInitialize(context: Context) {
        val sentry = Sentry()
        TapsellInternals.registerComponent(SentryComponent::class.java, object : SentryComponent {
            override fun sentry() = sentry
        })
    }
}
