/*
 * Function object that calls its callback only when the reported tag equals its own.
 */
package ir.tapsell.mediation.billboard

class TagMatchCallback(val tag: String, val callback: () -> Unit) : (String) -> Unit {

    override fun invoke(reportedTag: String) {
        if (reportedTag == tag) {
            callback()
        }
    }
}
