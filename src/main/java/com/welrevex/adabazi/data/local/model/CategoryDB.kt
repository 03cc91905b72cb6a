/*
 * Room row for a category, copied field by field from CategoryListDataClass. id is the primary
 * key, while categoryId is a separate column that CategoryDao also queries and sorts by.
 */
package com.welrevex.adabazi.data.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.welrevex.adabazi.model.CategoryListDataClass

@Entity(tableName = "category_table")
data class CategoryDB(
    @PrimaryKey
    val id: Int,
    val faName: String,
    val enName: String,
    val designType: Int,
    val categoryId: Int,
    val score: Int,
    val image: String?,
    val colorCode: String
) {
    /**
     * Fields are passed by position, so the argument order must follow the primary constructor.
     */
    constructor(it: CategoryListDataClass) : this(
        it.id,
        it.faName,
        it.enName,
        it.designType,
        it.categoryId,
        it.score,
        it.image,
        it.colorCode
    )
}
