/*
 * Command 3 frame of 19 bytes, built only from received bytes, which the base class copies into
 * its own array.
 */
package com.garmin.android.monkeybrains.messages;

public class DeviceInitiatedOpenConnectionMessage extends CommandMessage {
    @Override // com.garmin.android.monkeybrains.messages.CommandMessage
    public final int getCommandId() {
        return 3;
    }

    @Override // com.garmin.android.monkeybrains.messages.ProtocolMessageBase
    public final int getLength() {
        return 19;
    }

    public DeviceInitiatedOpenConnectionMessage(byte[] data) {
        super(data);
    }
}
