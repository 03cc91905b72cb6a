/*
 * Reports a session count to the crash reporter equal to the stored session number plus one;
 * number 0 gives count 1.
 */
package ir.tapsell.session

import ir.tapsell.sentry.Sentry
import ir.tapsell.sentry.report.SentryDataProvider

internal class SessionCountDataProvider(
    private val sessionIdProvider: SessionState,
    private val sentry: Sentry
) : SentryDataProvider {

    override fun provideData(): Map<String, Any> {
        return mapOf("Session Count" to sessionIdProvider.sessionNumber + 1)
    }

}
