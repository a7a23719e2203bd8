package com.garmin.device.realtime;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

public class RealTimeIntensityMinutes {

    /**
     * The amount of time, in minutes, that the user has exercised in the moderate intensity
     * zone.
     */
    public final int moderate;

    /**
     * The amount of time, in minutes, that the user has exercised in the vigorous intensity
     * zone.
     */
    public final int vigorous;

    /**
     * Constructor
     * @param data contains the real time data packet received from the device.
     */
    public RealTimeIntensityMinutes(byte[] data) {
        // Bytes 0-5 hold three little-endian shorts: goal, moderate, vigorous. Bytes 6-13 hold two
        // little-endian ints: average and max HR. Bytes 0x1E, 0x00 read as 30. Extra bytes are
        // ignored.
        if (data.length < 14) {
            throw new IllegalArgumentException("Invalid data length");
        }

        // Break up the data into short and int buffers
        byte[] shorts = new byte[6];
        byte[] ints = new byte[8];
        System.arraycopy(data, 0, shorts, 0, (shorts.length));
        System.arraycopy(data, 6, ints, 0, (ints.length));
        ByteBuffer shortByteBuffer = ByteBuffer.wrap(shorts);
        // The order must be set before asShortBuffer and asIntBuffer, because each view takes the
        // byte order in force when it is created.
        shortByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer intByteBuffer = ByteBuffer.wrap(ints);
        intByteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        // Get short buffer
        ShortBuffer shortBuffer = shortByteBuffer.asShortBuffer();

        // Get int buffer
        IntBuffer intBuffer = intByteBuffer.asIntBuffer();

        // Intensity Goal
        short goal = shortBuffer.get(0);

        // Moderate Intensity Minutes
        moderate = shortBuffer.get(1);

        // Vigorous Intensity Minutes
        vigorous = shortBuffer.get(2);

        // Average HR
        int avgHr = intBuffer.get(0);

        // Max HR
        int maxHr = intBuffer.get(1);

        // Timestamp
        long timestamp = System.currentTimeMillis();
    }


    @Override
    public String toString() {
        // Vigorous is printed first, before moderate.
        return String.format("Vigorous: %d, Moderate: %d", vigorous, moderate);
    }
}
