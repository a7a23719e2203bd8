/*
 * Runs the partner data-sharing code with no network. The delegate's OkHttp client has an
 * interceptor that records each request and answers 200 with canned JSON chosen by the request
 * path. initialize sets up AuthenticationHelper with a prod-only OAuth2 config, then hands the
 * delegate to PartnerDataSharingManager. listsConnectedApps polls a ConnectedAppsViewModel while
 * idling the main looper, and connectsAnApp inspects the last recorded request.
 */
package com.garmin.android.partner.datasharing

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composable
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.GoogleIntegrityTokenProvider
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.OAuth2Client
import com.garmin.android.library.mobileauth.model.OAuth2ClientConfig
import com.garmin.android.library.mobileauth.model.OAuthClientConfig
import com.garmin.android.partner.datasharing.networking.AuthType
import com.garmin.android.partner.datasharing.networking.apis.PartnerServiceApi
import com.garmin.android.partner.datasharing.networking.data.ConsumerCapability
import com.garmin.android.partner.datasharing.networking.data.Success
import com.garmin.android.partner.datasharing.ui.ConnectedAppsViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Lists the connected partner apps and connects one, through the service APIs against a canned server. */
@RunWith(RobolectricTestRunner::class)
// A plain Application: the test sets up the library itself, without the app's start (StartAppTest covers that)
@Config(application = Application::class)
class PartnerDataSharingTest {

    /**
     * Every request the client sends, in order; connectsAnApp reads the last one.
     */
    private val requests = mutableListOf<Request>()

    private val delegate = object : PartnerDataSharingDelegate() {
        @Composable
        override fun getSwitchColors(): SwitchColors = throw UnsupportedOperationException()

        @Composable
        override fun ComposeTheme(content: @Composable () -> Unit) = content()

        // Each auth type and path gets the same kind of client, with only this interceptor, which
        // answers without calling chain.proceed, so no request leaves the process.
        override fun createOkHttpClient(authType: AuthType, urlPath: String): OkHttpClient =
            OkHttpClient.Builder().addInterceptor { chain ->
                requests += chain.request()
                // Matched on the end of the encoded path. The token list returns two apps, Zeta
                // then alpha. Capabilities are per consumer key: alpha gets CONNECTED_APPS and
                // zeta gets HISTORICAL_DATA_EXPORT. Any other path gets an empty body.
                val path = chain.request().url.encodedPath
                val body = when {
                    path.endsWith("oauth_tokens") -> """{"thirdPartyTokens":[${token("t2", "Zeta", "zeta")},${token("t1", "alpha", "alpha")}]}"""
                    path.endsWith("capabilitiesForUser/alpha") -> capabilities("alpha", "CONNECTED_APPS")
                    path.endsWith("capabilitiesForUser/zeta") -> capabilities("zeta", "HISTORICAL_DATA_EXPORT")
                    else -> ""
                }
                // Every reply is 200 OK over HTTP/1.1, including the empty ones. OkHttp's
                // Response.Builder needs the request and protocol set before build.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(body.toResponseBody()).build()
            }.build()
    }

    /**
     * One thirdPartyTokens entry that sets only the token id, the app name and the consumer key;
     * every other field is JSON null.
     */
    private fun token(id: String, name: String, key: String) =
        """{"oAuthTokenId":"$id","applicationName":"$name","companyName":null,"imageUrl":null,"termsOfUseUrl":null,""" +
            """"privacyPolicyUrl":null,"companyWebsite":null,"consumerName":null,"callBackUrl":null,"consentTypeId":null,""" +
            """"consumerKey":"$key","firstbeatServerSideAnalysisEnabled":null,"requestTokenAuthorizationProhibited":null}"""

    /**
     * Capabilities for one consumer key: a single capability with no upload consent, and an empty
     * inapplicable list.
     */
    private fun capabilities(key: String, capability: String) =
        """{"consumerKey":"$key","capabilities":[{"consumerCapability":"$capability","uploadConsentRequired":false,"category":"x"}],"userInapplicableCapabilities":[]}"""

    /**
     * Only a prod client is configured, and the other two config arguments are null;
     * connectsAnApp's URL check expects the PROD host.
     */
    private fun initialize() {
        val client = OAuth2Client("id", "secret")
        AuthenticationHelper.initialize(
            ApplicationProvider.getApplicationContext<Context>(),
            OAuthClientConfig(OAuth2ClientConfig.Builder().prod(client).idLoggingOnly("Golf").build(), null, null),
            object : AuthenticationHelper.EventCallback {
                override fun onUserSignedIn(account: GarminAccount, signInType: AuthenticationHelper.UserSignInType) {}
                override fun onUserSignedOut() {}
                override fun onUserConsentedToChinaPrivacy() {}
                override fun onEnvChanged(newEnv: GarminEnvironment) {}
                override fun onShareLogs() {}
            },
            null,
            GoogleIntegrityTokenProvider()
        )
        // Installs the delegate whose createOkHttpClient supplies the intercepting client to the
        // service calls.
        PartnerDataSharingManager.initialize(delegate)
    }

    @Test
    fun listsConnectedApps() {
        initialize()
        val viewModel = ConnectedAppsViewModel()
        // The load is asynchronous, so each pass idles the main looper and sleeps 10 ms, for up to
        // 10 seconds, until the value is Success. On timeout the !! below fails.
        val deadline = System.currentTimeMillis() + 10_000
        // Of the two listed apps, Zeta's consumer key has only HISTORICAL_DATA_EXPORT and alpha's
        // has CONNECTED_APPS, so alpha is expected alone.
        while (viewModel.connectedApps.value !is Success && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // only the apps with the connected-apps capability
        assertEquals(listOf("alpha"), viewModel.connectedApps.value!!.result!!.map { it.partnerToken.consumerKey })
    }

    @Test
    fun connectsAnApp() = runBlocking {
        initialize()
        // Sends both capabilities for one consumer key; the interceptor records the request and
        // answers with an empty 200.
        PartnerServiceApi.setEnabledPermissions("strava", listOf(ConsumerCapability.CONNECTED_APPS, ConsumerCapability.HistoricalDataExport))

        // The request sent by setEnabledPermissions, taken as the last one recorded.
        val post = requests.last()
        // The URL uses the PROD connect host name and ends with the consumer key; the override
        // header asks the server to treat the request as PUT.
        assertEquals("https://" + GarminEnvironment.PROD.connectEnvironment.hostName + "/partner-service/consumer/permissions/strava", post.url.toString())
        assertEquals("PUT", post.header("x-http-method-override"))
        // Writes the request body into an okio Buffer to read it as UTF-8 text.
        // HistoricalDataExport is expected to serialize as HISTORICAL_DATA_EXPORT, after
        // CONNECTED_APPS in the order given.
        val body = Buffer().also { post.body!!.writeTo(it) }.readUtf8()
        assertEquals("""{"permissions":["CONNECTED_APPS","HISTORICAL_DATA_EXPORT"]}""", body)
    }
}
