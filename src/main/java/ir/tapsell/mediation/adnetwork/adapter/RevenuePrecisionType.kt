/*
 * Revenue precision levels, each tied to an integer code.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.core.internal.TapsellException

internal enum class RevenuePrecisionType(val value: Int) {

    UNKNOWN(0),

    ESTIMATED(1),

    PUBLISHER_PROVIDED(2),

    PRECISE(3);

    companion object {
        /**
         * Linear search over all entries; a code with no match, such as 4, throws a
         * TapsellException and never returns null.
         */
        fun fromInt(value: Int): RevenuePrecisionType {

            return values().firstOrNull { it.value == value }
                ?: throw TapsellException("Invalid value was received for revenue precision type integer: $value")
        }
    }
}
