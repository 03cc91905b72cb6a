/*
 * Loads manifest meta-data once when built and reads the application key from it, or null if
 * absent.
 */
package ir.tapsell.mediation

import android.os.Bundle
import ir.tapsell.core.utils.ApplicationInfoHelper

internal class ApplicationKeyReader(applicationInfoHelper: ApplicationInfoHelper) {
    val metaData: Bundle? = applicationInfoHelper.getManifestMetaData()

    fun readApplicationKey(): String? = metaData?.getString("ir.tapsell.mediation.APPLICATION_KEY", null)
}
