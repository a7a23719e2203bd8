package com.garmin.android.lib.networking.authentication.util

internal object AuthenticationUtil {
    /**
     * The decoder is created on the first read of value and then shared.
     */
    val lazyValue = lazy { Charsets.ISO_8859_1.newDecoder() }
}
