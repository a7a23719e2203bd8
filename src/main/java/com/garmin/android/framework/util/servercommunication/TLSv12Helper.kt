package com.garmin.android.framework.util.servercommunication

import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TLSv12Helper {
    companion object {
        // First X509 trust manager of the platform's default trust store
        private val trustManager: X509TrustManager by lazy {
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).let {
                // A null KeyStore makes the factory load the platform's default trust anchors.
                it.init(null as KeyStore?)
                it.trustManagers.first { it is X509TrustManager } as X509TrustManager
            }
        }

        internal const val defaultValue = 0

        /** The Android SDK level the TLS setup is decided on. */
        val sdkVersion: Int
            get() = android.os.Build.VERSION.SDK_INT
    }


}
