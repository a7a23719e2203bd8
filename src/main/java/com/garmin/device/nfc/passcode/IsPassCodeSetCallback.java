/*
 * Checks whether a pass code is set through two or more APDU exchanges. Step 0 confirms the applet
 * select reply and sends the retries command. The next step reads a state byte from that reply.
 * Depending on that byte, it either reports a result to the handler at once, or records a request
 * ID on the handler and passes a follow-up command to a PassCodeApduCallback.
 */
package com.garmin.device.nfc.passcode;

import com.garmin.device.nfc.transfer.apdu.AbstractApduTransfer;
import com.garmin.device.nfc.transfer.apdu.ApduCommandCallback;

import passcode.PassCodeApduCallback;

import org.slf4j.Logger;

public final class IsPassCodeSetCallback implements ApduCommandCallback {

    /**
     * Step 0 handles the select reply, and any other value handles the retries reply.
     */
    public final int step;
    public final IsPassCodeSetHandler handler;

    public IsPassCodeSetCallback(final IsPassCodeSetHandler handler, final int step) {
        this.step = step;
        this.handler = handler;
    }

    @Override
    public final void onResponse(final AbstractApduTransfer transfer, final byte[] response) {
        switch (step) {
        /** Step 1: Received the select CRS applet response, check status and send retries command */
        case 0:
            if (response != null && PassCodes.isSuccessResponse(response)) {
                Logger logger = IsPassCodeSetHandler.LOG;
                logger.trace("Sending IS_PASSCODE_SET_COMMAND");
                transfer.sendCommand(IsPassCodeSetHandler.retriesCommand, new IsPassCodeSetCallback(this.handler, 1));
            } else {
                IsPassCodeSetHandler.LOG.error("Failed to start CRS Applet");
                this.handler.reportPassCodeSet(transfer, 3, false, -1);
            }
            break;
        default:
            AbstractPasscodeHandler.logResponse(IsPassCodeSetHandler.LOG, response);
            // At least five bytes are needed so that index 2 exists ahead of the two trailing
            // status bytes.
            if (response == null || response.length < 5) {
                this.handler.reportPassCodeSet(transfer, 18, false, -1);
                return;
            }
            if (!PassCodes.isSuccessStatus(response)) {
                this.handler.reportPassCodeSet(transfer, 25, false, -1);
                return;
            }
            // The third byte selects the outcome. States 0x04 and 0x05 send different follow-up
            // commands and leave requestId 11 or 12 on the handler, while 0x06, 0x01 and any other
            // value report at once as success.
            switch(response[2]) {
            case 0x04:
                this.handler.requestId = 11;
                transfer.sendCommand(IsPassCodeSetHandler.passCodeSetCommand, new PassCodeApduCallback(this.handler, 0));
                return;
            case 0x05:
                this.handler.requestId = 12;
                transfer.sendCommand(IsPassCodeSetHandler.passCodeSetAltCommand, new PassCodeApduCallback(this.handler, 0));
                return;
            case 0x06:
                this.handler.reportPassCodeSet(transfer, 13, true, -1);
                return;
            case 0x01:
                this.handler.reportPassCodeSet(transfer, 22, true, -1);
                return;
            default:
                this.handler.requestId = 11;
                this.handler.reportPassCodeSet(transfer, 11, true, -1);
                return;
            }
        }
    }
}
