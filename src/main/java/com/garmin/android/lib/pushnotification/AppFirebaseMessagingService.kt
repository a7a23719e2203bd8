package com.garmin.android.lib.pushnotification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Thin wrapper around FirebaseMessagingService that forwards received messages and new tokens
 * to FirebasePushMessageService.
 */
open class AppFirebaseMessagingService : FirebaseMessagingService() {
  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    FirebasePushMessageService.onMessageReceived(remoteMessage)
  }

  /**
   * Token rotations go into the same appToken LiveData that the initial token fetch fills, so
   * observers see every later token.
   */
  override fun onNewToken(token: String) {
    FirebasePushMessageService.onNewToken(token)
  }
}
