package com.garmin.device.realtime;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RealTimeTrainingReadiness {
    public final int status;
    public final int level;
    public final int feedback;
    public final int validSleep;

    /**
     * Constructor
     * @param data contains the real time data packet received from the device.
     */
    public RealTimeTrainingReadiness(byte[] data) {
        // Four single-byte fields: status, level, feedback, validSleep. Extra bytes are ignored.
        if (data.length < 4) {
            throw new IllegalArgumentException("Invalid data length");
        }

        // Convert the data into byte buffers
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        // Only single bytes are read, so the byte order has no effect. Each field is a signed byte
        // widened to int, in the range -128 to 127.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        // Get the bytes
        status = byteBuffer.get(0);
        level = byteBuffer.get(1);
        feedback = byteBuffer.get(2);
        validSleep =  byteBuffer.get(3);

        // Timestamp
        long timestamp = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return String.format("status: %d, level: %d , feedback: %d validSleep: %d", status, level, feedback, validSleep);
    }
}
