package com.garmin.monkeybrains.serialization;

import java.nio.ByteBuffer;

/**
 * Character value held as an int code and encoded as five bytes: type 0x13 followed by the
 * big-endian code.
 */
public class MonkeyChar extends MonkeyType
{
    public Integer b;

    public MonkeyChar(byte typeCode)
    {
        super(typeCode);
    }

    @Override
    public final int c()
    {
        return 5;
    }

    @Override
    public final byte[] d()
    {
        ByteBuffer buffer = ByteBuffer.allocate(5);
        buffer.put((byte)0x13);
        buffer.putInt(b);
        return buffer.array();
    }

    @Override
    public final Object e()
    {
        // Unboxes b, so b must be set before e(), equals() or hashCode() is called.
        return b.intValue();
    }
}
