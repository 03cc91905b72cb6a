/*
 * Content record with a score and category; every field is fixed at creation except isRight, which
 * can change later.
 */
package com.welrevex.adabazi.model

data class SpeedContentData(
    val id: Long,
    val content: String,
    val score: Int,
    val categoryID: Int,
    var isRight: Boolean
)
