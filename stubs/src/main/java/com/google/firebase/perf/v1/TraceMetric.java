/*
 * Stand-in for Firebase Performance's TraceMetric proto message (com.google.firebase.perf.v1), which the
 * registry does not serve. Only the members the app calls.
 */
package com.google.firebase.perf.v1;

public final class TraceMetric {
    /** Builds a trace metric. */
    public static final class Builder {
        public TraceMetric build() {
            return new TraceMetric();
        }
    }
}
