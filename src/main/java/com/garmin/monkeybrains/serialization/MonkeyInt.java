package com.garmin.monkeybrains.serialization;

import java.nio.ByteBuffer;

/**
 * 32-bit integer encoded as five bytes: the type code, then the big-endian value.
 */
public class MonkeyInt extends MonkeyType
{
    public int b;

    public MonkeyInt(int value)
    {
        super((byte)0x01);
        this.b = value;
    }

    public MonkeyInt(byte typeCode)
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
        // Writes the type code given to the constructor, which is 0x01 when built from an int
        // value.
        buffer.put(a);
        buffer.putInt(b);
        return buffer.array();
    }

    @Override
    public final Object e()
    {
        return b;
    }
}
