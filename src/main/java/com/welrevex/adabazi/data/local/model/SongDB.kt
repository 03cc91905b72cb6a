/*
 * Local song row whose content, singer and visibility can change after creation.
 */
package com.welrevex.adabazi.data.local.model

import com.welrevex.adabazi.model.ContentDataClass

data class SongDB(
    val id: Long,
    var content: String,
    var singer: String,
    val score: Int,
    var visibility: Boolean = false,
) {
    /**
     * Copies a ContentDataClass field for field and always starts visibility false.
     */
    constructor(source: ContentDataClass) : this(
        source.id,
        source.content,
        source.singer,
        source.score,
        false
    )
}
