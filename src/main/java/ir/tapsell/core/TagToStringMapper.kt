/*
 * Turns a Tag into its string form by unboxing it.
 */
package ir.tapsell.core

import ir.tapsell.core.internal.log.Tag

internal object TagToStringMapper : (Tag) -> String {
    override fun invoke(tag: Tag): String {
        return tag.unbox()
    }

}
