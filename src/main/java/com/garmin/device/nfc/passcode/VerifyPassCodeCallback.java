package com.garmin.device.nfc.passcode;

import com.garmin.device.nfc.transfer.apdu.AbstractApduTransfer;
import com.garmin.device.nfc.transfer.apdu.ApduCommandCallback;

import passcode.PassCodeApduCallback;

/**
 * Drives the verify exchange of VerifyPassCodeHandler: select the CRS applet, request the
 * challenge, then send the credential SHA-256(hashed pass code||challenge). The status reply of
 * that last command is read by PassCodeApduCallback (kind 2).
 */
public final class VerifyPassCodeCallback implements ApduCommandCallback {

    public final int step;
    public final VerifyPassCodeHandler handler;

    public VerifyPassCodeCallback(final VerifyPassCodeHandler handler, final int step) {
        this.step = step;
        this.handler = handler;
    }

    @Override
    public final void onResponse(final AbstractApduTransfer transfer, final byte[] response) {
        switch (step) {
        /** Step 1: Received the select CRS applet response, now request the challenge */
        case 0:
            if (response != null && PassCodes.isSuccessResponse(response)) {
                VerifyPassCodeHandler.logger.trace("Requesting challenge");
                transfer.sendCommand(PassCodes.completePassCode17Command, new VerifyPassCodeCallback(handler, 1));
            } else {
                handler.finishVerifyWithStatus(transfer, 3, false);
            }
            break;
        /** Step 2: Received challenge, now send the verify command with the credential */
        default:
            byte[] credential = new byte[32];
            int result = PassCodes.hashKeyWithChallenge(handler.passCode, response, credential);
            if (result != 0) {
                handler.finishVerifyWithStatus(transfer, result, false);
                return;
            }
            byte[] verifyCommand = new byte[credential.length + 6];
            // placeholder: no file states its value. The header follows the change command of
            // ChangePassCodeCallback (80 24 00 00) with the verify instruction 20.
            verifyCommand[0] = (byte) 0x80;
            verifyCommand[1] = (byte) 0x20;
            verifyCommand[2] = (byte) 0x00;
            verifyCommand[3] = (byte) 0x00;
            verifyCommand[4] = (byte) credential.length;
            verifyCommand[verifyCommand.length - 1] = (byte) 0x00;
            System.arraycopy(credential, 0, verifyCommand, 5, credential.length);

            transfer.sendCommand(verifyCommand, new PassCodeApduCallback(handler, 2));
            break;
        }
    }
}
