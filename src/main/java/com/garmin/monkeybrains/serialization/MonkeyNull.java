/*
 * Null value encoded as the single byte 0x00; MonkeyType.b() also returns it for null and for
 * unsupported objects.
 */
package com.garmin.monkeybrains.serialization;

public class MonkeyNull extends MonkeyType<Object>
{
    public MonkeyNull(byte typeCode)
    {
        super(typeCode);
    }

    @Override
    public final int c()
    {
        return 1;
    }

    @Override
    public final byte[] d()
    {
        byte[] bytes = new byte[1];
        bytes[0] = (byte)0x00;
        return bytes;
    }

    @Override
    public final Object e()
    {
        return null;
    }

}
