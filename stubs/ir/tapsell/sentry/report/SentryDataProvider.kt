// Stand-in for the Tapsell SDK's ir.tapsell.sentry.report.SentryDataProvider (missing from the copy).
package ir.tapsell.sentry.report

interface SentryDataProvider {
    fun provideData(): Map<String, Any>
}
