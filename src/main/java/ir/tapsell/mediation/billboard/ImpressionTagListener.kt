/*
 * A (String) -> Unit that can be passed anywhere a tag callback is expected; the match is
 * case-sensitive String equality on the whole tag.
 */
package ir.tapsell.mediation.billboard

/**
 * Runs onMatch only when the received string equals tag exactly; any other string is ignored.
 */
internal class ImpressionTagListener(
    private val tag: String,
    private val onMatch: () -> Unit
) :
    (String) -> Unit {
    override fun invoke(reportedTag: String) {
        if (reportedTag == tag) {
            onMatch()
        }
    }
}
