// Stand-in for the older Tapsell SDK's ir.tapsell.sdk.models.SdkPlatformEnum (not served here): who
// makes the request, the app itself or a mediation.
package ir.tapsell.sdk.models

enum class SdkPlatformEnum { NATIVE, MEDIATION }
