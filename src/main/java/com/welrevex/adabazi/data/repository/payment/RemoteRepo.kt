/*
 * Sends payment-related requests to a remote API built from baseUrl and reports each outcome
 * through a new MutableLiveData of Resource. Every method follows the same path: it publishes
 * loading synchronously, enqueues the Retrofit call, and then publishes one final value from the
 * callback. A reply counts as success only when the HTTP status is successful and the body's code
 * equals 1. Anything else becomes an error with the same fixed message text. Calls share no state
 * apart from baseUrl.
 */
package com.welrevex.adabazi.data.repository.payment

import androidx.lifecycle.MutableLiveData

import com.welrevex.adabazi.data.remote.Resource
import com.welrevex.adabazi.data.remote.RetrofitService
import com.welrevex.adabazi.data.remote.payment_model.Request
import com.welrevex.adabazi.data.remote.payment_model.Response

import retrofit2.Call
import retrofit2.Callback

/**
 * baseUrl goes to RetrofitService.apiService on every call, so each request targets that same
 * server.
 */
class RemoteRepo(private val baseUrl: String) {


    /**
     * The request fields are passed by position, so their order must match the directCharge
     * parameters in the service interface. If two neighbouring parameters share a type, swapping
     * them still compiles but sends the wrong values.
     */
    fun getDirectCharge(request: Request): MutableLiveData<Resource<Response>> {

        val res = MutableLiveData<Resource<Response>>()
        // This is assigned before the call is enqueued, so an observer that attaches right away
        // sees loading first. The assignment uses setValue, so it must run on the main thread.
        res.value = Resource.loading()
        RetrofitService.apiService(baseUrl).directCharge(
                request.method,
                request.username,
                request.password,
                request.product,
                request.mobile,
                request.operator,
                request.charge_type,
                request.order_id,
                request.amount,
                request.company,
                request.callback

        ).enqueue(object : Callback<Response> {
            // Retrofit on Android runs enqueue callbacks on the main thread by default, which is
            // what allows res.value to be assigned here.
            override fun onResponse(call: Call<Response>, response: retrofit2.Response<Response>) {
                if (response.isSuccessful) {
                    // Worked cases: HTTP 200 with code 1 gives success. HTTP 200 with code 0 gives
                    // an error that still carries the body, so callers can read the server's
                    // details. HTTP 200 with no body makes body()?.code null, which is not 1, so
                    // the result is an error with a null body.
                    if (response.body()?.code == 1)
                        res.value = Resource.success(response.body())
                    else
                        res.value = Resource.error("متاسفانه خطایی رخ داده است.", response.body())
                } else {
                    // A non-2xx status ignores any error body and reports an error with null data.
                    res.value = Resource.error("متاسفانه خطایی رخ داده است.", null)
                }
            }

            override fun onFailure(call: Call<Response>, t: Throwable) {
                // Network failures and unparseable replies end up here. The Throwable is dropped,
                // so callers cannot tell these cases apart from a bad status.
                res.value = Resource.error("متاسفانه خطایی رخ داده است.", null)
            }
        })
        // This returns while the call is still running, and the final value arrives later through
        // the callback.
        return res
    }

    /**
     * Only method, username and password are sent; every other field of the request is ignored.
     */
    fun getProducts(request: Request): MutableLiveData<Resource<Response>> {

        val res = MutableLiveData<Resource<Response>>()
        res.value = Resource.loading()
        RetrofitService.apiService(baseUrl).getProducts(
                request.method,
                request.username,
                request.password
        ).enqueue(object : Callback<Response> {
            override fun onResponse(call: Call<Response>, response: retrofit2.Response<Response>) {
                if (response.isSuccessful) {
                    if (response.body()?.code == 1)
                        res.value = Resource.success(response.body())
                    else
                        res.value = Resource.error("متاسفانه خطایی رخ داده است.", response.body())
                } else {
                    res.value = Resource.error("متاسفانه خطایی رخ داده است.", null)
                }
            }

            override fun onFailure(call: Call<Response>, t: Throwable) {
                res.value = Resource.error("متاسفانه خطایی رخ داده است.", null)
            }
        })
        return res
    }

    /**
     * This sends thirteen request fields in the service's parameter order, including productId,
     * internetType and simType, which direct charge does not send. Results are mapped exactly as
     * in getDirectCharge.
     */
    fun buyInternet(request: Request): MutableLiveData<Resource<Response>> {
        val res = MutableLiveData<Resource<Response>>()
        res.value = Resource.loading()
        RetrofitService.apiService(baseUrl).buyInternet(
                request.method,
                request.username,
                request.password,
                request.product,
                request.mobile,
                request.operator,
                request.amount,
                request.order_id,
                request.productId,
                request.internetType,
                request.simType,
                request.company,
                request.callback
        ).enqueue(object : Callback<Response> {
            override fun onResponse(call: Call<Response>, response: retrofit2.Response<Response>) {
                if (response.isSuccessful) {
                    if (response.body()?.code == 1)
                        res.value = Resource.success(response.body())
                    else
                        res.value = Resource.error("متاسفانه خطایی رخ داده است.", response.body())
                } else {
                    res.value = Resource.error("متاسفانه خطایی رخ داده است.", null)
                }
            }

            override fun onFailure(call: Call<Response>, t: Throwable) {
                res.value = Resource.error("متاسفانه خطایی رخ داده است.", null)
            }
        })
        return res
    }

    /**
     * Only the credentials, billId and payId are sent. A reply whose code is not 1 still hands its
     * body to the caller inside the error.
     */
    fun getInquiry(request: Request): MutableLiveData<Resource<Response>> {
        val res = MutableLiveData<Resource<Response>>()
        res.value = Resource.loading()
        RetrofitService.apiService(baseUrl).getInquiry(
                request.method,
                request.username,
                request.password,
                request.billId,
                request.payId
        ).enqueue(object : Callback<Response> {
            override fun onResponse(call: Call<Response>, response: retrofit2.Response<Response>) {
                if (response.isSuccessful) {
                    if (response.body()?.code == 1)
                        res.value = Resource.success(response.body())
                    else
                        res.value = Resource.error("متاسفانه خطایی رخ داده است.", response.body())
                } else {
                    res.value = Resource.error("متاسفانه خطایی رخ داده است.", null)
                }
            }

            override fun onFailure(call: Call<Response>, t: Throwable) {
                res.value = Resource.error("متاسفانه خطایی رخ داده است.", null)
            }
        })
        return res
    }

    /**
     * Unlike getInquiry, this also sends product, mobile, order_id and callback. Outcomes map the
     * same way, so observers see loading and then one success or error.
     */
    fun payBill(request: Request): MutableLiveData<Resource<Response>> {
        val res = MutableLiveData<Resource<Response>>()
        res.value = Resource.loading()
        RetrofitService.apiService(baseUrl).payBill(
                request.method,
                request.username,
                request.password,
                request.product,
                request.mobile,
                request.order_id,
                request.billId,
                request.payId,
                request.callback
        ).enqueue(object : Callback<Response> {
            override fun onResponse(call: Call<Response>, response: retrofit2.Response<Response>) {
                if (response.isSuccessful) {
                    if (response.body()?.code == 1)
                        res.value = Resource.success(response.body())
                    else
                        res.value = Resource.error("متاسفانه خطایی رخ داده است.", response.body())
                } else {
                    res.value = Resource.error("متاسفانه خطایی رخ داده است.", null)
                }
            }

            override fun onFailure(call: Call<Response>, t: Throwable) {
                res.value = Resource.error("متاسفانه خطایی رخ داده است.", null)
            }
        })
        return res
    }


}
