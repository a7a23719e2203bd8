/*
 * Stand-in for Firebase Performance's Timer (com.google.firebase.perf.util.Timer), which the registry does not
 * serve. Only the member the app calls: the time since the timer was made, in microseconds.
 */
package com.google.firebase.perf.util;

import java.util.concurrent.TimeUnit;

public class Timer {
    /** When the timer was made, from System.nanoTime, in microseconds. */
    private final long highResTimeMicros;

    public Timer() {
        this.highResTimeMicros = TimeUnit.NANOSECONDS.toMicros(System.nanoTime());
    }

    /** Microseconds since the timer was made. */
    public long getDurationMicros() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime()) - highResTimeMicros;
    }
}
