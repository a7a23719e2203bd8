/*
 * Data packet whose buffer is 20 bytes when built empty. getBytes returns a copy of byte 0 plus
 * the next length bytes, so length + 1 must not exceed the buffer size or arraycopy throws.
 */
package com.garmin.android.monkeybrains.messages;

public class DataTransferTransmissionPacketMessage extends DataTransferMessageBase {
    public int length = 0;

    @Override // com.garmin.android.monkeybrains.messages.ProtocolMessageBase
    public final int getLength() {
        return 20;
    }

    public DataTransferTransmissionPacketMessage(byte[] data) {
        super(data);
    }

    public DataTransferTransmissionPacketMessage() {
    }

    @Override // com.garmin.android.monkeybrains.messages.ProtocolMessageBase
    public final byte[] getBytes() {
        byte[] buf = new byte[this.length + 1];
        System.arraycopy(this.data, 0, buf, 0, buf.length);
        return buf;
    }
}
