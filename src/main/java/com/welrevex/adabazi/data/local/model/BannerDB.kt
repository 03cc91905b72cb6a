/*
 * Room row for a banner, built from BannerDataClass by copying each field, with id as the primary
 * key.
 */
package com.welrevex.adabazi.data.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.welrevex.adabazi.model.BannerDataClass

@Entity(tableName = "banner_table")
data class BannerDB (
    @PrimaryKey
    val id:Long,
    val action:String?,
    val title:String?,
    val color:String?,
    val cover:String,
    val animation:String?
    ){
    /**
     * cover is the only column here that cannot be null.
     */
    constructor(it: BannerDataClass) : this(
        it.id, it.action, it.title, it.color, it.cover, it.animation
    )
}
