/*
 * Wraps a callback so it runs only when the reported tag exactly equals the stored tag.
 */
package ir.tapsell.mediation.billboard

class TagMatchAction(val tag: String, val callback: () -> Unit) : (String) -> Unit {

    override fun invoke(reportedTag: String) {
        if (reportedTag == tag) {
            callback()
        }
    }
}
