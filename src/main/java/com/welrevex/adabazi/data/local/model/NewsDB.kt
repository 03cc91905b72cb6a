/*
 * Maps a NewsDataClass into a local news row and adds a visibility flag.
 */
package com.welrevex.adabazi.data.local.model

import com.welrevex.adabazi.model.NewsDataClass

data class NewsDB(
    val id: Int,
    val author: String,
    val message: String,
    val place: Int,
    val firstAction: String?,
    val secondAction: String?,
    val cover: String?,
    val color: String?,
    val createdAt: String,
    val visibility: Boolean,
) {
    /**
     * A null source color falls back to "#009688", created_at maps to createdAt, and visibility
     * always starts false.
     */
    constructor(source: NewsDataClass) : this(
        source.id,
        source.author,
        source.message,
        source.place,
        source.firstAction,
        source.secondAction,
        source.cover,
        source.color ?: "#009688",
        source.created_at,
        visibility = false
    )
}
