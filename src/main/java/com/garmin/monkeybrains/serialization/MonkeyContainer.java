package com.garmin.monkeybrains.serialization;

import java.util.List;

/**
 * For collecting child objects of a MonkeyType that hold other objects
 */
public interface MonkeyContainer
{
    /**
     * Direct children, in the order they are written after the header. Hashes give the key, then
     * the value, for each entry.
     */
    public List<MonkeyType<?>> a();

}
