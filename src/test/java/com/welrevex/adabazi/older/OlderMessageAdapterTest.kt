/*
 * Checks MessageAdapter's date view: one message is bound, and its date text is compared with the
 * expected Persian form, time first and then year/month/day, all in Persian digits.
 */
package com.welrevex.adabazi.older

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.welrevex.adabazi.DataClasses.MessageDataClass
import com.welrevex.adabazi.MessageAdapter
import com.welrevex.adabazi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The older message row shows its Gregorian created_at as a Persian date (DateConverter). */
@RunWith(RobolectricTestRunner::class)
class OlderMessageAdapterTest {

    /**
     * Builds an adapter over one message, creates a holder for a FrameLayout parent and binds
     * position 0, then returns the date view's text.
     */
    private fun shownDate(createdAt: String): String {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val message = MessageDataClass().apply { title = "t"; description = "d"; created_at = createdAt }
        val adapter = MessageAdapter(context, listOf(message), null)
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        return holder.itemView.findViewById<TextView>(R.id.item_message_date).text.toString()
    }

    @Test fun gregorianDatesShowAsPersian() {
        // The last day of the leap year 1403, and the first day of the 30-day months.
        assertEquals("۰۹:۰۵ - ۱۴۰۳/۱۲/۳۰", shownDate("2025-03-20 09:05"))
        assertEquals("۱۸:۰۰ - ۱۴۰۳/۷/۱", shownDate("2024-09-22 18:00"))
    }
}
