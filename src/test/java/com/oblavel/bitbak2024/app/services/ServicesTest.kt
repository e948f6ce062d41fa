/*
 * Robolectric tests for the connection timer and push messaging services, checking their
 * broadcasts, stored preferences, logs and posted notifications. The timer helper runs the service
 * until enough broadcasts exist, while the push tests call the service's callbacks directly. Both
 * read preferences from the same file App opens.
 */
package com.oblavel.bitbak2024.app.services

import android.app.NotificationManager
import android.content.Intent

import com.google.firebase.messaging.RemoteMessage
import com.oblavel.bitbak2024.app.services.ConnectionTimerService.Companion.TIME_EXTRA

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildService
import org.robolectric.Robolectric.setupService
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ServicesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val stored = app.getSharedPreferences("app_preferences", 0)
    private val push = setupService(FirebaseMessagingService::class.java)

    private fun timerCounts(intent: Intent, ticks: Int): List<Int> {
        val timer = buildService(ConnectionTimerService::class.java, intent).create().startCommand(0, 1)
        // The broadcast list keeps earlier calls' broadcasts too, so ticks is the total wanted,
        // not the number for this run.
        while (shadowOf(app).broadcastIntents.size < ticks) Thread.sleep(20)
        timer.destroy()
        // The pause after destroy gives any late tick time to arrive, so the exact-list checks
        // also prove that the timer stopped.
        Thread.sleep(1500)
        return shadowOf(app).broadcastIntents
            .filter { it.action == ConnectionTimerService.TIMER_UPDATED }.map { it.getIntExtra(TIME_EXTRA, -1) }
    }

    @Test(timeout = 10_000)
    fun timerCountsOnFromTheGivenTimeOrZeroStoresTheCountAndStops() {
        // Starting from 10 gives 11 then 12, and the last count, 12, is stored under
        // CONNECTION_TIMER.
        assertEquals(listOf(11, 12), timerCounts(Intent().putExtra(TIME_EXTRA, 10), 2))
        assertEquals(12, stored.getInt("CONNECTION_TIMER", -1))
        // With no time extra the count starts again at 1, and the earlier 11 and 12 are still
        // listed.
        assertEquals(listOf(11, 12, 1), timerCounts(Intent(), 3))
    }

    @Test
    fun onlyPushWithLinkIsNotifiedAndOpensInGooglePlay() {
        push.onMessageReceived(RemoteMessage(emptyMap()))
        push.onMessageReceived(RemoteMessage(mapOf("title" to "news")))
        // Neither linkless message posts a notification, and the two together leave exactly one
        // log under the service's tag.
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseMessagingService").size)
        push.onMessageReceived(RemoteMessage(mapOf("link" to "https://x.y")))
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val notification = shadowOf(manager).allNotifications.single()
        // Tapping must open the link with a VIEW intent aimed at the Google Play package.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(
            listOf("push_notification_channel", "ic_baseline_gpp_good_24", "Bitbak 2024",
                "Click to open in Google Play", Intent.ACTION_VIEW, "https://x.y", "com.android.vending"),
            listOf(manager.getNotificationChannel(notification.channelId).id,
                app.resources.getResourceEntryName(notification.smallIcon.resId),
                notification.extras.getString("android.title"), notification.extras.getString("android.text"),
                tap.action, tap.dataString, tap.`package`)
        )
    }

    @Test
    fun newTokenIsStored() {
        push.onNewToken("token-1")
        assertEquals("token-1", stored.getString("FCM_TOKEN", null))
    }
}
