package com.garmin.monkeybrains.serialization;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Represents a STRG block in a SerializedObject
 */
public class StringBlock extends ArrayList<MonkeyString>
{
    /** Serialized size of the strings in this block */
    public int a;

    /** Decoded strings by their offset in the block */
    public HashMap<Integer,String> b;

    /**
     * a is the total entry size summed in SerializedObject.a. Neither constructor creates b; the
     * reader sets it.
     */
    public StringBlock()
    {
    }

    public StringBlock(int i)
    {
    }
}
