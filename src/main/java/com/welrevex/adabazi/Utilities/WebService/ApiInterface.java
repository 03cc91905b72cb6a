package com.welrevex.adabazi.Utilities.WebService;

import com.welrevex.adabazi.Models.IPApi;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiInterface {
    //IP
    @GET("json")
    Call<IPApi> getIPExtras();

}
