/*
 * Receives authentication events from AuthenticationHelper and reauthentication requests from the
 * credentials store. The sign-in, sign-out, consent and environment callbacks return early outside
 * the main process. Sign-in sets up the network services, push registration, subscriptions and
 * remote config, while sign-out deauthenticates and relaunches the startup screen if the app was
 * in the foreground. updateDuneAuth writes the access token and mapped environment into the
 * credentials store in a background coroutine through a shared runner. requestReauth keeps at most
 * one refresh job active at a time.
 */
package com.garmin.android.apps.golf

import com.garmin.android.apps.connectmobile.network.NetworkModule
import com.garmin.android.apps.golf.biz.managers.AuthBizMgr
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.biz.retrofit.GolfSimFeatureRetrofitManager
import com.garmin.android.apps.golf.biz.retrofit.SubscriptionRetrofitManager
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.remoteconfig.RemoteConfigManager
import com.garmin.android.apps.golf.network.common.GolfNetworkModuleAppDelegate
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.apps.golf.ui.activities.StartupActivity
import com.garmin.android.apps.golf.util.PushNotificationUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.device.CompanionDeviceUtils
import com.garmin.android.lib.base.auth.ReauthenticationHandler
import com.garmin.android.lib.base.auth.RefreshAccessTokenResult
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.getOAuth2ITCredentials
import com.garmin.android.library.mobileauth.refreshOAuth2ITCredentials
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.util.coroutines.ControlledRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.garmin.android.lib.base.auth.AuthDomain
import com.garmin.android.lib.base.auth.EnvironmentType

class MobileAuthEventListener (private val application: GarminGolfApplication) : ReauthenticationHandler(),
  AuthenticationHelper.EventCallback {

  /**
   * Holds the refresh coroutine; a new one is launched only when this is null or no longer active.
   */
  var reauthJob : Job? = null
  /**
   * The client id is written to the credentials store only on the first successful update of this
   * listener.
   */
  private var clientIdSet = false
  /**
   * Every updateDuneAuth run executes through this one runner.
   */
  private val updateRunner = ControlledRunner<Unit>()

  /**
   * Sets up the signed-in state in the main process. Push registration is attempted only when a
   * push token is already stored.
   */
  override fun onUserSignedIn(account: GarminAccount, signInType: AuthenticationHelper.UserSignInType) {
    debug("GarminGolfApplication", "onUserSignedIn")
    if (!GarminGolfApplication.isMainProcess) {
      return
    }

    if (signInType == AuthenticationHelper.UserSignInType.IT_WEB_CREATE_ACCT) {
      GarminGolfApplication.createdNewAccount = true
    }

    AuthenticationHelper.refreshUserState()

    FirebaseEvent.initFirebaseAuth()
    GolfSimFeatureRetrofitManager.getInstance().initRetroFitService()
    SubscriptionRetrofitManager.getInstance().initRetroFitService()

    NetworkModule.networkModuleAppDelegate = GolfNetworkModuleAppDelegate()

    if (PushNotificationUtil.getStoredPushToken() != null) {
      PushNotificationUtil.registerForPushNotifications()
    }

    SubscriptionProvider.onSignIn(account.customerGUID)
    // The account's own environment is passed, so the auth state does not wait on a new
    // environment lookup.
    updateDuneAuth(account.environment)

    @Suppress("OPT_IN_USAGE")
    GlobalScope.launch(Dispatchers.IO) {
      RemoteConfigManager.getInstance().setup()
    }

    CompanionDeviceUtils.startObservingAllDevices()
  }

  /**
   * Null environment means fetch the current one. TEST maps to TEST with the OTHER
   * domain, and CHINA_TEST maps to TEST with the CHINA domain. Without confirmed EULA, or without
   * OAuth2 data, the auth state is cleared to null. Any exception is only logged and leaves the
   * state as it was.
   */
  fun updateDuneAuth(environment: GarminEnvironment?) {
    // Launched on the IO dispatcher; the caller returns before the credentials store is updated.
    CoroutineScope(Dispatchers.IO).launch {
      updateRunner.execute {
        val newGarminEnv = environment ?: AuthenticationHelper.getEnvironment()
        val eulaConfirmed = AuthenticationHelper.isEulaConfirmed()
        val duneEnv = when (newGarminEnv) {
          GarminEnvironment.PROD -> com.garmin.android.lib.base.auth.GarminEnvironment(EnvironmentType.PRODUCTION, AuthDomain.OTHER)
          GarminEnvironment.CHINA -> com.garmin.android.lib.base.auth.GarminEnvironment(EnvironmentType.PRODUCTION, AuthDomain.CHINA)
          GarminEnvironment.STAGE -> com.garmin.android.lib.base.auth.GarminEnvironment(EnvironmentType.STAGING, AuthDomain.OTHER)
          GarminEnvironment.TEST -> com.garmin.android.lib.base.auth.GarminEnvironment(EnvironmentType.TEST, AuthDomain.OTHER)
          GarminEnvironment.CHINA_TEST -> com.garmin.android.lib.base.auth.GarminEnvironment(EnvironmentType.TEST, AuthDomain.CHINA)
          else -> throw IllegalArgumentException("Unsupported environment: $this")
        }

        if (eulaConfirmed) {
          try {
            val oAuth2Credentials = AuthenticationHelper.getOAuth2ITCredentials().itData
            if (oAuth2Credentials != null) {
              if (!clientIdSet) {
                clientIdSet = true
                GarminGolfApplication.credentialsStore().setClientId(GarminGolfApplication.getSecureString(8))
              }
              // The access token is stored with the environment mapped above.
              GarminGolfApplication.credentialsStore().setAuthState(oAuth2Credentials.accessToken, duneEnv)
            } else {
              GarminGolfApplication.credentialsStore().setAuthState(null, null)
            }
          } catch (th: Throwable) {
            error("GarminGolfApplication", "updateDuneAuth failed: " + th.message)
          }
        } else {
          GarminGolfApplication.credentialsStore().setAuthState(null, null)
        }
      }
    }
  }

  /**
   * finally runs the transfer sign-out and foreground relaunch even if deAuthenticate throws. That
   * exception then propagates, so the steps after the try block are skipped.
   */
  override fun onUserSignedOut() {
    debug("GarminGolfApplication", "onUserSignedOut")
    if (!GarminGolfApplication.isMainProcess) {
      return
    }

    try {
      val mach = AuthBizMgr()
      mach.deAuthenticate(GarminGolfApplication.getAppContext(), null)
    } finally {
      TransferHelper.getInstance().signOut()

      // A foreground app is returned to the startup screen and its GDI proxy is shut down; a
      // background app is left as it is.
      if (GarminGolfApplication.activityLifecycleCallbacksAdapter.wasForeground) {
        StartupActivity.launchStartup(GarminGolfApplication.getAppContext())
        val gdiProxy = GolfGDIProxy.getInstance()
        gdiProxy?.shutdown()
      } else {
        debug("GarminGolfApplication", "User signed out, app in background, not relaunching app")
      }
    }

    FirebaseEvent.initFirebaseAuth()
    SubscriptionProvider.onSignOut()
    // updateDuneAuth runs asynchronously, so its setAuthState call may land after clearUserData
    // below.
    updateDuneAuth(null)
    GarminGolfApplication.credentialsStore().clearUserData()
    CompanionDeviceUtils.disassociateAll()
  }

  override fun onUserConsentedToChinaPrivacy() {
    debug("GarminGolfApplication", "onUserConsentedToChinaPrivacy")
    if (!GarminGolfApplication.isMainProcess) {
      return
    }

    FirebaseEvent.initFirebaseAuth()
    // Re-runs initGncs after China privacy consent; its guards keep singletons and the receiver
    // from being created twice.
    GarminGolfApplication.initGncs()
  }

  override fun onEnvChanged(newEnv: GarminEnvironment) {
    warn("GarminGolfApplication", "onEnvChanged " + newEnv.name)
    if (!GarminGolfApplication.isMainProcess) {
      return
    }
    // The new environment is passed explicitly, so the mapping uses it instead of reading the
    // current one.
    updateDuneAuth(newEnv)
  }

  override fun onShareLogs() {
    debug("GarminGolfApplication", "onShareLogs")
  }

  /**
   * Returns STARTED after launching a refresh, or IN_PROCESS while the previous one is still
   * active. The refresh result is not awaited here; two quick calls give STARTED, then IN_PROCESS.
   */
  override fun requestReauth(): RefreshAccessTokenResult {
    if (reauthJob == null || reauthJob?.isActive == false) {
      reauthJob = CoroutineScope(Dispatchers.IO).async {
        AuthenticationHelper.refreshOAuth2ITCredentials()
      }
      return RefreshAccessTokenResult.STARTED
    } else {
      return RefreshAccessTokenResult.IN_PROCESS
    }
  }
}
