/*
 * Deals out omens at random until they are reset. getItem picks a random row with visibility 0,
 * setVisibility writes the passed object back by primary key, and updateVisibility clears every
 * row's flag once the omens run out.
 */
package com.welrevex.adabazi.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.welrevex.adabazi.data.local.model.OmenDB

import io.reactivex.Flowable

@Dao
interface OmenDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOmen(omenList: List<OmenDB>)

    @Update
    fun setVisibility(omenDB: OmenDB)

    @Query("Update omen_table set visibility = 0")
    fun updateVisibility()


    @Query("SELECT * FROM omen_table where visibility =0 order by RANDOM() LIMIT 1")
    fun getItem(): Flowable<OmenDB>

    @Query("SELECT count(*) FROM omen_table where visibility = 0")
    fun getCountItem(): Flowable<Int>

    /**
     * Counts all rows whatever their visibility, so together with getCountItem it gives remaining
     * out of total.
     */
    @Query("SELECT count(*) FROM omen_table")
    fun getTotalCount(): Flowable<Int>




}
