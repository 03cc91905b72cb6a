package com.welrevex.adabazi
import androidx.test.core.app.ApplicationProvider
import com.welrevex.adabazi.utils.Crypt
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test fun roundTrip() {
        val c = Crypt.getInstance()
        assertEquals("سلام", c.decrypt(c.encrypt("سلام")))
        assertEquals("Adabazi", ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.app_name))
    }
}
