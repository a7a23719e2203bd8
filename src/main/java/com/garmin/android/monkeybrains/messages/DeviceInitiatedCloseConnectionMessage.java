/*
 * Three-byte command 4 frame built from received bytes; CommandHandler takes the id of the
 * connection to close from byte 2.
 */
package com.garmin.android.monkeybrains.messages;

public class DeviceInitiatedCloseConnectionMessage extends CommandMessage {
    @Override // com.garmin.android.monkeybrains.messages.CommandMessage
    public final int getCommandId() {
        return 4;
    }

    @Override // com.garmin.android.monkeybrains.messages.ProtocolMessageBase
    public final int getLength() {
        return 3;
    }

    public DeviceInitiatedCloseConnectionMessage(byte[] data) {
        super(data);
    }
}
