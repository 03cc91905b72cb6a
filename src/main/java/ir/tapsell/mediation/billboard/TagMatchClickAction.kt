/*
 * Used as a plain (String) -> Unit, so it can be registered as a tag callback; a partial or
 * differently cased tag never fires it.
 */
package ir.tapsell.mediation.billboard

/**
 * The click callback fires only when the reported tag equals this tag.
 */
class TagMatchClickAction(val tag: String, val callback: ElementClickCallback) : (String) -> Unit {

    override fun invoke(reportedTag: String) {
        if (reportedTag == tag) {
            callback()
        }
    }
}
