/*
 * Handles Firebase Cloud Messaging callbacks. When a message with a data payload arrives, its link
 * value becomes a view intent aimed at the Play Store package. That intent is wrapped in a pending
 * intent and shown as a notification titled with the app name. Any exception along the way is
 * passed to a_2.B instead of escaping. A refreshed registration token is stored in preferences
 * under FCM_TOKEN.
 */
package com.oblavel.bitbak2024.app.services

import Q1.K_2

import a.a_2

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.oblavel.bitbak2024.R
import com.oblavel.bitbak2024.data.local.sharepref.AppPreferences.Key
import com.google.firebase.messaging.RemoteMessage

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    private var TAG = "FCM"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try { // Check if message contains a data payload.
            if (remoteMessage.data.isNotEmpty()) {
                Log.e(TAG, "Message data payload: " + remoteMessage.data)

                // This is null when the payload has no link key. The link!! below then throws, the
                // catch block takes over and no notification is shown.
                val link = remoteMessage.data.get("link")

                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(link)
                // Setting the package limits resolution of the view intent to the Play Store app,
                // so other apps that handle the link are not offered.
                browserIntent.setPackage("com.android.vending")
                Log.e("fcm link", link!!)
                val pi = PendingIntent.getActivity(
                    this,
                    0,
                    browserIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                val notificationBuilder = NotificationCompat.Builder(this, "push_notification_channel")
                notificationBuilder.setSmallIcon(R.drawable.ic_baseline_gpp_good_24)
                // Content title
                notificationBuilder.setContentTitle(
                    getString(
                        R.string.app_name
                    )
                )
                // Content text
                notificationBuilder.setContentText(
                    "Click to open in Google Play"
                )
                notificationBuilder.setContentIntent(pi)
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)

                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                // Notification channels exist only from Android O. On older versions the channel
                // id given to the builder is not used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    K_2.i()
                    notificationManager.createNotificationChannel(K_2.b())
                }
                val notification = notificationBuilder.build()
                // The id is the current time in milliseconds, truncated to Int. Messages that
                // arrive at different times get separate notifications instead of replacing the
                // previous one.
                notificationManager.notify(System.currentTimeMillis().toInt(), notification)
            }
        } catch (e: Exception) {
            a_2.B("FirebaseMessagingService", "onMessageReceived", e, "")
        }
    }

    override fun onNewToken(token: String) {
        Log.e("onNewToken","Refreshed token received")
        Key.FCM_TOKEN.setString(token)
        Log.e("onNewToken","Refreshed token saved in sharedpref")
    }
}
