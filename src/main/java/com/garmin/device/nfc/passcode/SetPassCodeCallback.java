package com.garmin.device.nfc.passcode;

import com.garmin.device.nfc.transfer.apdu.AbstractApduTransfer;
import com.garmin.device.nfc.transfer.apdu.ApduCommandCallback;

import passcode.PassCodeApduCallback;

/**
 * Drives the set-pass-code exchange of SetPassCodeHandler: select the CRS applet, request the
 * certificate, then send the pass code encrypted with the certificate's key. The status reply
 * of that last command is read by PassCodeApduCallback (kind 1).
 */
public final class SetPassCodeCallback implements ApduCommandCallback {

    public final int step;
    public final SetPassCodeHandler handler;

    public SetPassCodeCallback(final SetPassCodeHandler handler, final int step) {
        this.step = step;
        this.handler = handler;
    }

    @Override
    public final void onResponse(final AbstractApduTransfer transfer, final byte[] response) {
        switch (step) {
        /** Step 1: Received the select CRS applet response, now request the certificate */
        case 0:
            if (response != null && PassCodes.isSuccessResponse(response)) {
                SetPassCodeHandler.logger.trace("Requesting certificate");
                transfer.sendCommand(PassCodes.initPassCodeCommand, new SetPassCodeCallback(handler, 1));
            } else {
                handler.finishSetPassCode(transfer, 3, false);
            }
            break;
        /** Step 2: Received certificate, now encrypt the pass code and send it */
        default:
            byte[] commandPayload = new byte[128];
            int result = PassCodes.sendInitialAuthCommand(handler.passCode, handler.keyIndex, handler.chipType, response,
                    commandPayload);
            if (result != 0) {
                handler.finishSetPassCode(transfer, result, false);
                return;
            }
            byte[] setCommand = new byte[commandPayload.length + 6];
            // placeholder: no file states its value. The header follows the change command of
            // ChangePassCodeCallback (80 24 00 00), with P1 01 for "new reference data only".
            setCommand[0] = (byte) 0x80;
            setCommand[1] = (byte) 0x24;
            setCommand[2] = (byte) 0x01;
            setCommand[3] = (byte) 0x00;
            setCommand[4] = (byte) commandPayload.length;
            setCommand[setCommand.length - 1] = (byte) 0x00;
            System.arraycopy(commandPayload, 0, setCommand, 5, commandPayload.length);

            transfer.sendCommand(setCommand, new PassCodeApduCallback(handler, 1));
            break;
        }
    }
}
