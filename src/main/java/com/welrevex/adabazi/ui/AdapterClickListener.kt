/*
 * Callback that reports the position of the item whose button was clicked.
 */
package com.welrevex.adabazi.ui

interface AdapterClickListener {

    fun onButtonClick(position: Int)

}
