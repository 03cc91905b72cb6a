/*
 * Root of the products response: four nested string-keyed map levels lead to each FinalData leaf.
 */
package com.welrevex.adabazi.data.remote.payment_model

data class Products(
        val internet: Map<String, Map<String, Map<String, Map<String, FinalData>>>>
)
