// Stand-in for the Tapsell SDK's error-report wrapper, ir.tapsell.sentry.{Sentry, SentryInitializer,
// di.SentryComponent, report.SentryDataProvider} (missing from the copy). It sends no report (the
// SDK's report service is not part of this app); it keeps the data providers that other components
// register and gives their data on request.
package ir.tapsell.sentry

import android.content.Context
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.core.internal.init.TapsellComponentInitializer
import ir.tapsell.sentry.di.SentryComponent
import ir.tapsell.sentry.report.SentryDataProvider
import java.util.concurrent.CopyOnWriteArrayList

class Sentry {
    private val dataProviders = CopyOnWriteArrayList<SentryDataProvider>()

    fun addDataProvider(provider: SentryDataProvider) {
        dataProviders += provider
    }

    fun reportData(): Map<String, Any> = dataProviders.fold(emptyMap()) { data, p -> data + p.provideData() }
}

internal class SentryInitializer : TapsellComponentInitializer() {
    override fun preInitialize(context: Context) {
        val sentry = Sentry()
        TapsellInternals.registerComponent(SentryComponent::class.java, object : SentryComponent {
            override fun sentry() = sentry
        })
    }
}
