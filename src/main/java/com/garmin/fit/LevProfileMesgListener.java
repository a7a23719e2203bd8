package com.garmin.fit;

/**
 * Single-method listener. Implementors supply a, which takes no arguments and returns void.
 */
public interface LevProfileMesgListener {

    void a();

}
