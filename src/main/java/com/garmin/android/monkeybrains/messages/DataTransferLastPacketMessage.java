/*
 * Five-byte frame of type 1, either built empty with sequence 15 in the high nibble of byte 0 or
 * copied from received bytes.
 */
package com.garmin.android.monkeybrains.messages;

public class DataTransferLastPacketMessage extends DataTransferMessageBase {
    @Override // com.garmin.android.monkeybrains.messages.ProtocolMessageBase
    public final int getLength() {
        return 5;
    }

    public DataTransferLastPacketMessage(byte[] data) {
        super(data);
    }

    public DataTransferLastPacketMessage() {
        setSequence(15);
        this.data[1] = 1;
    }
}
