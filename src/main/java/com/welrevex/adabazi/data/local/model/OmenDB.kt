/*
 * Local omen row built from an OmenDataClass, with a mutable visibility flag.
 */
package com.welrevex.adabazi.data.local.model

import com.welrevex.adabazi.model.OmenDataClass

data class OmenDB(
    val id: Long,
    val content: String,
    val translation: String,
    var visibility:Boolean,
) {
    /**
     * ID is converted to Long; visibility starts false.
     */
    constructor(source: OmenDataClass) : this(source.ID.toLong(), source.content, source.translation, false)
}
