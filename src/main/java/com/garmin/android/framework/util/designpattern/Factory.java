package com.garmin.android.framework.util.designpattern;

/**
 * Makes an instance of T on each call; the Injector binds a type to one of these.
 */
public interface Factory<T> {
    T create();
}
