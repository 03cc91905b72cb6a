// Stand-in for the Tapsell SDK's ir.tapsell.core.internal.TapsellException (missing from the copy).
package ir.tapsell.core.internal

open class TapsellException(message: String?, cause: Throwable? = null) : Exception(message, cause)
