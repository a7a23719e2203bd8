/*
 * Stand-in for Firebase Performance's PerfMetric proto message (com.google.firebase.perf.v1), which the
 * registry does not serve. Only the members the app calls: a builder that keeps the one metric it is given.
 */
package com.google.firebase.perf.v1;

public final class PerfMetric {
    public static Builder newBuilder() {
        return new Builder();
    }

    /** Holds one gauge, trace or network request metric; setting one clears the others, as in the proto's oneof. */
    public static final class Builder {
        private GaugeMetric gaugeMetric;
        private TraceMetric traceMetric;
        private NetworkRequestMetric networkRequestMetric;

        public Builder setGaugeMetric(GaugeMetric value) {
            clear();
            gaugeMetric = value;
            return this;
        }

        public Builder setTraceMetric(TraceMetric value) {
            clear();
            traceMetric = value;
            return this;
        }

        public Builder setNetworkRequestMetric(NetworkRequestMetric value) {
            clear();
            networkRequestMetric = value;
            return this;
        }

        private void clear() {
            gaugeMetric = null;
            traceMetric = null;
            networkRequestMetric = null;
        }
    }
}
