package com.garmin.monkeybrains.serialization;

/**
 * Boolean value encoded as two bytes: type 0x09, then 1 for true or 0 for false.
 */
public class MonkeyBool extends MonkeyType
{
    public boolean b;

    public MonkeyBool(byte typeCode)
    {
        super(typeCode);
    }

    @Override
    public final int c()
    {
        return 2; // 1 byte type + 1 byte value
    }

    @Override
    public final byte[] d()
    {
        byte[] bytes = new byte[2];
        bytes[0] = (byte)0x09;
        bytes[1] = (byte)(b?0x01:0x00);
        return bytes;
    }

    @Override
    public final Object e()
    {
       return b;
    }

}
