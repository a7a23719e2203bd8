/*
 * Base class for passcode APDU handlers that delivers at most one NfcPassCodeResponse to its
 * consumer. Both onStatusChanged and completeWithResponse take the consumer with getAndSet(null),
 * so whichever runs first claims it and the other delivers nothing. A status other than SUCCESS
 * that arrives while the consumer is still held produces a response with code 25.
 */
package com.garmin.device.nfc.passcode;

import androidx.annotation.CallSuper;

import com.garmin.device.nfc.NfcPassCodeResponse;
import com.garmin.device.nfc.transfer.NfcTransfer;
import com.garmin.device.nfc.transfer.apdu.AbstractApduTransfer;
import com.garmin.device.nfc.transfer.apdu.ApduTransferDelegate;
import com.garmin.function.Consumer;

import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;

public abstract class AbstractPasscodeHandler extends ApduTransferDelegate {

    public final AtomicReference<Consumer<? super NfcPassCodeResponse>> responseConsumer;

    public AbstractPasscodeHandler(Consumer<? super NfcPassCodeResponse> response) {
        responseConsumer = new AtomicReference<>(response);
    }

    /**
     * Nothing is logged for a null response. The bytes are logged as space-separated hex at trace
     * level.
     */
    public static void logResponse(Logger logger, byte[] response) {
        StringBuilder sb = new StringBuilder();

        if (response == null) {
            return;
        }

        for (byte b : response) {
            sb.append(String.format("%02X ", b));
        }

        logger.trace("Response:" + sb.toString());
    }

    @CallSuper
    @Override
    public void onStatusChanged(NfcTransfer.TransferStatus status) {
        Consumer<? super NfcPassCodeResponse> responseConsumer = this.responseConsumer.getAndSet(null);

        // A SUCCESS status that arrives first still clears the consumer, so no response is
        // delivered for that transfer after that.
        if (responseConsumer != null && status != NfcTransfer.TransferStatus.SUCCESS) {
            NfcPassCodeResponse response = new NfcPassCodeResponse();
            response.responseCode = 25;
            responseConsumer.accept(response);
        }
    }

    public final void completeWithResponse(AbstractApduTransfer transfer, NfcPassCodeResponse response) {
        Consumer<? super NfcPassCodeResponse> responseConsumer = this.responseConsumer.getAndSet(null);

        // The consumer is taken before the status is set. If setting SUCCESS calls back into
        // onStatusChanged, that call finds null and sends no failure response.
        NfcTransfer.setStatus(transfer, NfcTransfer.TransferStatus.SUCCESS);

        if (responseConsumer != null) {
            responseConsumer.accept(response);
        }
    }
}
