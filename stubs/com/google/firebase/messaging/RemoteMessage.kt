// Stand-in for the Firebase Messaging SDK's push message: its data payload.
package com.google.firebase.messaging

/**
 * This stub takes the data map directly, while the Firebase class is built from a Bundle.
 */
class RemoteMessage(val data: Map<String, String>)
