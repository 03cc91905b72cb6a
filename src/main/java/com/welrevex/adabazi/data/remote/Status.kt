/*
 * Three-state marker for a remote request: in progress, finished with data, or failed.
 */
package com.welrevex.adabazi.data.remote

enum class Status {
    LOADING,
    SUCCESS,
    ERROR
}
