/*
 * Carries the old and new passcodes, a retry limit and the chip type for a passcode change. It
 * starts by sending the CRS applet select command with a ChangePassCodeCallback. reportResult
 * turns a request ID and a success flag into a response and completes the transfer through the
 * base class, which delivers it at most once.
 */
package com.garmin.device.nfc.passcode;

import androidx.annotation.NonNull;

import com.garmin.android.device.passcode.data.PasscodeResultConsumer;
import com.garmin.device.nfc.NfcPassCodeResponse;
import com.garmin.device.nfc.transfer.apdu.AbstractApduTransfer;
import com.garmin.device.nfc.transfer.apdu.ApduTransfer;

public class ChangePassCodeHandler extends AbstractPasscodeHandler {
    public final String oldPassCode;
    public final String newPassCode;
    public byte[] pendingData;
    public final int retryLimit;
    public final NFCChipType chipType;

    public ChangePassCodeHandler(@NonNull String oldPassCode, @NonNull String newPassCode, int retryLimit, int maxRetries, NFCChipType chipType, @NonNull PasscodeResultConsumer consumer) {
        super(consumer);
        this.oldPassCode = oldPassCode;
        this.newPassCode = newPassCode;
        this.retryLimit = retryLimit;
        this.chipType = chipType;

    }

    @Override
    public final void onApduTransfer(@NonNull ApduTransfer transfer) {
        // The select reply is handled by ChangePassCodeCallback, which holds this handler so it
        // can read the passcodes and call reportResult.
        transfer.sendCommand(PassCodes.selectCrsAppletCommand, new ChangePassCodeCallback(this, 0));
    }

    public final void reportResult(AbstractApduTransfer transfer, int requestId, boolean success) {
        NfcPassCodeResponse response = new NfcPassCodeResponse();
        response.setResult(requestId, success);
        completeWithResponse(transfer, response);
    }
}
