/*
 * Pairs a string table with a data block and assigns string-table offsets to every string in an
 * object tree. a() walks arrays and hashes recursively and needs the string table set before it is
 * called.
 */
package com.garmin.monkeybrains.serialization;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Represents a serialized MonkeyC object, including STRING and DATA blocks
 */
public class SerializedObject
{
    public StringBlock a;
    public DataBlock b;

    /**
     * Finds any String objects in the MonkeyType and adds them to the string block as needed
     * @param mObj
     */
    public final void a(MonkeyType<?> mObj) throws UnsupportedEncodingException
    {
        if(mObj instanceof MonkeyString)
        {
            StringBlock stringTable = this.a;
            MonkeyString mStr = (MonkeyString)mObj;
            // The offset is the summed size of the entries before the match, 3 bytes of overhead
            // plus the UTF-8 length each; with no match it is the table end, where the new entry
            // goes. With "ab" stored, "c" gets 3 + 2 = 5.
            int offset = 0;
            for(int i=0; i < stringTable.size() && !stringTable.get(i).equals(mStr) ; i++)
            {
                MonkeyString testStr = stringTable.get(i);
                offset+=3+testStr.c.getBytes("UTF-8").length;
            }

            mStr.b = offset;

            // Equal text is stored once, and later occurrences reuse its offset.
            if(!stringTable.contains(mStr))
            {
                stringTable.add(mStr);
                // Keeps a equal to the byte length Serializer allocates for the string block.
                stringTable.a += 3 + mStr.c.getBytes("UTF-8").length;
            }

            ((MonkeyString)mObj).b = offset;

        }
        else if( mObj instanceof MonkeyArray)
        {
            for(MonkeyType<?> innerObj : ((MonkeyArray)mObj).b )
            {
                a(innerObj);
            }
        }
        else if(mObj instanceof MonkeyHash)
        {
            for( Map.Entry<MonkeyType<?>, MonkeyType<?>> innerObj : ((MonkeyHash)mObj).b.entrySet() )
            {
                a(innerObj.getKey());
                a(innerObj.getValue());
            }
        }
    }
}
