package com.garmin.device.realtime;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RealTimeHeartRate {

    /**
     * Constructor
     * @param data data contains the real time data packet received from the device.
     */
    public RealTimeHeartRate(byte[] data) {
        // Layout is one byte each: source, heart rate, device status, average RR, reserved. Bytes
        // after the fifth are ignored.
        if (data.length < 5) {
            throw new IllegalArgumentException("Invalid data length");
        }

        // Convert the data into buffers
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        // The HR src is the first byte
        int heartRateSrcIndex = byteBuffer.get(0) & 0xFF;

        // Data type
        if (RealTimeHeartRateSource.values().length > heartRateSrcIndex){
            // The first byte is used as an index into RealTimeHeartRateSource.values().
            RealTimeHeartRateSource heartRateSource = RealTimeHeartRateSource.values()[heartRateSrcIndex];
        }

        // The HR is the second byte
        byte heartRate = byteBuffer.get(1);

        // Device status
        byte deviceStatus = byteBuffer.get(2);

        // Average RR
        byte averageRR = byteBuffer.get(3);

        // Reserved (4)
        int reserved = byteBuffer.get(4);

        // Timestamp when this data was received
        long timestamp = System.currentTimeMillis();


    }
}
