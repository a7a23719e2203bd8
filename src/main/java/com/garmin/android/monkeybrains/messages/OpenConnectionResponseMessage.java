/*
 * Command 1 reply of 20 bytes: CommandHandler reads the result at byte 2, the 16-byte key at bytes
 * 3 to 18 and the app id at byte 19. The no-argument constructor sets bytes 0 and 1 to 0 and 1.
 */
package com.garmin.android.monkeybrains.messages;

public class OpenConnectionResponseMessage extends CommandMessage {
    @Override // com.garmin.android.monkeybrains.messages.CommandMessage
    public final int getCommandId() {
        return 1;
    }

    @Override // com.garmin.android.monkeybrains.messages.ProtocolMessageBase
    public final int getLength() {
        return 20;
    }

    public OpenConnectionResponseMessage(byte[] data) {
        super(data);
    }

    public OpenConnectionResponseMessage() {
        this.data[0] = 0;
        this.data[1] = 1;
    }

    public enum ErrorCode {
        SUCCESS,
        NO_SUCH_APPLICATION,
        NO_FREE_CONNECTION,
        CONNECTION_EXISTS
    }
}
