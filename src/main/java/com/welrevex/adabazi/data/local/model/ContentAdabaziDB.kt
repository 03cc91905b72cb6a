/*
 * Room row for one content item with its score and category. visibility starts as false, stored as
 * 0, which marks the item unused until a DAO update sets it.
 */
package com.welrevex.adabazi.data.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.welrevex.adabazi.model.ContentDataClass

@Entity(tableName = "content_table")
data class ContentAdabaziDB(
    @PrimaryKey
    val id: Long,
    var content: String,
    val score: Int,
    @ColumnInfo(name = "category_id")
    val categoryID: Int,
    var visibility: Boolean = false
) {
    /**
     * Always starts a copied item as unused, so inserting it with REPLACE resets any stored flag.
     */
    constructor(it: ContentDataClass) : this(
        it.id,
        it.content,
        it.score,
        it.category_id,
        false
    )
}
