/*
 * Maps each operator constant to a string equal to its own name.
 */
package com.welrevex.adabazi.data.remote.payment_model.enums

enum class Operators(val value: String) {
    MTN("MTN"),
    MCI("MCI"),
    RTL("RTL")
}
