/*
 * Holds the session id, a new-session flag and a stored session number that starts at -1.
 */
package ir.tapsell.session

import ir.tapsell.core.internal.TapsellStorage

class SessionState(tapsellStorage: TapsellStorage) {

    var isNewSession = true
    var sessionId: String = ""
    private val sessionNumberStorage = tapsellStorage.storedInt("user_session_number", -1)
    var sessionNumber: Int by sessionNumberStorage

}
