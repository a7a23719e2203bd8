/*
 * Stand-in for Firebase Performance's process-state proto enum (com.google.firebase.perf.v1, generated from
 * the perf metric protos), which the registry does not serve. Only the constant the app names.
 */
package com.google.firebase.perf.v1;

public enum ApplicationProcessState {
    /** The metric spans both foreground and background. */
    FOREGROUND_BACKGROUND
}
