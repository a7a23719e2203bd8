package com.garmin.device.nfc.passcode;

import androidx.annotation.NonNull;

import com.garmin.android.device.passcode.data.PasscodeResultCallback;
import com.garmin.device.nfc.NfcPassCodeResponse;
import com.garmin.device.nfc.transfer.apdu.AbstractApduTransfer;
import com.garmin.device.nfc.transfer.apdu.ApduTransfer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements the NFC logic to set a pass code
 */
public class SetPassCodeHandler extends AbstractPasscodeHandler {
    public static final Logger logger = LoggerFactory.getLogger("PAY#NFC#SetPassCode");

    /** The pass code that will be set */
    public final String passCode;

    /** The key index that will be used */
    public final int keyIndex;

    /** The NFC chip type. */
    public final NFCChipType chipType;

    /**
     * Constructor
     *
     * @param passCode   The passcode that will be set
     * @param keyId      The key ID to be used
     * @param callback   The PasscodeResultCallback
     * @param timeout    Not used by this handler
     * @param chipType   The NFC chip type.
     */
    public SetPassCodeHandler(@NonNull final String passCode, final int keyId, @NonNull final PasscodeResultCallback callback,
                              final int timeout, final NFCChipType chipType) {
        super(callback);
        this.passCode = passCode;
        keyIndex = keyId;
        this.chipType = chipType;
    }

    @Override
    public final void onApduTransfer(@NonNull final ApduTransfer apduTransfer) {
        logger.trace("Selecting CRS applet");

        apduTransfer.sendCommand(PassCodes.selectCrsAppletCommand, new SetPassCodeCallback(this, 0));
    }

    /**
     * Set the pass code result and complete with response
     * @param transfer the last successful transfer
     * @param result the result value to return
     * @param isSuccess flag to indicate sucess
     */
    public final void finishSetPassCode(final AbstractApduTransfer transfer, final int result, final boolean isSuccess) {
        logger.trace("Setting pass code complete: " + result + " (" + isSuccess + ")");

        NfcPassCodeResponse passcodeResponse = new NfcPassCodeResponse();
        passcodeResponse.setResult(result, isSuccess);
        completeWithResponse(transfer, passcodeResponse);
    }
}
