package com.garmin.android.library.mobileauth

import android.app.Application
import android.accounts.AccountManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.OAuth1ConnectConsumer
import com.garmin.android.library.mobileauth.model.OAuth1ConnectConsumerConfig
import com.garmin.android.library.mobileauth.model.OAuth2Client
import com.garmin.android.library.mobileauth.model.OAuth2ClientConfig
import com.garmin.android.library.mobileauth.model.OAuthClientConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.auth.SsoPortalStandIn

@RunWith(RobolectricTestRunner::class)
// A plain Application: the test sets up the library itself, without the app's start (StartAppTest covers that)
@Config(application = Application::class)
class SignInOutTest {

    private val events = mutableListOf<String>()

    private val callback = object : AuthenticationHelper.EventCallback {
        override fun onUserSignedIn(account: GarminAccount, signInType: AuthenticationHelper.UserSignInType) {
            events += "in:" + account.customerName
        }
        override fun onUserSignedOut() { events += "out" }
        override fun onUserConsentedToChinaPrivacy() {}
        override fun onEnvChanged(newEnv: GarminEnvironment) {}
        override fun onShareLogs() {}
    }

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
        assertEquals(AuthenticationHelper.AccountState.NO_SYSTEM_ACCOUNT, AuthenticationHelper.getAccountState())

        SsoPortalStandIn.signIn(context, "golfer")
        assertEquals(AuthenticationHelper.AccountState.SIGNED_IN, AuthenticationHelper.getAccountState())
        // the account is kept across a restart: read back from storage
        AuthenticationHelper.refreshUserState()
        val account = AuthenticationHelper.getGarminAccount()!!
        assertEquals("golfer", account.customerName)
        assertEquals(GarminEnvironment.PROD, AuthenticationHelper.getEnvironment())
        assertEquals(1, AccountManager.get(context).getAccountsByType(AuthenticationHelper.getConfig().systemAccountPackageName).size)

        runBlocking { AuthenticationHelper.signOut().join() }
        assertFalse(AuthenticationHelper.isSignedIn())
        AuthenticationHelper.refreshUserState()
        assertEquals(AuthenticationHelper.AccountState.NO_SYSTEM_ACCOUNT, AuthenticationHelper.getAccountState())
        assertEquals(0, AccountManager.get(context).getAccountsByType(AuthenticationHelper.getConfig().systemAccountPackageName).size)
        assertEquals(listOf("in:golfer", "out"), events)
    }
}
