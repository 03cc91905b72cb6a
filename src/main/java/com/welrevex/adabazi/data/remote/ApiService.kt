/*
 * Declares five Retrofit form calls to the payment service. Each method only builds a Call;
 * nothing is sent until the caller executes or enqueues it. The form body holds the listed fields,
 * keyed by DatabaseValue constants, and the username and password go with every call.
 */
package com.welrevex.adabazi.data.remote

import com.welrevex.adabazi.data.remote.payment_model.Response
import com.welrevex.adabazi.utils.DatabaseValue

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The payment web service at RemoteRepo's base URL. Every call is a form POST to the service root,
 * told apart by its method field, and answers with one Response.
 */
interface ApiService {

    /**
     * The leading slash makes Retrofit resolve the path against the host root, dropping any path
     * segment in the base URL. amount is sent as its decimal text; for example, 10000 becomes
     * "10000".
     */
    @FormUrlEncoded
    @POST("/")
    fun directCharge(
        @Field(DatabaseValue.PARAM_REQUEST_METHOD) method: String,
        @Field(DatabaseValue.PARAM_REQUEST_USERNAME) username: String,
        @Field(DatabaseValue.PARAM_REQUEST_PASSWORD) password: String,
        @Field(DatabaseValue.PARAM_REQUEST_PRODUCT) product: String,
        @Field(DatabaseValue.PARAM_REQUEST_MOBILE) mobile: String,
        @Field(DatabaseValue.PARAM_REQUEST_OPERATOR) operator: String,
        @Field(DatabaseValue.PARAM_REQUEST_CHARGE_TYPE) chargeType: String,
        @Field(DatabaseValue.PARAM_REQUEST_ORDER_ID) orderId: String,
        @Field(DatabaseValue.PARAM_REQUEST_AMOUNT) amount: Int,
        @Field(DatabaseValue.PARAM_REQUEST_COMPANY) company: String,
        @Field(DatabaseValue.PARAM_REQUEST_CALLBACK) callback: String
    ): Call<Response>

    /**
     * The smallest request: only the method and the two credentials, with no order id or callback.
     */
    @FormUrlEncoded
    @POST("/")
    fun getProducts(
        @Field(DatabaseValue.PARAM_REQUEST_METHOD) method: String,
        @Field(DatabaseValue.PARAM_REQUEST_USERNAME) username: String,
        @Field(DatabaseValue.PARAM_REQUEST_PASSWORD) password: String
    ): Call<Response>

    /**
     * Like directCharge, but it also sends the product id, internet type and SIM type. Here amount
     * comes before orderId, the reverse of directCharge, so positional callers must follow each
     * signature separately.
     */
    @FormUrlEncoded
    @POST("/")
    fun buyInternet(
        @Field(DatabaseValue.PARAM_REQUEST_METHOD) method: String,
        @Field(DatabaseValue.PARAM_REQUEST_USERNAME) username: String,
        @Field(DatabaseValue.PARAM_REQUEST_PASSWORD) password: String,
        @Field(DatabaseValue.PARAM_REQUEST_PRODUCT) product: String,
        @Field(DatabaseValue.PARAM_REQUEST_MOBILE) mobile: String,
        @Field(DatabaseValue.PARAM_REQUEST_OPERATOR) operator: String,
        @Field(DatabaseValue.PARAM_REQUEST_AMOUNT) amount: Int,
        @Field(DatabaseValue.PARAM_REQUEST_ORDER_ID) orderId: String,
        @Field(DatabaseValue.PARAM_REQUEST_PRODUCT_ID) productId: String,
        @Field(DatabaseValue.PARAM_REQUEST_INTERNET_TYPE) internetType: String,
        @Field(DatabaseValue.PARAM_REQUEST_SIM_TYPE) simType: String,
        @Field(DatabaseValue.PARAM_REQUEST_COMPANY) company: String,
        @Field(DatabaseValue.PARAM_REQUEST_CALLBACK) callback: String
    ): Call<Response>

    /**
     * Sends the bill and pay ids with the credentials; it has no order id or callback field.
     */
    @FormUrlEncoded
    @POST("/")
    fun getInquiry(
        @Field(DatabaseValue.PARAM_REQUEST_METHOD) method: String,
        @Field(DatabaseValue.PARAM_REQUEST_USERNAME) username: String,
        @Field(DatabaseValue.PARAM_REQUEST_PASSWORD) password: String,
        @Field(DatabaseValue.PARAM_REQUEST_BILL_ID) billId: String,
        @Field(DatabaseValue.PARAM_REQUEST_PAY_ID) payId: String
    ): Call<Response>

    /**
     * Carries getInquiry's two ids plus a product, mobile, order id and callback; it has no amount
     * or operator field.
     */
    @FormUrlEncoded
    @POST("/")
    fun payBill(
        @Field(DatabaseValue.PARAM_REQUEST_METHOD) method: String,
        @Field(DatabaseValue.PARAM_REQUEST_USERNAME) username: String,
        @Field(DatabaseValue.PARAM_REQUEST_PASSWORD) password: String,
        @Field(DatabaseValue.PARAM_REQUEST_PRODUCT) product: String,
        @Field(DatabaseValue.PARAM_REQUEST_MOBILE) mobile: String,
        @Field(DatabaseValue.PARAM_REQUEST_ORDER_ID) orderId: String,
        @Field(DatabaseValue.PARAM_REQUEST_BILL_ID) billId: String,
        @Field(DatabaseValue.PARAM_REQUEST_PAY_ID) payId: String,
        @Field(DatabaseValue.PARAM_REQUEST_CALLBACK) callback: String
    ): Call<Response>
}
