/*
 * Stand-in for the djinni support library's Outcome (a result that is either a value or an
 * error), with only what the app uses.
 */
package com.dorberel.djinni;

public final class Outcome<R, E> {
    /** Maps an error to a value. */
    public interface ErrorHandler {
        Object apply(Object error);
    }
}
