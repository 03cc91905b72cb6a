/*
 * Holds one payment reply with a code, message, transaction id and products; amount is text here,
 * though Request sends it as an Int.
 */
package com.welrevex.adabazi.data.remote.payment_model

data class Response(
    val code: Int,
    val msg: String,
    val trans_id: Long,
    val products: Products,
    val type_en: String,
    val type_fa: String,
    val amount: String,
    val pay_type: String,
    val bill_type_fa: String,
    val url: String
)
