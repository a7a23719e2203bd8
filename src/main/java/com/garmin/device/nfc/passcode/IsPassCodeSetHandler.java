/*
 * Checks passcode state over APDU. It selects the CRS applet with an IsPassCodeSetCallback, and
 * the static onSetCheckResponse turns a reply into a response that carries the remaining retry
 * count. Completion goes through the base class, so the consumer gets at most one response. The
 * three command arrays are 5-byte GET DATA APDUs (CLA 0x80, INS 0xCA) that differ only in their
 * P1/P2 tag.
 */
package com.garmin.device.nfc.passcode;

import androidx.annotation.NonNull;

import com.garmin.device.nfc.NfcPassCodeResponse;
import com.garmin.device.nfc.transfer.NfcTransfer;
import com.garmin.device.nfc.transfer.apdu.AbstractApduTransfer;
import com.garmin.device.nfc.transfer.apdu.ApduTransfer;
import com.garmin.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IsPassCodeSetHandler extends AbstractPasscodeHandler {
    public static final Logger LOG = LoggerFactory.getLogger("PAY#NFC#IsPasscodeSet");
    public static final byte[] retriesCommand = {(byte) 0x80, (byte) 0xCA, (byte)0x00, (byte)0xD8, (byte)0x00};
    public static final byte[] passCodeSetCommand = {(byte) 0x80, (byte) 0xCA, (byte)0x9F, (byte)0x17, (byte)0x00};
    public static final byte[] passCodeSetAltCommand = {(byte) 0x80, (byte) 0xCA, (byte)0x9F, (byte)0x18, (byte)0x00};
    /**
     * This is sent as the request ID in every response. It stays 0 unless assigned.
     */
    public int requestId;

    public IsPassCodeSetHandler(Consumer<? super NfcPassCodeResponse> response) {
        super(response);
    }

    public static void onSetCheckResponse(IsPassCodeSetHandler handler, AbstractApduTransfer transfer, byte[] response) {
        logResponse(LOG, response);

        // A reply of at least 5 bytes with a success status takes byte 3 as an unsigned retry
        // count. Any other reply reports 3 retries. Both branches report the passcode as set.
        if (response != null && response.length >= 5 && PassCodes.isSuccessStatus(response)) {
            int remainingRetries = response[3] & 0xff;
            handler.reportPassCodeSet(transfer, handler.requestId, true, remainingRetries);
        } else {
            handler.reportPassCodeSet(transfer, handler.requestId, true, 3);
        }
    }

    @Override
    public final void onStatusChanged(@NonNull NfcTransfer.TransferStatus status) {
        LOG.trace("IsPassCodeSet complete");
        super.onStatusChanged(status);
    }

    @Override
    public final void onApduTransfer(@NonNull ApduTransfer transfer) {
        LOG.trace("Selecting CRS Applet");
        transfer.sendCommand(PassCodes.selectCrsAppletCommand, new IsPassCodeSetCallback(this, 0));
    }

    /**
     * Logs the result and fills remainingRetries before setResult, then hands the response to
     * completeWithResponse, which sets SUCCESS status.
     */
    public final void reportPassCodeSet(AbstractApduTransfer transfer, int requestId, boolean isPassCodeSet, int remainingRetries) {
        LOG.trace("Checking is pass code set complete: " + requestId + " (" + isPassCodeSet + "), retries: " + remainingRetries);
        NfcPassCodeResponse response = new NfcPassCodeResponse();
        response.remainingRetries = remainingRetries;
        response.setResult(requestId, isPassCodeSet);
        completeWithResponse(transfer, response);
    }
}
