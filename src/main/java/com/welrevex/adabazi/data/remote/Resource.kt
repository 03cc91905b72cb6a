/*
 * Carries a request's state together with its value, so one observer can switch on status. loading
 * carries neither value nor message, and only error sets a message.
 */
package com.welrevex.adabazi.data.remote

/**
 * One state of a remote request as RemoteRepo publishes it: loading first, then success with the
 * reply, or error with a message and whatever reply there was.
 */
data class Resource<T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        fun <T> loading(): Resource<T> = Resource(Status.LOADING, null, null)

        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(msg: String, data: T?): Resource<T> = Resource(Status.ERROR, data, msg)
    }
}
