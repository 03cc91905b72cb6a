/*
 * Converts dates for Moshi: reads either epoch milliseconds or pattern text with a numeric zone
 * offset, and always writes the text form.
 */
package ir.tapsell.core.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date

internal class DateAdapter {

    @FromJson
    fun fromJson(json: String): Date {
        // A purely numeric string such as "1700000000000" becomes a Date directly; anything else
        // goes to the pattern parser.
        return json.toLongOrNull()?.let { Date(it) } ?: SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(json)
    }

    @ToJson
    fun toJson(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(date)
    }

}
