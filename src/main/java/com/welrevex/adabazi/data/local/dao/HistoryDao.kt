/*
 * Keeps history rows that are inserted whole with REPLACE, read by id, newest first or just the
 * latest, and removed by primary key. updateState changes their boolean state flag.
 */
package com.welrevex.adabazi.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.welrevex.adabazi.data.local.model.HistoryDB

import io.reactivex.Flowable

@Dao
interface HistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHistory(history: HistoryDB)

    @Delete
    fun deleteItem(history: HistoryDB)

    @Query("SELECT * FROM history_table where id=:id")
    fun getHistory(id: Long): Flowable<HistoryDB>


    /**
     * Treats the highest id as the latest entry. Nothing is emitted when the table is empty.
     */
    @Query("SELECT * FROM history_table order by id DESC limit 1")
    fun getLastItem(): Flowable<HistoryDB>

    @Query("SELECT * FROM history_table order by id DESC")
    fun getAll(): Flowable<List<HistoryDB>>

    @Query("UPDATE history_table set state = :state where id = :id")
    fun updateState(id:Long, state:Boolean)
}
