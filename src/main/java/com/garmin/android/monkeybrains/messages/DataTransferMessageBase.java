/*
 * Base for data-transfer frames whose byte 0 packs two 4-bit fields: connection id in bits 0 to 3
 * and sequence in bits 4 to 7. For byte 0 = 0xF3, getConnectionId gives 3 and getSequence gives
 * 15.
 */
package com.garmin.android.monkeybrains.messages;

public abstract class DataTransferMessageBase extends ProtocolMessageBase {
    public DataTransferMessageBase() {
    }

    public DataTransferMessageBase(byte[] data) {
        super(data);
    }

    /**
     * Returns -1 for a null or empty buffer.
     */
    public final int getConnectionId() {
        if (this.data == null || this.data.length == 0) {
            return -1;
        }
        return this.data[0] & 15;
    }

    public final int getSequence() {
        if (this.data == null || this.data.length == 0) {
            return -1;
        }
        return (this.data[0] & 240) >> 4;
    }

    /**
     * Accepts only 1 to 15; 0 is rejected, although getConnectionId can read 0 from a fresh frame.
     */
    public final void setConnectionId(int connectionId) {
        if (connectionId <= 0 || connectionId > 15) {
            throw new IllegalArgumentException("Connections Ids must be between 1-15");
        }
        setBits(0, connectionId);
    }

    /**
     * Writes the low 4 bits of value into byte 0 starting at bit shift. Each bit is set or
     * cleared, so the old nibble is fully replaced, and bits of value above bit 3 are ignored.
     */
    public final void setBits(int shift, int value) {
        for (int i = 0; i < 4; i++) {
            if (((value >> i) & 1) == 1) {
                byte[] bArr = this.data;
                bArr[0] = (byte) (bArr[0] | (1 << (i + shift)));
            } else {
                byte[] bArr2 = this.data;
                bArr2[0] = (byte) (bArr2[0] & (~(1 << (i + shift))));
            }
        }
    }

    public final void setSequence(int sequence) {
        if (sequence < 0 || sequence > 15) {
            throw new IllegalArgumentException("Sequence must be between 0-15");
        }
        setBits(4, sequence);
    }
}
