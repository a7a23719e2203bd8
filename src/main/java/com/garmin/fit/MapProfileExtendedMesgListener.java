package com.garmin.fit;

/**
 * Listener with one method, a, which has no parameters and returns nothing.
 */
public interface MapProfileExtendedMesgListener {

    void a();

}
