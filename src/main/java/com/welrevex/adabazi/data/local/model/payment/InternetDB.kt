/*
 * Room entity that stores one internet package per row in the internet table, keyed by its string
 * id.
 */
package com.welrevex.adabazi.data.local.model.payment

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Same fields as the remote FinalData, but every column except the primary key id may be null.
 */
@Entity(tableName = "internet")
data class InternetDB(@PrimaryKey val id: String, val title: String?, val name: String?, val amount: String?, val internetType: String?, val simType: String?, val operator: String?)
