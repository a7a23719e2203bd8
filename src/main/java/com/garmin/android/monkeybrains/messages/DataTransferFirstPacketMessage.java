/*
 * Seven-byte frame of type 0. The empty constructor sets sequence 15, and bytes 2 to 6 stay zero
 * for the caller to fill.
 */
package com.garmin.android.monkeybrains.messages;

public class DataTransferFirstPacketMessage extends DataTransferMessageBase {
    @Override // com.garmin.android.monkeybrains.messages.ProtocolMessageBase
    public final int getLength() {
        return 7;
    }

    public DataTransferFirstPacketMessage(byte[] data) {
        super(data);
    }

    public DataTransferFirstPacketMessage() {
        setSequence(15);
        this.data[1] = 0;
    }
}
