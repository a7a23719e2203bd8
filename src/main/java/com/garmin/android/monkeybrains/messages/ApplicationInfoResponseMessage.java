/*
 * Command 5 frame of 20 bytes. Built empty, it is zeroed except byte 1 = 5; the other constructor
 * copies the received bytes.
 */
package com.garmin.android.monkeybrains.messages;

public class ApplicationInfoResponseMessage extends CommandMessage {
    public ApplicationInfoResponseMessage() {
    }

    @Override // com.garmin.android.monkeybrains.messages.CommandMessage
    public final int getCommandId() {
        return 5;
    }

    @Override // com.garmin.android.monkeybrains.messages.ProtocolMessageBase
    public final int getLength() {
        return 20;
    }

    public ApplicationInfoResponseMessage(byte[] data) {
        super(data);
    }
}
