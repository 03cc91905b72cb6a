/*
 * Base for the app's activities: on creation it makes the status and navigation bars transparent
 * and applies localization, and it applies localization again on every resume.
 */
package com.welrevex.adabazi.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welrevex.adabazi.utils.localization
import com.welrevex.adabazi.utils.transparentStatusAndNavigation

open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusAndNavigation(this)
        localization(this)
    }

    override fun onResume() {
        super.onResume()
        localization(this)
    }
}
