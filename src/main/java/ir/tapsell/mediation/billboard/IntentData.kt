/*
 * Holds the string fields that describe an intent. isService and packageName may be null.
 */
package ir.tapsell.mediation.billboard

data class IntentData(
    val actionType: String,
    val uri: String,
    val isService: String?,
    val requestCode: String,
    val packageName: String?
)
