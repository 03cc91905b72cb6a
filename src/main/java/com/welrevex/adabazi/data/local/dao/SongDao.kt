/*
 * Serves songs within a group in id order. getItem returns the lowest-id unused row of the given
 * groupId, and updateVisibilityById or setVisibility mark rows so that the next call moves on to
 * another row.
 */
package com.welrevex.adabazi.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.welrevex.adabazi.data.local.model.SongDB

import io.reactivex.Flowable

@Dao
interface SongDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(contentList: List<SongDB>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun setVisibility(listData: List<SongDB>)

    @Query("Update Song_table set visibility=:visibility where id=:id")
    fun updateVisibilityById(id: Int, visibility: Int)

    @Query("SELECT * FROM Song_table order by id ASC")
    fun getAll(): Flowable<List<SongDB>>

    /**
     * The parameter named score is compared with the groupId column. Nothing is emitted once the
     * group has no unused song left.
     */
    @Query("SELECT * FROM Song_table where visibility=0 and groupId =:score ORDER BY id  LIMIT 1")
    fun getItem(score: Int): Flowable<SongDB>

    /**
     * Counts unused songs across all groups together, not per group.
     */
    @Query("SELECT count(*) FROM Song_table where visibility = 0")
    fun getTotalCount(): Flowable<Int>


}
