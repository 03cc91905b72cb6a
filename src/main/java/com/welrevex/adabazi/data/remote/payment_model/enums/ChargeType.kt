/*
 * Pairs each charge kind with the lowercase string it carries.
 */
package com.welrevex.adabazi.data.remote.payment_model.enums

enum class ChargeType(val value: String) {
    NORMAL("normal"),
    AMAZING("amazing"),
}
