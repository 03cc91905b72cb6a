/*
 * Hands out boom content in id order. getItem returns the lowest-id row with visibility 0, and
 * callers hide it through updateVisibilityById or setVisibility. updateVisibility clears every
 * flag so the cycle restarts, and comparing getCountItem with getTotalCount gives remaining versus
 * total.
 */
package com.welrevex.adabazi.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.welrevex.adabazi.data.local.model.ContentBoomDB

import io.reactivex.Flowable

@Dao
interface ContentBoomDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(contentList: List<ContentBoomDB>)

    /**
     * Writes each passed object over the row with the same primary key, and skips objects that
     * have no matching row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun setVisibility(listData: List<ContentBoomDB>)

    @Query("Update content_table_boom set visibility = 0")
    fun updateVisibility()

    //update ContentBoomDB.visibility
    @Query("Update content_table_boom set visibility = :visibility where id=:id")
    fun updateVisibilityById(id: Int, visibility: Int)

    @Query("SELECT * FROM content_table_boom order by id ASC")
    fun getAll(): Flowable<List<ContentBoomDB>>

    /**
     * Rows come out in id order rather than at random, and nothing is emitted once every row is
     * hidden.
     */
    @Query("SELECT * FROM content_table_boom where visibility=0 order by id ASC limit 1")
    fun getItem(): Flowable<ContentBoomDB>

    @Query("SELECT count(*) FROM content_table_boom where visibility = 0")
    fun getCountItem(): Flowable<Int>

   @Query("SELECT count(*) FROM content_table_boom")
    fun getTotalCount(): Flowable<Int>




}
