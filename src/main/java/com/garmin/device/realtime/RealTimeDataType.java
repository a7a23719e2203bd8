package com.garmin.device.realtime;

/**
 * This Enum represents the type of real time data that is streamable from the device.
 */
public enum RealTimeDataType {

    /**
     * Data type representing the number of steps offered by the device.
     */
    STEPS(7),

    /**
     * Data type representing the number of pushes offered by the device.
     */
    PUSHES(29),

    /**
     * Data type representing the value of heart rate variability offered by the device.
     */
    HEART_RATE_VARIABILITY(12),

    /**
     * Data type representing the value of calories offered by the device.
     */
    CALORIES(8),

    /**
     * Data type representing the value of ascent offered by the device.
     */
    ASCENT(9),

    /**
     * Data type representing the number of intensity minutes offered by the device.
     */
    INTENSITY_MINUTES(10),

    /**
     * Data type representing the value for heart rate offered by the device.
     */
    HEART_RATE(6),

    /**
     * Data type representing the value of stress offered by the device.
     */
    STRESS(13),

    /**
     * {@link RealTimeAccelerometer} type representing the accelerometer data offered by the device.
     */
    ACCELEROMETER(16),

    /**
     * Data type representing the value of SPO2 readings.
     */
    SPO2(19),

    /**
     * The body battery level
     */
    BODY_BATTERY(20),

    /**
     * The Respiration rate.
     */
    RESPIRATION(21),

    /**
     * The active time
     */
    ACTIVE_TIME(26),

    /**
     * Codes need not follow declaration order: this 25 comes after ACTIVE_TIME's 26.
     */
    TRAINING_READINESS(25);

    /**
     * type
     */
    public final int code;

    /**
     * Constructor for the RealTimeDataType Enum.
     *
     * @param code the int code.
     */
    RealTimeDataType(int code) {
        // code identifies the data type and is not the ordinal. STEPS is ordinal 0 but code 7, so
        // look types up by code.
        this.code = code;
    }

}
