/*
 * Dictionary value whose encoding is a 5-byte header of type 0x0B and entry count; keys and values
 * follow as separate objects. a() flattens the entries into key, value pairs, which is the order
 * Serializer writes them and DataBlock.h() reads them back.
 */
package com.garmin.monkeybrains.serialization;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonkeyHash extends MonkeyType implements MonkeyContainer
{
    /**
     * Entry count read from the stream; only DataBlock.h() uses it.
     */
    public int c;
    public HashMap<MonkeyType<?>,MonkeyType<?>> b;


    /**
     * Each key and value is wrapped by MonkeyType.b(), so keys that wrap to equal MonkeyTypes,
     * such as Integer 1 and Long 1, collapse into one entry.
     */
    public MonkeyHash(Map<Object,Object> map)
    {
        super((byte)0x0B);
        this.b = new HashMap<MonkeyType<?>, MonkeyType<?>>();
        for(Map.Entry<Object, Object> entry : map.entrySet())
        {
            MonkeyType key = MonkeyType.b(entry.getKey());
            MonkeyType value = MonkeyType.b(entry.getValue());
            this.b.put(key, value);
        }
    }

    public MonkeyHash(byte typeCode)
    {
        super(typeCode);
    }


    @Override
    public final List<MonkeyType<?>> a()
    {
        // A new list is built on each call, and its order follows the HashMap iteration order.
        ArrayList<MonkeyType<?>> objectList = new ArrayList<MonkeyType<?>>();
        for(Map.Entry<MonkeyType<?>,MonkeyType<?>> mapEntry : b.entrySet())
        {
            objectList.add(mapEntry.getKey());
            objectList.add(mapEntry.getValue());
        }
        return objectList;
    }

    @Override
    public final int c()
    {
        int size = 5;
        for(Map.Entry<MonkeyType<?>,MonkeyType<?>> mobj : b.entrySet())
        {
            // Counts every key and value subtree, so an entry mapping a string to an int adds 5 +
            // 5.
            size+=mobj.getKey().c() + mobj.getValue().c();
        }
        return size;
    }


    @Override
    public final byte[] d()
    {
        ByteBuffer buffer = ByteBuffer.allocate(5);
        buffer.put((byte)0xB);
        /*The next four bytes hold the number of entries in the map*/
        buffer.putInt(b.size());
        return buffer.array();
    }


    @Override
    public final Object e()
    {
        return b;
    }


}
