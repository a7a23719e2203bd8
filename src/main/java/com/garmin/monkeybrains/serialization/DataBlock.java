/*
 * Holds the top-level objects of a DATA block and rebuilds nested arrays and hashes from a flat,
 * breadth-first object stream. When reading, Serializer fills queue c with every decoded object in
 * stream order. Each container then takes its children from the front of c through d() or h().
 * Containers found among those children wait in queue d, so e() fills them first-in first-out, the
 * same order the writer emits them. When writing, queue b carries objects to encode, and a tracks
 * the encoded size of the objects added.
 */
package com.garmin.monkeybrains.serialization;

import java.nio.BufferUnderflowException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

/**
 * Represents a DATA block in a SerializedObject
 */
public class DataBlock extends ArrayList<MonkeyType<?>>
{
    /** Serialized size of the objects added to this block */
    public int a;
    /** Objects read from the DATA block that are not yet placed */
    public LinkedList<MonkeyType<?>> c;
    /** Containers whose children still have to be read */
    public LinkedList<MonkeyType<?>> d;
    /** Objects waiting to be written */
    public LinkedList<MonkeyType<?>> b;

    /**
     * Used for writing: only the output queue b is created, and a starts at 0.
     */
    public DataBlock()
    {
        b = new LinkedList<MonkeyType<?>>();
    }

    /**
     * Used for reading: c, d and b stay null, so the caller must assign c and d before d(), e() or
     * h() runs.
     */
    public DataBlock(int i)
    {
    }

    /**
     * Moves exactly c items, the element count read from the stream, from the front of queue c
     * into the array, keeping their order.
     */
    public final void d(MonkeyArray map)
    {

        for(int i = 0; i < map.c; i++)
        {
            MonkeyType cObj = c.poll();
            // The stream ran out before the declared count was met.
            if(cObj == null)
            {
                throw new BufferUnderflowException();
            }
            if(cObj instanceof MonkeyContainer)
            {
                // A nested container's own children come later in the stream, so it is queued here
                // rather than filled now.
                d.add(cObj);
            }
            map.b.add(cObj);
        }

        // Fills the queued containers before returning, so the whole subtree is complete when this
        // call ends.
        e();

    }

    /**
     * Each call to d() or h() calls back into this method; the nested call drains the rest of the
     * queue, so the outer loop then polls null and stops.
     */
    public final void e()
    {
        MonkeyType mObj = null;
        do
        {
            mObj = d.poll();
            if(mObj!=null)
            {
                if(mObj instanceof MonkeyArray)
                {
                    d((MonkeyArray)mObj);
                }
                else if(mObj instanceof MonkeyHash)
                {
                    h((MonkeyHash)mObj);
                }
            }
        }
        while(mObj!=null);
    }

    public final void h(MonkeyHash map)
    {

        LinkedList<MonkeyType<?>> containerQ = this.d;
        LinkedList<MonkeyType<?>> readQ = this.c;

        for(int i = 0; i < map.c; i++)
        {
            // Keys and values alternate in the stream, key first, matching the order
            // MonkeyHash.a() gives the writer.
            MonkeyType key = (MonkeyType)readQ.poll();
            if(key == null)
            {
                throw new BufferUnderflowException();
            }
            if( key instanceof MonkeyContainer )
            {
                containerQ.add(key);
            }

            MonkeyType value = (MonkeyType)readQ.poll();
            if(value == null)
            {
                throw new BufferUnderflowException();
            }
            if( value instanceof MonkeyContainer)
            {
                containerQ.add(value);
            }

            // Strings already carry their text here because Serializer resolves it during its
            // scan, so string keys hash by text; a repeated key replaces the earlier value.
            map.b.put(key,value);
        }

        e();

    }

    /**
     * Finds MonkeyString objects in a map structure and sets the
     * text value appropriately by looking up the offset in the string table
     * @param mObj
     * @param strings
     */
    public static void b(MonkeyType mObj, StringBlock strings)
    {
        // If the offset is not in the table, get() returns null and the text stays null.
        if(mObj instanceof MonkeyString)
        {
            ((MonkeyString)mObj).c = strings.b.get(((MonkeyString)mObj).b);
        }
        else if( mObj instanceof MonkeyArray)
        {
            for(MonkeyType innerObj : ((MonkeyArray)mObj).b )
            {
                b(innerObj,strings);
            }
        }
        else if(mObj instanceof MonkeyHash)
        {
            for( Map.Entry<MonkeyType<?>, MonkeyType<?>> innerObj : ((MonkeyHash)mObj).b.entrySet() )
            {
                b(innerObj.getKey(),strings);
                b(innerObj.getValue(),strings);
            }
        }
    }

    @Override
    public final boolean add(MonkeyType<?> object)
    {
        boolean added = super.add(object);
        if(added)
        {
            // If c() throws, the object stays in the list but a is not increased.
            try
            {
                a+=object.c();
            }
            catch(Exception e)
            {

            }
        }
        return added;
    }


}
