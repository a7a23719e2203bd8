/*
 * 19-byte frame of type 5 with sequence 15. Bytes 2 onward start zeroed, and it cannot be built
 * from received bytes.
 */
package com.garmin.android.monkeybrains.messages;

public class DataTransferEncryptionKeyMessage extends DataTransferMessageBase {
    @Override // com.garmin.android.monkeybrains.messages.ProtocolMessageBase
    public final int getLength() {
        return 19;
    }

    public DataTransferEncryptionKeyMessage() {
        setSequence(15);
        this.data[1] = 5;
    }
}
