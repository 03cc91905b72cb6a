// Stand-in for the Tapsell mediation's ir.tapsell.mediation.di.MediatorComponent (missing from the
// copy): what the mediation hands the ad networks' adapters.
package ir.tapsell.mediation.di

import ir.tapsell.mediation.GdprConsentManager
import ir.tapsell.mediation.MediatorContext

interface MediatorComponent {
    fun mediatorContext(): MediatorContext
    fun gdprConsentManager(): GdprConsentManager
}
