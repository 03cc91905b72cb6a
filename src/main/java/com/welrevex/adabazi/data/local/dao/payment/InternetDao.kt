/*
 * Caches internet packages and returns them sorted by valueInternet, ascending. Calling deleteList
 * and then insertList swaps in a new set.
 */
package com.welrevex.adabazi.data.local.dao.payment

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.welrevex.adabazi.data.local.model.payment.InternetDB

import io.reactivex.Flowable

@Dao
interface InternetDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(internetList: List<InternetDB>)

    @Query("Delete FROM internet_table")
    fun deleteList()

    /**
     * Emits again after any insert or delete on internet_table.
     */
    @Query("SELECT * FROM internet_table order by valueInternet ASC")
    fun getAll(): Flowable<List<InternetDB>>
}
