package com.garmin.device.realtime;

/**
 * The source of a real time heart rate reading; RealTimeHeartRate takes the packet's first byte as
 * an index into values().
 */
public enum RealTimeHeartRateSource {
    // placeholder: no file states its values. With no constants every index is out of range, and
    // RealTimeHeartRate keeps no source.
}
