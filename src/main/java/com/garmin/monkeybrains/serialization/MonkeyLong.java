package com.garmin.monkeybrains.serialization;

import java.nio.ByteBuffer;

/**
 * 64-bit integer encoded as nine bytes: type 0x0E, then the big-endian value; MonkeyType.b() uses
 * it only for longs outside the int range.
 */
public class MonkeyLong extends MonkeyType
{
    public long b;

    public MonkeyLong(byte typeCode)
    {
        super(typeCode);
    }

    @Override
    public final int c()
    {
        return 9;
    }

    @Override
    public final byte[] d()
    {
        ByteBuffer buffer = ByteBuffer.allocate(9);
        buffer.put((byte)0x0E);
        buffer.putLong(b);
        return buffer.array();
    }

    @Override
    public final Object e()
    {
        return b;
    }
}
