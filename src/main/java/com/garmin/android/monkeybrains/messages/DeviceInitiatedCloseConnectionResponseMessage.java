/*
 * Command 4 reply of 4 bytes that can only be built empty, so bytes 0 and 1 are 0 and 4. Its
 * ErrorCode values 0 and 1 are the results CommandHandler passes to sendDeviceCloseResponse.
 */
package com.garmin.android.monkeybrains.messages;

public class DeviceInitiatedCloseConnectionResponseMessage extends CommandMessage {
    @Override // com.garmin.android.monkeybrains.messages.CommandMessage
    public final int getCommandId() {
        return 4;
    }

    @Override // com.garmin.android.monkeybrains.messages.ProtocolMessageBase
    public final int getLength() {
        return 4;
    }

    public enum ErrorCode {
        SUCCESS(0),
        INVALID_CONNECTION_ID(1);
        
        public final int code;

        ErrorCode(int code) {
            this.code = code;
        }
    }
}
