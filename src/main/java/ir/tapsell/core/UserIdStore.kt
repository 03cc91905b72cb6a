/*
 * Exposes the persisted user id as a read-write property backed by TapsellStorage.
 */
package ir.tapsell.core

import ir.tapsell.core.internal.TapsellStorage

class UserIdStore(
    tapsellStorage: TapsellStorage
) {

    private val userIdItem =
        tapsellStorage.storedString("tapsell_user_id", "")

    var id: String by userIdItem
}
