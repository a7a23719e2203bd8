/*
 * Command 2 reply of 4 bytes, built only from received bytes. CommandHandler reads the result from
 * byte 2 and the connection id from byte 3.
 */
package com.garmin.android.monkeybrains.messages;

public class CloseConnectionResponseMessage extends CommandMessage {
    @Override // com.garmin.android.monkeybrains.messages.CommandMessage
    public final int getCommandId() {
        return 2;
    }

    @Override // com.garmin.android.monkeybrains.messages.ProtocolMessageBase
    public final int getLength() {
        return 4;
    }

    public CloseConnectionResponseMessage(byte[] data) {
        super(data);
    }

    public enum ErrorCode {
        SUCCESS,
        INVALID_CONNECTION_ID
    }
}
