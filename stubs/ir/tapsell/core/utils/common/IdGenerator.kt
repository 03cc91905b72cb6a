// Stand-in for the Tapsell SDK's ir.tapsell.core.utils.common.IdGenerator (missing from the copy).
package ir.tapsell.core.utils.common

import java.util.UUID

object IdGenerator {
    fun generateId(): String = UUID.randomUUID().toString()
}
