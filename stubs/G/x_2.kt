// Stand-in for a library's notification builder, under its shrunk name in the app's build.
package G

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.os.Build

class x_2(private val context: Context, private val channelId: String) {

    var s: Notification? = Notification()
    var e: CharSequence? = null
    var f: CharSequence? = null
    var g: PendingIntent? = null
    var j = 0

    fun a(): Notification {
        val builder = if (Build.VERSION.SDK_INT >= 26) Notification.Builder(context, channelId) else Notification.Builder(context)
        return builder.setSmallIcon(s!!.icon).setContentTitle(e).setContentText(f).setContentIntent(g).setPriority(j).build()
    }

    companion object {
        fun b(text: CharSequence?) = text
    }
}
