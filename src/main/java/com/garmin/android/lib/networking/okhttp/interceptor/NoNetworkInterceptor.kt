package com.garmin.android.lib.networking.okhttp.interceptor

import com.garmin.android.lib.networking.connectivity.NetworkConnectionState
import com.garmin.android.lib.networking.connectivity.NetworkConnectivityMonitor
import com.garmin.android.lib.networking.exceptions.NoNetworkException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * An interceptor that validates the network connection state of the [NetworkConnectivityMonitor]
 * before proceeding with the interceptor chain.
 *
 * Failure to have a valid connection results in a network exception.
 */
internal class NoNetworkInterceptor(
    networkConnectivityMonitor: NetworkConnectivityMonitor
) : Interceptor {

    @Volatile
    private var connectionState: NetworkConnectionState = NetworkConnectionState.Unknown

    /**
     * Until the monitor emits a non-null state the value stays Unknown, which lets requests
     * through, as ServerNotAvailable does. Only Disconnected and CaptivePortal throw, before
     * anything is sent.
     */
    init {
        networkConnectivityMonitor.connectionState
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { connectionState = it }
            .launchIn(CoroutineScope(SupervisorJob() + Dispatchers.IO))
    }

    /**
     * The OkHttp interceptor function which the calling request will intercept/chain.
     *
     * @throws [NoNetworkException] if there's no valid network connection.
     * @param chain The interceptable chain.
     * @return [Response].
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        when (connectionState) {
            is NetworkConnectionState.Unknown,
            is NetworkConnectionState.ServerNotAvailable,
            is NetworkConnectionState.Connected -> chain.proceed(
                (chain as RealInterceptorChain).request()
            )
            is NetworkConnectionState.Disconnected,
            is NetworkConnectionState.CaptivePortal -> throw NoNetworkException()
        }
}
