/*
 * Array value whose own encoding is a 5-byte header of type 0x05 and element count; the elements
 * are encoded as separate objects after it.
 */
package com.garmin.monkeybrains.serialization;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MonkeyArray extends MonkeyType implements MonkeyContainer
{
    /**
     * Element count read from the stream; only DataBlock.d() uses it, to know how many objects to
     * take.
     */
    public int c;
    public ArrayList<MonkeyType<?>> b;

    /**
     * Create a MonkeyArray representation of the passed in object
     * @param array
     */
    public <T> MonkeyArray(List<T> array)
    {
        super((byte)0x05);
        b = new ArrayList<MonkeyType<?>>();
        for(T object : array)
        {
            b.add(MonkeyType.b(object));
        }
    }

    public MonkeyArray(byte typeCode)
    {
        super(typeCode);
    }

    @Override
    public final List<MonkeyType<?>> a()
    {
        return b;
    }

    @Override
    public final int c()
    {
        // Counts the whole subtree: an array holding one int and one string gives 5 + 5 + 5 = 15.
        int size = 5; // 1 byte type id + 4 bytes length code
        for(MonkeyType<?> object : b)
        {
            size += object.c();
        }
        return size;
    }

    @Override
    public final byte[] d()
    {
        ByteBuffer buffer = ByteBuffer.allocate(5);
        buffer.put((byte)0x05);
        // Only the header is written; Serializer queues the elements and writes them afterwards.
        buffer.putInt(b.size());
        return buffer.array();
    }

    @Override
    public final Object e()
    {
        return b;
    }
}
