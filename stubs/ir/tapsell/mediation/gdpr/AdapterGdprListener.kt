// Stand-in for the Tapsell mediation's ir.tapsell.mediation.gdpr.AdapterGdprListener (missing from
// the copy): an ad network's part that asks the user for consent (named by its descriptor's gdprClass).
package ir.tapsell.mediation.gdpr

import android.app.Activity

interface AdapterGdprListener {
    fun onRequestConsent(activity: Activity, force: Boolean)
}
