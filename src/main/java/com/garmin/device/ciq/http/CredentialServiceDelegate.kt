/*
 * Supplies credentials for HTTP calls: a suspending OAuth2 bearer token lookup that may return
 * null, plus two deprecated credential sources.
 */
package com.garmin.device.ciq.http

import com.garmin.android.lib.networking.oauth.OAuth1Credential
import com.garmin.connectenvironment.ConnectEnvironment

interface CredentialServiceDelegate {

  val currentEnv: ConnectEnvironment
  suspend fun oAuth2DIBearerToken(): String?

  @Deprecated("")
  fun garminDeviceApplicationKey(unitID: Long): String

  @Deprecated("")
  @Throws(InterruptedException::class) fun oAuth1Credential(): OAuth1Credential?
}
