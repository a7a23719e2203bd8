package com.garmin.monkeybrains.serialization;

import java.nio.ByteBuffer;

/**
 * Double value encoded as nine bytes: type 0x0F, then the eight-byte big-endian value.
 */
public class MonkeyDouble extends MonkeyType
{
    public double b;

    /**
     * MonkeyType.b() creates this type only for doubles that differ from their float conversion by
     * 0.00001 or more; others become MonkeyFloat.
     */
    public MonkeyDouble(byte typeCode)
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
        buffer.put((byte)0x0F);
        buffer.putDouble(b);
        return buffer.array();
    }

    @Override
    public final Object e()
    {
        return b;
    }
}
