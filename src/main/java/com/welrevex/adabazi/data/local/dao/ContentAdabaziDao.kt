/*
 * Serves the main content rows, where visibility 0 (false, as Room stores Boolean) marks a row as
 * not yet used. Random picks by score feed single-item and ten-item rounds. Counts report how many
 * unused rows remain, and the update queries hide rows one at a time or reset whole categories.
 */
package com.welrevex.adabazi.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.welrevex.adabazi.data.local.model.ContentAdabaziDB

import io.reactivex.Flowable

@Dao
interface ContentAdabaziDao {

    //فلگ ویزیبیلیتی تغییر و فلگ موضوع ریست میشود
    @Query("update content_table set visibility=0 where category_id in (:categoryID)")
    fun updateVisibility(categoryID: List<Int>)

    /**
     * Changes one row by primary key: passing 1 hides it and passing 0 makes it available again.
     */
    @Query("update content_table set visibility=:visibility where id=:id")
    fun updateVisibilityById(id: Int,visibility:Int)

    /**
     * Counts every unused row across all categories and scores.
     */
    @Query("SELECT count(*) FROM content_table where visibility=0")
    fun getTotalCount(): Flowable<Int>

    @Query("SELECT count(*) FROM content_table  where category_id=:categoryID and visibility=:score")
    fun getCountItem(categoryID: Int, score: Int): Flowable<Int>

    @Query("SELECT * FROM content_table  order by content ASC")
    fun getAll(): Flowable<List<ContentAdabaziDB>>

    /**
     * Picks one unused row of the given score at random. Nothing is emitted while no such row
     * exists. Because the query runs again after each table change, hiding a row yields a fresh
     * random pick.
     */
    @Query("SELECT * FROM content_table where visibility=0 and score=:score order by RANDOM() LIMIT 1")
    fun getRandomItem(score: Int): Flowable<ContentAdabaziDB>

    @Query("SELECT * FROM content_table where category_id=:categoryID and visibility=:score order by RANDOM() LIMIT 1")
    fun getItem(categoryID: Int, score: Int): Flowable<ContentAdabaziDB>

    @Query("SELECT count(*) FROM content_table where visibility=0 and score=:score order by RANDOM() LIMIT 10")
    fun getCountRandomItem(score: Int): Flowable<Int>


    /**
     * Returns up to ten unused rows of the given score in random order, and fewer when fewer
     * remain.
     */
    @Query("SELECT * FROM content_table where visibility=0 and score=:score order by RANDOM() LIMIT 10")
    fun getSpeedItems(score: Int): Flowable<List<ContentAdabaziDB>>

    @Query("SELECT count(*) FROM content_table where visibility=0")
    fun getCountSpeedInfinity(): Flowable<Int>

    /**
     * Returns every unused row, shuffled, with no limit.
     */
    @Query("SELECT * FROM content_table where visibility=0 order by RANDOM()")
    fun getSpeedInfinity(): Flowable<List<ContentAdabaziDB>>


    /**
     * REPLACE overwrites rows with an existing id, which also resets their visibility to the value
     * in the new object.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(contentList: List<ContentAdabaziDB>)


}
