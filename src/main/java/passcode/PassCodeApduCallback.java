package passcode;

import com.garmin.device.nfc.NfcPassCodeResponse;
import com.garmin.device.nfc.passcode.AbstractPasscodeHandler;
import com.garmin.device.nfc.passcode.IsPassCodeSetHandler;
import com.garmin.device.nfc.passcode.SetPassCodeHandler;
import com.garmin.device.nfc.passcode.VerifyPassCodeHandler;
import com.garmin.device.nfc.transfer.apdu.AbstractApduTransfer;
import com.garmin.device.nfc.transfer.apdu.ApduCommandCallback;

/**
 * Handles APDU responses for the passcode handlers.
 */
public final class PassCodeApduCallback implements ApduCommandCallback {
    /**
     * 0 handles an is-set reply, 1 a set reply, and any other value a verify reply. handler must
     * be the matching subclass or the cast throws ClassCastException.
     */
    public final int kind;
    public final AbstractPasscodeHandler handler;

    public PassCodeApduCallback(final AbstractPasscodeHandler handler, final int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void onResponse(AbstractApduTransfer t, byte[] data) {
        switch (kind) {
            case 0:
                // The is-set reply is parsed by the handler itself.
                IsPassCodeSetHandler.onSetCheckResponse((IsPassCodeSetHandler) this.handler, t, data);
                break;

            case 1:
                // Set and verify map the status words 6700, 6A80 and 6A86 to the same result
                // codes. 6985 maps to 11 here but 20 in verify.
                SetPassCodeHandler setHandler = (SetPassCodeHandler) this.handler;

                // data holds the status bytes SW1 and SW2 of ISO 7816-4. Masking with 0xFF reads
                // them unsigned, so 0x90 compares as 144, not -112. Any SW1 that matches a branch
                // needs a second byte in data.
                int status = data[0] & 0xFF;
                if (status == 0x90 && (data[1] & 0xFF) == 0x00) {
                    // - Normal processing.
                    setHandler.finishSetPassCode(t, 0, true);
                } else if (status == 0x67 && (data[1] & 0xFF) == 0x00) {
                    // - Wrong length, no further indication
                    setHandler.finishSetPassCode(t, 18, false);
                } else if (status == 0x69 && (data[1] & 0xFF) == 0x85) {
                    // - Conditions of use not satisfied.
                    setHandler.finishSetPassCode(t, 11, false);
                } else if (status == 0x6A && (data[1] & 0xFF) == 0x80) {
                    // - Incorrect parameters in the command data field.
                    setHandler.finishSetPassCode(t, 17, false);
                } else if (status == 0x6A && (data[1] & 0xFF) == 0x86) {
                    // - Incorrect parameter P1-P2.
                    setHandler.finishSetPassCode(t, 16, false);
                } else {
                    // - Any other status word fails.
                    setHandler.finishSetPassCode(t, 19, false);
                }
                break;

            default:
                VerifyPassCodeHandler verifyHandler = (VerifyPassCodeHandler) this.handler;

                // status was declared in case 1. Switch cases share one scope, so this branch
                // assigns it rather than declaring it again.
                status = data[0] & 0xFF;
                // Only the first byte is checked, so any 90 xx reply counts as verified.
                if (status == 0x90) {
                    // - Password is verified
                    verifyHandler.finishVerifyWithStatus(t, 0, true);
                } else if (status == 0x69 && (data[1] & 0xFF) == 0x85) {
                    // - Conditions of use not satisfied.
                    verifyHandler.finishVerifyWithStatus(t, 20, false);
                } else if (status == 0x63) {
                    // - Password is not verified; the low nibble of the second byte holds the remaining retries.
                    int retryCount = data[1] & 0x0F;
                    NfcPassCodeResponse response = new NfcPassCodeResponse();
                    response.setResult(14, false);
                    // The low nibble of the second byte, 0 to 15, is stored as the retry count.
                    response.remainingRetries = retryCount;
                    verifyHandler.finishVerifyPassCode(t, response);
                } else if (status == 0x67 && (data[1] & 0xFF) == 0x00) {
                    // - Wrong length, no further indication
                    verifyHandler.finishVerifyWithStatus(t, 18, false);
                } else if (status == 0x69 && (data[1] & 0xFF) == 0x83) {
                    // - Authentication method blocked.
                    NfcPassCodeResponse response = new NfcPassCodeResponse();
                    // A blocked reply carries -1, not a count read from data.
                    response.remainingRetries = -1;
                    response.setResult(12, false);
                    verifyHandler.finishVerifyPassCode(t, response);
                } else if (status == 0x6A && (data[1] & 0xFF) == 0x80) {
                    // - Incorrect parameters in the command data field.
                    verifyHandler.finishVerifyWithStatus(t, 17, false);
                } else if (status == 0x6A && (data[1] & 0xFF) == 0x86) {
                    // - Incorrect parameter P1-P2.
                    verifyHandler.finishVerifyWithStatus(t, 16, false);
                } else {
                    // - Any other status word fails.
                    verifyHandler.finishVerifyWithStatus(t, 19, false);
                }
                break;

        }
    }
}
