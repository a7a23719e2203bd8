/*
 * String value whose DATA entry holds only a four-byte offset into the STRG block; the text itself
 * is kept in c and written to the string table.
 */
package com.garmin.monkeybrains.serialization;

import java.nio.ByteBuffer;

public class MonkeyString extends MonkeyType
{
    /** Offset of the text in the string table */
    public int b;
    /**
     * After reading, the text is looked up by offset and stays null if no string block was present
     * or the offset is not in it.
     */
    public String c;

    /**
     * Create a MonkeyString representation of a String
     * @param text
     */
    public MonkeyString(String text)
    {
        super((byte)0x03);
        this.c = text;
    }

    public MonkeyString(byte typeCode)
    {
        super(typeCode);
    }

    @Override
    public final int c()
    {
        return 5; // 1 byte type code + 4 byte offset
    }

    @Override
    public final byte[] d()
    {
        ByteBuffer buffer = ByteBuffer.allocate(this.c());
        buffer.put((byte)0x03);
        buffer.putInt(b);
        return buffer.array();
    }

    @Override
    public final Object e()
    {
        return c;
    }

    @Override
    public final boolean equals(Object obj)
    {
        // Equality and hashing use the text only, so equal texts with different offsets match;
        // SerializedObject relies on this to store each text once.
        if (obj instanceof MonkeyString)
        {
            return ((MonkeyString)obj).c.equals(c);
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        int hash = 5;
        // With null text the hash is 89 * 5 = 445.
        hash = 89 * hash + (this.c != null ? this.c.hashCode() : 0);
        return hash;
    }

}
