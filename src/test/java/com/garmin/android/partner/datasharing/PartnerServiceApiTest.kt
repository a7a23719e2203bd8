package com.garmin.android.partner.datasharing

import android.content.Context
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
import com.garmin.android.partner.datasharing.networking.data.ConsumerPermission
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

/** Lists the partner apps' permissions and connects one, through the service API against a canned server. */
@RunWith(RobolectricTestRunner::class)
class PartnerServiceApiTest {

    private val requests = mutableListOf<Request>()

    private val delegate = object : PartnerDataSharingDelegate() {
        @Composable
        override fun getSwitchColors(): SwitchColors = throw UnsupportedOperationException()

        @Composable
        override fun ComposeTheme(content: @Composable () -> Unit) = content()

        override fun createOkHttpClient(authType: AuthType, urlPath: String): OkHttpClient =
            OkHttpClient.Builder().addInterceptor { chain ->
                requests += chain.request()
                val body = if (chain.request().method == "GET")
                    """[{"consumerKey":"strava","permissions":["CONNECTED_APPS"]},{"consumerKey":"other","permissions":null,"extra":1}]"""
                else ""
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(body.toResponseBody()).build()
            }.build()
    }

    @Test
    fun listsThenConnectsAnApp() = runBlocking {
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
        PartnerDataSharingManager.initialize(delegate)

        assertEquals(
            listOf(ConsumerPermission("strava", listOf("CONNECTED_APPS")), ConsumerPermission("other", null)),
            PartnerServiceApi.fetchConsumerPermissions()
        )
        PartnerServiceApi.setEnabledPermissions("strava", listOf(ConsumerCapability.CONNECTED_APPS, ConsumerCapability.HistoricalDataExport))

        val post = requests.last()
        assertEquals("https://" + GarminEnvironment.PROD.connectEnvironment.hostName + "/partner-service/consumer/permissions/strava", post.url.toString())
        assertEquals("PUT", post.header("x-http-method-override"))
        val body = Buffer().also { post.body!!.writeTo(it) }.readUtf8()
        assertEquals("""{"permissions":["CONNECTED_APPS","HISTORICAL_DATA_EXPORT"]}""", body)
    }
}
