package com.garmin.android.partner.datasharing

import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composable
import com.garmin.android.partner.datasharing.networking.AuthType
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient

/**
 * What the host app supplies to the partner data-sharing screens: its switch colours, its theme
 * and the HTTP clients (with the app's authentication) that the service calls go through.
 */
abstract class PartnerDataSharingDelegate {

    private val clients = ConcurrentHashMap<String, OkHttpClient>()

    @Composable
    abstract fun getSwitchColors(): SwitchColors

    @Composable
    abstract fun ComposeTheme(content: @Composable () -> Unit)

    abstract fun createOkHttpClient(authType: AuthType, urlPath: String): OkHttpClient

    /** The client for [urlPath], made once through [createOkHttpClient] and kept. */
    fun getOkHttpClient(urlPath: String): OkHttpClient =
        clients.getOrPut(urlPath) { createOkHttpClient(AuthType.forPath(urlPath), urlPath) }
}
