/*
 * Two-byte frame of type 6. Built empty, byte 0 holds sequence 15 and connection id 0; the other
 * constructor copies received bytes.
 */
package com.garmin.android.monkeybrains.messages;

public class DataTransferEncryptionKeyRequestMessage extends DataTransferMessageBase {
    @Override // com.garmin.android.monkeybrains.messages.ProtocolMessageBase
    public final int getLength() {
        return 2;
    }

    public DataTransferEncryptionKeyRequestMessage(byte[] data) {
        super(data);
    }

    public DataTransferEncryptionKeyRequestMessage() {
        setSequence(15);
        this.data[1] = 6;
    }
}
