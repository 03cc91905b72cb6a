/*
 * Invokes the callback for the stored tag only; any other reported tag is ignored.
 */
package ir.tapsell.mediation.billboard

class TagMatchHandler(val tag: String, val callback: () -> Unit) : (String) -> Unit {

    override fun invoke(reportedTag: String) {
        if (reportedTag == tag) {
            callback()
        }
    }
}
