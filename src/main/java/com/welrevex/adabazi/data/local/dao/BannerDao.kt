/*
 * Stores banners and streams them back. Calling deleteList and then insertList replaces the whole
 * set, while insertList alone overwrites rows that share an id.
 */
package com.welrevex.adabazi.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.welrevex.adabazi.data.local.model.BannerDB

import io.reactivex.Flowable

@Dao
interface BannerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(contentList: List<BannerDB>)

    @Query("Delete FROM banner_table")
    fun deleteList()

    /**
     * The Flowable emits the full list again after any change to banner_table.
     */
    @Query("SELECT * FROM banner_table")
    fun getAll(): Flowable<List<BannerDB>>

}
