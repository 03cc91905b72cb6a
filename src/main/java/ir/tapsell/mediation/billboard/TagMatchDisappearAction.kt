/*
 * A (String) -> Unit wrapper that can be handed to code reporting tags; the comparison is
 * whole-string and case-sensitive.
 */
package ir.tapsell.mediation.billboard

/**
 * Runs the disappear callback only for an exactly matching tag.
 */
class TagMatchDisappearAction(val tag: String, val callback: ElementDisappearCallback) : (String) -> Unit {

    override fun invoke(reportedTag: String) {
        if (reportedTag == tag) {
            callback()
        }
    }
}
