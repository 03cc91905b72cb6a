/*
 * Room row for boom content, holding only the id, the text and the visibility flag.
 */
package com.welrevex.adabazi.data.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.welrevex.adabazi.model.ContentDataClass

@Entity(tableName = "content_table_boom")
data class ContentBoomDB(
    @PrimaryKey
    val id: Long,
    var content: String,
    var visibility: Boolean = false
) {
    /**
     * Built from the same ContentDataClass as ContentAdabaziDB, but it drops score and category
     * and starts unused.
     */
    constructor(it: ContentDataClass) : this(
        it.id,
        it.content,
        false
    )
}
