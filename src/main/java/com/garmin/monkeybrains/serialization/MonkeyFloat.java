/*
 * Single-precision value encoded as five bytes: type 0x02, then the four-byte big-endian float.
 */
package com.garmin.monkeybrains.serialization;

import java.nio.ByteBuffer;

public class MonkeyFloat extends MonkeyType
{
    public float b;

    /**
     * Used when wrapping plain values and when reading, and also for doubles close enough to their
     * float form.
     */
    public MonkeyFloat(float value)
    {
        super((byte)0x02);
        this.b = value;
    }

    public MonkeyFloat(byte typeCode)
    {
        super(typeCode);
    }

    @Override
    public final int c() {
        return 5;
    }

    @Override
    public final byte[] d()
    {
        ByteBuffer buffer = ByteBuffer.allocate(5);
        buffer.put((byte)0x02);
        buffer.putFloat(b);
        return buffer.array();
    }

    @Override
    public final Object e()
    {
        return b;
    }
}
