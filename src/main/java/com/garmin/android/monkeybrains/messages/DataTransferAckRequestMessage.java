/*
 * Three-byte request frame. Built empty, it carries sequence 15 in the high nibble of byte 0 and
 * type 3 in byte 1; the connection id nibble stays 0 until setConnectionId is called.
 */
package com.garmin.android.monkeybrains.messages;

public class DataTransferAckRequestMessage extends DataTransferMessageBase {
    @Override // com.garmin.android.monkeybrains.messages.ProtocolMessageBase
    public final int getLength() {
        return 3;
    }

    public DataTransferAckRequestMessage(byte[] data) {
        super(data);
    }

    public DataTransferAckRequestMessage() {
        setSequence(15);
        this.data[1] = 3;
    }
}
