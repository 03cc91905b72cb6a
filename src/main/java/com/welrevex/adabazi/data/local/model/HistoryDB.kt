/*
 * Holds one history row of game settings, a state flag and creation text.
 */
package com.welrevex.adabazi.data.local.model

data class HistoryDB(
    val id: Long,
    val gameType: Int,
    val name: String,
    val countPlayer: Int,
    val countRound: Int,
    val moreTime: Int,
    val state: Boolean,
    val createdAt: String
) {
    /**
     * Fills id with 0; all other values pass through unchanged.
     */
    constructor(
        gameType: Int,
        name: String,
        countPlayer: Int,
        countRound: Int,
        moreTime: Int,
        state: Boolean,
        createdAt: String
    ) : this(0, gameType, name, countPlayer, countRound, moreTime, state, createdAt)

    /**
     * Keeps only moreTime; every other field is an empty string, 0 or false.
     */
    constructor(moreTime: Int) : this(0, "", 0, 0, moreTime, false, "")
}
