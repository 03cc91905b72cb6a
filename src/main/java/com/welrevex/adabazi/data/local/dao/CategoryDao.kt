/*
 * Caches categories and reads them back by primary key, by categoryId, or all sorted by
 * categoryId. Each read is a Flowable that emits again when the table changes.
 */
package com.welrevex.adabazi.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.welrevex.adabazi.data.local.model.CategoryDB

import io.reactivex.Flowable

@Dao
interface CategoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(categoryList: List<CategoryDB>)

    @Query("Delete FROM category_table")
    fun deleteList()


    /**
     * Matches the categoryId column, not the primary key. If several rows share it, only one is
     * emitted, and nothing is emitted when no row matches.
     */
    @Query("SELECT * FROM category_table where categoryId=:id")
    fun getCategoryName(id: Int): Flowable<CategoryDB>

    /**
     * Looks up a single row by the primary key id.
     */
    @Query("SELECT * FROM category_table where id=:id")
    fun getCategory(id: Int): Flowable<CategoryDB>

    @Query("SELECT * FROM category_table order by categoryId ASC")
    fun getAll(): Flowable<List<CategoryDB>>

}
