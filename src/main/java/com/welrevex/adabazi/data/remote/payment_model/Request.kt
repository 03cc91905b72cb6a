/*
 * Carries one payment request: only method, username and password are required, and every other
 * field defaults to an empty string or an amount of 0, so callers set just the fields their
 * request needs.
 */
package com.welrevex.adabazi.data.remote.payment_model

data class Request(
    val method: String,
    val username: String,
    val password: String,
    val product: String = "",
    val mobile: String = "",
    val operator: String = "",
    val charge_type: String = "",
    val order_id: String = "",
    val amount: Int = 0,
    val company: String = "",
    val callback: String = "",
    // variables for internet package
    val productId: String = "",
    val internetType: String = "",
    val simType: String = "",
    // variables for bill payment
    val billId: String = "",
    val payId: String = "",
)
