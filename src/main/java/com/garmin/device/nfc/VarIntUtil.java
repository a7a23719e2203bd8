/*
 * Encodes, measures and reads little-endian base-128 varints. Each byte holds 7 value bits, lowest
 * group first, and bit 7 is set on every byte except the last.
 */
package com.garmin.device.nfc;

public class VarIntUtil {

    /**
     * Stops after the first byte with bit 7 clear, or at the end of the buffer if there is none. A
     * start at or beyond the end gives 0.
     */
    public static int varIntLength(int start, byte[] buffer) {
        int i = 0;
        for (int index = start; index < buffer.length; index++) {
            ++i;
            if ((buffer[index] & 0x080) == 0) break;
        }
        return i;
    }

    /**
     * For example, {0xAC, 0x02} gives 0x2C | (2 << 7) = 300. A sixth continuation byte pushes
     * shift to 42 and throws.
     */
    public static int readVarInt(int start, byte[] data) {
        int result = 0;
        int shift = 0;
        byte b = (byte) 0x80;
        for (int i = start; i < data.length; i++) {
            b = data[i];
            if ((b & 0x80) == 0) break;
            result |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35)
                throw new IllegalArgumentException("Variable length quantity is too long");
        }
        // The terminating byte, if any, has bit 7 clear, so it is added without masking.
        if ((b & 0x80) == 0)
            result |= b << shift;
        return result;
    }

    /**
     * For example, 300 encodes to 0xAC 0x02. The unsigned shift makes a negative value end after
     * five bytes instead of looping.
     */
    public static byte[] encodeVarInt(int value) {
        byte[] varInt = new byte[10];
        int i = 0;
        while ((value & ~0x7F) != 0) {
            varInt[i] = (byte) ((value & 0x7F) | 0x80);
            value >>>= 7;
            i += 1;
        }
        varInt[i] = (byte) (value & 0x7F);
        // Copies only the bytes used, in the same order.
        byte[] byteArraySigned = new byte[i + 1];
        for (int index = i; index >= 0; --index) {
            byteArraySigned[index] = varInt[index];
        }
        return byteArraySigned;
    }

}
