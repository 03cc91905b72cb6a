/*
 * Caches news items and streams them newest id first. Calling deleteList before insertList
 * replaces the stored set.
 */
package com.welrevex.adabazi.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.welrevex.adabazi.data.local.model.NewsDB

import io.reactivex.Flowable

@Dao
interface NewsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(newsList:List<NewsDB>)

    @Query("Delete FROM news_table")
    fun deleteList()

    @Query("SELECT * FROM news_table order by id DESC")
    fun getAll(): Flowable<List<NewsDB>>

    /**
     * Counts only rows with visibility 0, not all news rows.
     */
    @Query("SELECT count(*) FROM news_table where visibility = 0")
    fun getTotalCount(): Flowable<Int>
}
