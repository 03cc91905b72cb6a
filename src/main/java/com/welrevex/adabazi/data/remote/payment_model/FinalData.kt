/*
 * Leaf record of the remote products payload, describing one internet package. Its snake_case
 * field names are the JSON keys that Gson matches by default.
 */
package com.welrevex.adabazi.data.remote.payment_model

data class FinalData(
        val id: String,
        val sim_type: String,
        val title: String,
        val name: String,
        val amount: String,
        val internet_type: String,
        val operator: String
)
