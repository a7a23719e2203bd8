/*
 * Plain holder of a byte array with offset and length fields; it has no behaviour of its own.
 */
package com.garmin.android.monkeybrains;

public class MonkeybrainsMessage {
    public byte[] data;
    public int length;
    public int offset;
}
