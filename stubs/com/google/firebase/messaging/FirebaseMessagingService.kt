// Stand-in for the Firebase Messaging SDK's service: Firebase calls these callbacks.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent

/**
 * Unlike the Firebase SDK, this stub never calls these callbacks itself, so callers must call
 * them.
 */
open class FirebaseMessagingService : Service() {

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?) = null
}
