/*
 * Sets up a Google Play services trusted-time client. It first checks that Play services is
 * available and that its APK is at least a fixed minimum version, and only then requests a client.
 * The client is stored when the creation task succeeds. After any skip or failure,
 * trustedTimeClient stays null, so readers must handle null.
 */
package ir.tapsell.clock

import android.content.Context

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.time.TrustedTime
import com.google.android.gms.time.TrustedTimeClient

import ir.tapsell.core.internal.log.Tlog

/**
 * Creates a trusted-time client and stores it.
 */
class TrustedClockInitializer(private val context: Context) {

    /**
     * Set only by the success listener in initialize; the private setter stops outside code from
     * replacing it.
     */
    var trustedTimeClient: TrustedTimeClient? = null
        private set

    fun initialize() {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status = googleApiAvailability.isGooglePlayServicesAvailable(context)
        if (status != ConnectionResult.SUCCESS) {
            Tlog.error(ClockLogTag.TAG, "trusted-time client initialization skipped because gms is not available.", "info" to googleApiAvailability.getErrorString(status))
            return
        }

        val version = googleApiAvailability.getApkVersion(context)
        // An older Play services APK logs an error and returns without requesting a client.
        if (version < 242335031L) {
            Tlog.error(
                ClockLogTag.TAG,
                "trusted-time client initialization skipped because gms out-dated!",
                "version" to version,
                "info" to googleApiAvailability.getErrorString(status)
            )
            return
        }

        // createClient returns a Task, so initialize returns before the client exists, and reads
        // made right after it may still see null.
        val taskResult = TrustedTime.createClient(context)

        taskResult.addOnSuccessListener { client ->
            trustedTimeClient = client
            Tlog.debug(ClockLogTag.TAG, "Trusted-time client sets up successfully.")
        }
        taskResult.addOnFailureListener { throwable ->
            Tlog.error(ClockLogTag.TAG, "Failed to create trusted-time client.", throwable)
        }
    }

}
