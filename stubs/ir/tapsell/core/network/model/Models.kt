// Stand-ins for the Tapsell SDK's ir.tapsell.core.network.model.{DeviceInfoModelProvider,
// UserIdRequest, UserIdResponse} (missing from the copy): the device description sent as the
// fingerprint of a user id request, read from the device and the app's package.
package ir.tapsell.core.network.model

import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import java.util.Locale

data class DeviceInfoModel(
    val androidId: String?,
    val brand: String?,
    val model: String?,
    val osVersion: String?,
    val sdkVersion: Int,
    val packageName: String,
    val appVersionName: String?,
    val appVersionCode: Long,
    val locale: String,
)

class DeviceInfoModelProvider(private val context: Context) {
    val deviceInfo: DeviceInfoModel
        get() {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            return DeviceInfoModel(
                androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
                brand = Build.BRAND,
                model = Build.MODEL,
                osVersion = Build.VERSION.RELEASE,
                sdkVersion = Build.VERSION.SDK_INT,
                packageName = context.packageName,
                appVersionName = info.versionName,
                appVersionCode = PackageInfoCompat.getLongVersionCode(info),
                locale = Locale.getDefault().toLanguageTag(),
            )
        }
}

data class UserIdRequest(val fp: DeviceInfoModel)

data class UserIdResponse(val userId: String?)
