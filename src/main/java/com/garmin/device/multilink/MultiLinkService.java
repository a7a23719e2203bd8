/*
 * Deprecated mapping from multi-link service names to their numeric codes, read through the code
 * field.
 */
package com.garmin.device.multilink;

@Deprecated
public enum MultiLinkService {

    GFDI(1),
    NFC(2),
    HEALTH_SDK(3),
    REGISTRATION(4),
    CONNEXT(5),
    REAL_TIME_HR(6),
    REAL_TIME_STEPS(7),
    REAL_TIME_CALORIES(8),
    REAL_TIME_FLOORS(9),
    REAL_TIME_INTENSITY(10),
    REAL_TIME_DUMMY(11),
    REAL_TIME_HRV(12),
    REAL_TIME_STRESS(13),
    AUTH_STATUS(14),
    ECHO(15),
    REAL_TIME_ACCELEROMETER(16),
    REAL_TIME_SPAM(17),
    REAL_TIME_BMX_RAW(18),
    REAL_TIME_SPO2(19),
    REAL_TIME_BODY_BATTERY(20),
    REAL_TIME_RESPIRATION(21),
    KEEP_ALIVE(22),
    /**
     * Codes run from 1 to 22 without gaps; no constant carries 23, 24 or 25.
     */
    REAL_TIME_ACTIVE_TIME(26);

    public final int code;

    MultiLinkService(final int code) {
        this.code = code;
    }

}
