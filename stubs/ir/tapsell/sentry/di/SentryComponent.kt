// Stand-in for the Tapsell SDK's ir.tapsell.sentry.di.SentryComponent (missing from the copy).
package ir.tapsell.sentry.di

import ir.tapsell.sentry.Sentry

interface SentryComponent {
    fun sentry(): Sentry
}
