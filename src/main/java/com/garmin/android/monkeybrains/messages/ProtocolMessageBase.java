/*
 * Root of all frames. The buffer is either a copy of received bytes or a zeroed array sized by the
 * subclass's getLength, which is called during construction. getBytes returns that same array, not
 * a copy.
 */
package com.garmin.android.monkeybrains.messages;

public abstract class ProtocolMessageBase {
    public final byte[] data;

    public abstract int getLength();

    public byte[] getBytes() {
        return this.data;
    }

    public ProtocolMessageBase(byte[] data) {
        this.data = new byte[data.length];
        System.arraycopy(data, 0, this.data, 0, data.length);
    }

    public ProtocolMessageBase() {
        this.data = new byte[getLength()];
    }
}
