package com.garmin.fit;

/**
 * Listener with one no-argument void method, a, that implementors must supply.
 */
public interface ManualStressLevelMesgListener {

    void a();

}
