// Stand-in for a library class under its shrunk name in the app's build: the push channel.
package Q1

import android.app.NotificationChannel
import android.app.NotificationManager

object K_2 {

    private lateinit var channel: NotificationChannel

    fun i() {
        channel = NotificationChannel("push_notification_channel", "Push", NotificationManager.IMPORTANCE_DEFAULT)
    }

    fun b() = channel
}
