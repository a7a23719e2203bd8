/*
 * Step of the NFC start chain that turns the connected NfcService into its initialize() future,
 * throwing, and so failing the chain, when none arrived.
 */
package com.garmin.device.nfc.gdi

import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture

internal class NfcSocketOpenFunction : AsyncFunction<NfcService?, Byte> {
    override fun apply(nfcService: NfcService?): ListenableFuture<Byte> {
        if (nfcService == null) {
            throw Exception("Failed to open NFC socket")
        }
        return nfcService.initialize()
    }
}
