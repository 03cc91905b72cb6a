package com.welrevex.adabazi.start

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FirebaseMessagingService
import com.welrevex.adabazi.ui.splash.SplashScreenActivity
import com.welrevex.adabazi.utils.firebase.CloudMessagingService
import com.welrevex.adabazi.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CloudMessagingServiceTest {

    @Test fun pushMessageShowsANotificationThatOpensTheSplash() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val message = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            .putExtra("notification_title", "New words")
            .putExtra("notification_message", "Ten new categories")
            .putExtra("notification_id", "news")
            .putExtra("google.message_id", "m1")
        Robolectric.buildService(CloudMessagingService::class.java, message).create().startCommand(0, 1)

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val notification = waitFor { notifications.allNotifications.takeIf { it.isNotEmpty() } }.single()
        assertEquals("New words", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Ten new categories", notification.extras.getString(Notification.EXTRA_TEXT))

        notification.contentIntent.send()
        assertEquals(SplashScreenActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test fun aDataMessageWithoutANotificationIdIsStillShown() {
        val app: Application = ApplicationProvider.getApplicationContext()
        val message = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            .putExtra("notification_title", "New words")
            .putExtra("google.message_id", "m2")
        Robolectric.buildService(CloudMessagingService::class.java, message).create().startCommand(0, 1)

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertEquals("New words", waitFor { notifications.allNotifications.singleOrNull() }.extras.getString(Notification.EXTRA_TITLE))
    }
}
