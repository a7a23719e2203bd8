/*
 * Command 6 frame of 19 bytes. Built empty, it is zeroed except byte 1 = 6; the other constructor
 * copies received bytes.
 */
package com.garmin.android.monkeybrains.messages;

public class OpenApplicationResponseMessage extends CommandMessage {
    public OpenApplicationResponseMessage() {
    }

    @Override // com.garmin.android.monkeybrains.messages.CommandMessage
    public final int getCommandId() {
        return 6;
    }

    @Override // com.garmin.android.monkeybrains.messages.ProtocolMessageBase
    public final int getLength() {
        return 19;
    }

    public OpenApplicationResponseMessage(byte[] data) {
        super(data);
    }
}
