/*
 * Drives a pass code change as a chain of APDU exchanges, one callback per step. Each response is
 * handled by the callback whose step matches it. That callback then sends the next command with a
 * new callback for the following step, sharing the same handler. The handler holds both pass
 * codes, the retry limit and the chip type, and carries the encrypted 128-byte payload from the
 * certificate step to the challenge step in pendingData. A failure at any step ends the chain
 * through reportResult or completeWithResponse.
 */
package com.garmin.device.nfc.passcode;

import com.garmin.device.nfc.NfcPassCodeResponse;
import com.garmin.device.nfc.transfer.apdu.AbstractApduTransfer;
import com.garmin.device.nfc.transfer.apdu.ApduCommandCallback;

public final class ChangePassCodeCallback implements ApduCommandCallback {

    /**
     * Position in the exchange: 0 expects the applet select reply, 1 the certificate, 2 the
     * challenge, and any other value the final status.
     */
    public final int step;
    public final ChangePassCodeHandler handler;

    public ChangePassCodeCallback(final ChangePassCodeHandler handler, final int step) {
        this.step = step;
        this.handler = handler;
    }

    @Override
    public final void onResponse(final AbstractApduTransfer transfer, final byte[] response) {
        switch (step) {
        /** Step 1: Received the select CRS applet response, now request the certificate */
        case 0:
            // isSuccessResponse needs at least four bytes ending in 0x90 0x00, and only then is
            // the certificate requested.
            if (PassCodes.isSuccessResponse(response)) {
                transfer.sendCommand(PassCodes.initPassCodeCommand, new ChangePassCodeCallback(handler, 1));
            } else {
                handler.reportResult(transfer, 3, false);
            }
            break;
        /** Step 2: Received certificate, now encrypt the new pass code and request the challenge */
        case 1:
            byte[] commandPayload = new byte[128];
            // The retry limit is passed as the key ID, and a nonzero return, such as for a short
            // certificate or an unparsable key, is forwarded unchanged as the result code.
            int result = PassCodes.sendInitialAuthCommand(handler.newPassCode, handler.retryLimit, handler.chipType, response,
                    commandPayload);
            if (result != 0) {
                handler.reportResult(transfer, result, false);
            } else {
                // This must be stored before the challenge arrives, because step 2 copies these
                // 128 bytes into the final command.
                handler.pendingData = commandPayload;
                transfer.sendCommand(PassCodes.completePassCode17Command, new ChangePassCodeCallback(handler, 2));
            }
            break;
        /**  step 3: Received challenge, now send change pass code command with credentials */
        case 2:
            byte[] responseCommandPayload = new byte[32];
            // The credential is SHA-256 of the hashed old pass code followed by the first 8
            // challenge bytes, and the response must carry 0x90 0x00 at bytes 8 and 9.
            result = PassCodes.hashKeyWithChallenge(handler.oldPassCode, response, responseCommandPayload);
            if (result != 0) {
                handler.reportResult(transfer, result, false);
            } else {
                byte[] completeCommandData = new byte[160];
                System.arraycopy(handler.pendingData, 0, completeCommandData, 0, 128);
                System.arraycopy(responseCommandPayload, 0, completeCommandData, 128, 32);

                // Builds a 166-byte APDU: four header bytes, the length 160 (0xA0) at index 4, the
                // 160 data bytes at indexes 5 to 164 and a zero final byte at 165.
                byte[] completeCommand = new byte[completeCommandData.length + 6];
                completeCommand[0] = (byte) 0x80;
                completeCommand[1] = (byte) 0x24;
                completeCommand[2] = (byte) 0x00;
                completeCommand[3] = (byte) 0x00;
                completeCommand[4] = (byte) completeCommandData.length;
                completeCommand[completeCommand.length - 1] = (byte) 0x00;
                System.arraycopy(completeCommandData, 0, completeCommand, 5, completeCommandData.length);

                transfer.sendCommand(completeCommand, new ChangePassCodeCallback(handler, 3));
            }
            break;
        /** step 4: Received the change pass code status */
        default:
            // The status is read from the first two bytes, so a shorter response is reported as a
            // generic failure.
            if (response == null || response.length < 2) {
                handler.reportResult(transfer, 19, false);
                return;
            }
            String status = PassCodes.toHexString(response);
            if ((response[0] & 0xFF) == 0x90 && (response[1] & 0xFF) == 0x00) {
                handler.reportResult(transfer, 0, true);
                return;
            }
            if ((response[0] & 0xFF) == 0x69 && (response[1] & 0xFF) == 0x83) {
                NfcPassCodeResponse res = new NfcPassCodeResponse();
                res.remainingRetries = -1;
                res.setResult(12, false);
                handler.completeWithResponse(transfer, res);
                return;
            }
            // toHexString writes lowercase, so this matches a first byte 0x63 whose second byte
            // has high nibble F, and the low nibble is the retry count; for example 63 F2 gives 2
            // retries.
            if (status.startsWith("63f") || status.startsWith("63F")) {
                int retries = response[1] & 0x0F;
                NfcPassCodeResponse res = new NfcPassCodeResponse();
                res.remainingRetries = retries;
                res.setResult(12, false);
                handler.completeWithResponse(transfer, res);
            } else if ((response[0] & 0xFF) == 0x63) {
                int availableRetries = response[1] & 0x0F;
                NfcPassCodeResponse res = new NfcPassCodeResponse();
                res.remainingRetries = availableRetries;
                res.setResult(14, false);
                handler.completeWithResponse(transfer, res);
            } else if ((response[0] & 0xFF) == 0x6A && (response[1] & 0xFF) == 0x81) {
                NfcPassCodeResponse res = new NfcPassCodeResponse();
                res.remainingRetries = 0;
                res.setResult(13, false);
                handler.completeWithResponse(transfer, res);
            } else {
                handler.reportResult(transfer, 19, false);
            }
            break;
        }
    }
}
