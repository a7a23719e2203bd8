/*
 * Stand-in for Firebase Performance's NetworkRequestMetric proto message (com.google.firebase.perf.v1), which the registry
 * does not serve. Only the type the app names.
 */
package com.google.firebase.perf.v1;

public final class NetworkRequestMetric {
}
