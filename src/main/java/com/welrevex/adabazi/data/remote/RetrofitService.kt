/*
 * Builds a Gson-backed Retrofit client for a given base URL and turns it into an ApiService.
 */
package com.welrevex.adabazi.data.remote

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitService {
    private val retrofit: (url: String) -> Retrofit = {
        Retrofit.Builder()
                .baseUrl(it)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    /**
     * Each call builds a fresh Retrofit instance, since nothing is cached; Retrofit rejects a base
     * URL that does not end in a slash.
     */
    val apiService: (url:String) -> ApiService = {retrofit(it).create(ApiService::class.java)}
}
