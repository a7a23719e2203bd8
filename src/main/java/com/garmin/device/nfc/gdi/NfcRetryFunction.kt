package com.garmin.device.nfc.gdi

import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * Last stage of one connection attempt. It succeeds only with a response and a service on the
 * handler; otherwise it starts another attempt with one fewer try.
 */
internal class NfcRetryFunction
/**
 * Constructor
 * @param handler Instance of NfcServiceHandler that instantiated this function.
 * @param retries The number of connection attempts remaining for the NFC service
 */
(
    val handler: NfcServiceHandler,
    val retries: Int
) : AsyncFunction<Any?, NfcService> {
    override fun apply(result: Any?): ListenableFuture<NfcService> {
        return if (result != null && handler.nfcService != null) {
            Futures.immediateFuture(handler.nfcService!!)
        } else {
            NfcServiceHandler.connectWithRetries(handler, retries - 1)
        }
    }
}
