/*
 * Turns a nullable value into a string through a presized StringBuilder, so null becomes "null",
 * then asserts non-null with the given label.
 */
package ir.tapsell.mediation

import kotlin.jvm.internal.Intrinsics

public object StringHelper {
    @JvmStatic
    public fun build(capacity: Int, value: String?, expression: String): String {
        val result = StringBuilder(capacity).append(value).toString()
        Intrinsics.checkNotNullExpressionValue(result, expression)
        return result
    }
}
