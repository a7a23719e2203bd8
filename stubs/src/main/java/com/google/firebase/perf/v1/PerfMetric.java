/*
 * Stand-in for Firebase Performance's PerfMetric proto message (com.google.firebase.perf.v1), which the
 * registry does not serve. Only the members the app calls: a builder that keeps the one metric it is given, and the
 * message's wire form.
 */
package com.google.firebase.perf.v1;

public final class PerfMetric {
    /**
     * The message in its wire form, as the transport takes it. A message holds no fields here (its builder keeps the
     * metric and builds no message), and a message with no fields set has an empty wire form.
     */
    public byte[] toByteArray() {
        return new byte[0];
    }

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
