package com.garmin.device.nfc.passcode;

import androidx.annotation.NonNull;

import com.garmin.android.device.passcode.data.PasscodeResultConsumer;
import com.garmin.device.nfc.NfcPassCodeResponse;
import com.garmin.device.nfc.transfer.apdu.AbstractApduTransfer;
import com.garmin.device.nfc.transfer.apdu.ApduTransfer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements the logic to verify a passcode
 */
public class VerifyPassCodeHandler extends AbstractPasscodeHandler {
    public static final Logger logger = LoggerFactory.getLogger("PAY#NFC#VerifyPassCode");

    /** The passcode to verify */
    public final String passCode;

    /**
     * Constructor
     *
     * @param passCode   The passcode to verify
     * @param callback   The PassCode response consumer
     */
    public VerifyPassCodeHandler(@NonNull final String passCode, @NonNull final PasscodeResultConsumer callback) {
        super(callback);
        this.passCode = passCode;
    }

    @Override
    public final void onApduTransfer(@NonNull final ApduTransfer apduTransfer) {
        logger.trace("Selecting CRS Applet");

        apduTransfer.sendCommand(PassCodes.selectCrsAppletCommand, new VerifyPassCodeCallback(this, 0));
    }

    /**
     * Finish Verify pass code response which emits passcode response
     * @param transfer the last successful transfer
     * @param result the passcode response to pass along
     */
    public final void finishVerifyPassCode(final AbstractApduTransfer transfer, @NonNull final NfcPassCodeResponse result) {
        logger.trace("Verifying pass code set complete: " + result.responseCode + " (" + result.isSuccess + ")");
        completeWithResponse(transfer, result);
    }

    /**
     * Finish verify response which emits result with boolean value
     * @param transfer the last successful transfer
     * @param result the result to include in the passcode response
     * @param isSuccess the verify result or status
     */
    public final void finishVerifyWithStatus(final AbstractApduTransfer transfer, final int result, final boolean isSuccess) {
        NfcPassCodeResponse passcodeResponse = new NfcPassCodeResponse();
        passcodeResponse.setResult(result, isSuccess);
        finishVerifyPassCode(transfer, passcodeResponse);
    }
}
