package com.garmin.fit;

/**
 * Single-method listener contract. Implementors supply a, which takes no arguments and returns
 * void.
 */
public interface MapImageryRasterProvidersMesgListener {

    void a();

}
