// Stand-in for the Tapsell SDK's ir.tapsell.core.utils.ApplicationInfoHelper (missing from the copy).
package ir.tapsell.core.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

class ApplicationInfoHelper(private val context: Context) {
    fun getManifestMetaData(): Bundle? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
}
