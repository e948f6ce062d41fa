// Stand-in for a library's error reporter, under its shrunk name in the app's build.
package a

import android.util.Log

object a_2 {

    fun B(className: String, method: String, exception: Exception, message: String) {
        Log.e(className, "$method: $message", exception)
    }
}
