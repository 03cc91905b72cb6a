/*
 * One team's row with a mutable name, score and proverbState, tied to a history entry through
 * historyId.
 */
package com.welrevex.adabazi.data.local.model

data class TeamsDB(
    val id: Long,
    var name: String,
    var score: Int,
    val position: Boolean,
    val counter: Int,
    var proverbState: Boolean,
    var historyId: Long
) {
    /**
     * Fills id with 0; the other values pass through.
     */
    constructor(
        name: String,
        score: Int,
        position: Boolean,
        counter: Int,
        proverbState: Boolean,
        historyId: Long
    ) : this(0, name, score, position, counter, proverbState, historyId)
}
