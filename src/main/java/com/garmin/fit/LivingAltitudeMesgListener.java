package com.garmin.fit;

/**
 * Listener with one method, a, which has no parameters and no return value.
 */
public interface LivingAltitudeMesgListener {

    void a();

}
