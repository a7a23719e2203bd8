/*
 * Runs the sign-in library under Robolectric on a plain Application. Each test first calls
 * initialize, which configures AuthenticationHelper with one OAuth2 client and one OAuth1 consumer
 * for every environment, and a callback that logs sign-in and sign-out events into a list.
 * signInThenOut checks the account state, the stored account and the system account count before
 * and after signOut, then checks the order of the logged events. The second test starts a local
 * server and points the server-setting system property at it. It then signs in and drives the CAS
 * MFA activity's WebView client by hand to check the spinner, and clears the property and stops
 * the server in finally.
 */
package com.garmin.android.library.mobileauth

import android.app.Application
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.golf.AppProcess
import com.garmin.android.apps.golf.service.GolfServiceSession
import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.CredentialWrapper
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.OAuth1ConnectConsumer
import com.garmin.android.library.mobileauth.model.OAuth1ConnectConsumerConfig
import com.garmin.android.library.mobileauth.model.OAuth2Client
import com.garmin.android.library.mobileauth.model.OAuth2ClientConfig
import com.garmin.android.library.mobileauth.model.OAuthClientConfig
import com.garmin.android.library.mobileauth.ui.mfa.MFACasFlowActivity
import com.garmin.android.library.mobileauth.ui.mfa.MFACasWebFrag
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.auth.SsoPortalStandIn
import standin.net.ServerSetting
import standin.server.GolfServer

@RunWith(RobolectricTestRunner::class)
// A plain Application: the test sets up the library itself, without the app's start (StartAppTest covers that)
@Config(application = Application::class)
class SignInOutTest {

    /**
     * Filled by the callback in call order. JUnit makes a new instance for each test method, so
     * the list starts empty in each test and the last assertion can compare the exact list.
     */
    private val events = mutableListOf<String>()

    /**
     * Records only sign-in, as "in:" plus the customer name, and sign-out, as "out"; the other
     * events do nothing.
     */
    private val callback = object : AuthenticationHelper.EventCallback {
        override fun onUserSignedIn(account: GarminAccount, signInType: AuthenticationHelper.UserSignInType) {
            events += "in:" + account.customerName
        }
        override fun onUserSignedOut() { events += "out" }
        override fun onUserConsentedToChinaPrivacy() {}
        override fun onEnvChanged(newEnv: GarminEnvironment) {}
        override fun onShareLogs() {}
    }

    /**
     * Builds both OAuth2 configs from the same client for prod, test and china; only the first
     * also gets idLoggingOnly. The same consumer fills all three OAuth1 slots, and null is passed
     * as the fourth argument.
     */
    private fun initialize(context: Context) {
        val client = OAuth2Client("id", "secret")
        val consumer = OAuth1ConnectConsumer("key", "secret")
        AuthenticationHelper.initialize(
            context,
            OAuthClientConfig(
                OAuth2ClientConfig.Builder().prod(client).test(client).china(client).idLoggingOnly("Golf").build(),
                OAuth2ClientConfig.Builder().prod(client).test(client).china(client).build(),
                OAuth1ConnectConsumerConfig(consumer, consumer, consumer)
            ),
            callback,
            null,
            GoogleIntegrityTokenProvider()
        )
    }

    @Test
    fun signInThenOut() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        initialize(context)
        // Right after initialize no account has been added to the AccountManager, so the state
        // starts at NO_SYSTEM_ACCOUNT.
        assertEquals(AuthenticationHelper.AccountState.NO_SYSTEM_ACCOUNT, AuthenticationHelper.getAccountState())

        SsoPortalStandIn.signIn(context, "golfer")
        assertEquals(AuthenticationHelper.AccountState.SIGNED_IN, AuthenticationHelper.getAccountState())
        // the account is kept across a restart: read back from storage
        AuthenticationHelper.refreshUserState()
        // The !! makes the test fail at once if refreshUserState finds no stored account.
        val account = AuthenticationHelper.getGarminAccount()!!
        assertEquals("golfer", account.customerName)
        // No environment was chosen anywhere in this test, and PROD is what it expects.
        assertEquals(GarminEnvironment.PROD, AuthenticationHelper.getEnvironment())
        // Exactly one system account of the configured type must exist after sign-in; a second one
        // added by the sign-in would make the count 2.
        assertEquals(1, AccountManager.get(context).getAccountsByType(AuthenticationHelper.getConfig().systemAccountPackageName).size)

        // signOut returns a Job. Joining it inside runBlocking waits for it to finish, so the
        // checks below see the signed-out state.
        runBlocking { AuthenticationHelper.signOut().join() }
        assertFalse(AuthenticationHelper.isSignedIn())
        AuthenticationHelper.refreshUserState()
        // After the refresh the state goes back to NO_SYSTEM_ACCOUNT, because the system account
        // has been removed, as the next check confirms.
        assertEquals(AuthenticationHelper.AccountState.NO_SYSTEM_ACCOUNT, AuthenticationHelper.getAccountState())
        assertEquals(0, AccountManager.get(context).getAccountsByType(AuthenticationHelper.getConfig().systemAccountPackageName).size)
        // The callback fired once for each action and in order: one sign-in for "golfer", then one
        // sign-out.
        assertEquals(listOf("in:golfer", "out"), events)
    }

    /**
     * The CAS MFA flow of a host without a portal config, started for the signed-in user, opens its sign-in page;
     * once the page has loaded, the loading spinner no longer shows over it.
     */
    @Test
    fun casMfaSignInPageShowsNoSpinnerOnceLoaded() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        initialize(context)
        // Port 0 is passed and the actual port is read back with port() to build the URL; each run
        // gets a new temporary directory.
        val server = GolfServer.start(0, Files.createTempDirectory("golf-server"))
        // Set before the sign-in and the activity start, and cleared in finally so it does not
        // carry over into other tests.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port())
        try {
            AppProcess.webViewInstalled()
            val account = SsoPortalStandIn.signIn(context, "golfer")
            // The intent carries the environment's enum name and a CredentialWrapper holding only
            // the account's OAuth2 DI data. setup() takes the activity through create, start and
            // resume before get() returns it.
            val activity = Robolectric.buildActivity(MFACasFlowActivity::class.java,
                Intent(context, MFACasFlowActivity::class.java)
                    .putExtra("environment.enum.name", account.environment.name)
                    .putExtra("credential", CredentialWrapper(CredentialType.OAUTH2_DI,
                        oAuth2DIData = account.credentials!!.oAuth2DIData))).setup().get()
            // The web fragment may appear after setup returns, so the test polls until a fragment
            // tagged MFA_FLOW_WEB exists and has a view; the message is the failure text.
            GolfServiceSession.waitFor("the sign-in page never opened") {
                (activity.supportFragmentManager.findFragmentByTag("MFA_FLOW_WEB") as? MFACasWebFrag)?.view != null
            }
            // The plain cast holds here because the wait above found the fragment with its view.
            val web = (activity.supportFragmentManager.findFragmentByTag("MFA_FLOW_WEB") as MFACasWebFrag).webView
            val page = "${account.environment.url}/sso/login"
            // Robolectric's WebView loads nothing by itself, so the page lifecycle is simulated.
            // The installed WebViewClient gets onPageStarted and then onPageFinished for the
            // environment's /sso/login URL, in the order a real load calls them.
            Shadows.shadowOf(web).webViewClient.run {
                onPageStarted(web, page, null)
                onPageFinished(web, page)
            }
            // Runs any work the page callbacks posted to the main looper before the spinner's
            // visibility is read.
            ShadowLooper.idleMainLooper()
            assertEquals(View.GONE, activity.progressSpinner.visibility)
        } finally {
            System.clearProperty(ServerSetting.PROPERTY)
            server.stop()
        }
    }
}
