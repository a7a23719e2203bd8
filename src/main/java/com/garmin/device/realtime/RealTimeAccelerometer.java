package com.garmin.device.realtime;

import java.util.ArrayList;

/**
 * Decodes one packet into three samples that share one timestamp.
 */
public final class RealTimeAccelerometer {

    public final byte interval;
    public final ArrayList<AccelerometerSample> samples;

    /**
     * The Constructor for a RealTimeAccelerometer object.
     *
     * @param data contains the data for extraction of samples
     */
    public RealTimeAccelerometer(byte[] data) {
        if (data == null) {
            throw new IllegalArgumentException("buffer is null");
        }

        int offset = 0;
        // offset is always 0, so this only rejects an empty array. The decoding below reads bytes
        // 0 to 15.
        if (offset < 0 || offset + 1 > data.length) {
            throw new IndexOutOfBoundsException("offset");
        }

        // initialOffset is 13 bits: byte 0 plus the low 5 bits of byte 1. Bytes 0x10, 0x21 give
        // 0x110 = 272.
        int startIndex = offset;

        // first sample offset from the start of the ACTIVITY_BUFFER record
        short initialOffset = (short) (((data[startIndex + 0] & 0xFF)) +
                ((data[startIndex + 1] & 0x1F) << 8));

        long recordTimestamp = System.currentTimeMillis();
        // The receipt time is rounded down to the whole second, so 12345 becomes 12000.
        recordTimestamp = recordTimestamp - recordTimestamp % 1000L; // truncate ticks from currenttime

        byte sampleSize = data[startIndex + 1]; // combined with multiplication, rounds to nearest ms

        // The top 3 bits of byte 1 give interval = (bits + 1) * 2, in the range 2 to 16. Byte 0x21
        // gives bits 1 and interval 4.
        sampleSize = (byte) ((sampleSize & 0xE0) >> 5);
        sampleSize = (byte) (sampleSize + 1);
        sampleSize = (byte) (sampleSize * 2);
        // interval must be set before any axis read, because both readers derive their scaling
        // from it.
        interval = sampleSize;

        samples = new ArrayList<>();

        // The high nibble of byte 15 times 25 gives the rate: 0x40 gives 4, which becomes 100.
        int sampleRate = data[startIndex + 15];
        sampleRate = (byte) (sampleRate & 0xF0);
        sampleRate = (byte) ((sampleRate & 0xFF) >> 4);
        sampleRate = sampleRate * 25; // convert to hz frequencies

        // Nine 12-bit values fill bytes 2 to 14 and the low nibble of byte 15. Starts alternate
        // between whole bytes and high nibbles. Offsets step back 1000 / sampleRate ms from
        // initialOffset, so rate 100 with offset 272 gives 252, 262 and 272.
        samples.add(new AccelerometerSample(readEvenAxisValue(startIndex + 2, data), readOddAxisValue(startIndex + 3, data), readEvenAxisValue(startIndex + 5, data), (short) (initialOffset - 1000 / sampleRate * 2), recordTimestamp));
        samples.add(new AccelerometerSample(readOddAxisValue(startIndex + 6, data), readEvenAxisValue(startIndex + 8, data), readOddAxisValue(startIndex + 9, data), (short) (initialOffset - 1000 / sampleRate), recordTimestamp));
        samples.add(new AccelerometerSample(readEvenAxisValue(startIndex + 11, data), readOddAxisValue(startIndex + 12, data), readEvenAxisValue(startIndex + 14, data), initialOffset, recordTimestamp));
    }

    /**
     * Reads a 12-bit axis value that starts at the high nibble of the given byte.
     *
     * @param offset index of the first byte of the value.
     * @param buffer the raw accelerometer data.
     * @return the scaled axis value
     */
    public int readOddAxisValue(int offset, byte[] buffer) {
        if (buffer == null)
            throw new IllegalArgumentException("buffer is null");

        if (offset < 0 || offset + 1 > buffer.length)
            throw new IndexOutOfBoundsException("offset");

        // Takes the high nibble of the first byte and all of the next byte. The mask drops the
        // sign bits of buffer[offset + 1].
        int value = (((buffer[offset] & 0xF0) >> 4) + (buffer[offset + 1] << 4)) & 0xFFF;

        final int ACCELEROMETER_AXIS_SUM = 16;
        // SCALING_FACTOR is 16 / (interval / 2). Intervals 2, 4, 8 and 16 give 16, 8, 4 and 2.
        // Interval 6 gives 5 by integer division.
        final int SCALING_FACTOR = (ACCELEROMETER_AXIS_SUM / ((int) interval / 2));

        // Shifting into a short moves bit 11 to the sign bit, so the value becomes signed. 0xFFF
        // becomes -16, and dividing by 8 gives -2, truncated toward zero.
        value = (short) (value << 4);
        value /= SCALING_FACTOR;
        return (short) value;
    }

    /**
     * Reads a 12-bit axis value that starts at the low bits of the given byte.
     *
     * @param offset index of the first byte of the value.
     * @param buffer the raw accelerometer data.
     * @return the scaled axis value
     */
    public int readEvenAxisValue(int offset, byte[] buffer) {
        if (buffer == null)
            throw new IllegalArgumentException("buffer is null");

        if (offset < 0 || offset + 1 > buffer.length)
            throw new IndexOutOfBoundsException("offset is out of bounds");

        // Takes all of the first byte and the low nibble of the next one. The high nibble of that
        // byte belongs to the following value.
        int value = buffer[offset] & 0xFF |
                ((buffer[offset + 1] & 0x0F) << 8);

        value &= 0xFFF;

        final int ACCELEROMETER_AXIS_SUM = 16;
        final int SCALING_FACTOR = (ACCELEROMETER_AXIS_SUM / ((int) interval / 2));

        value = (short) (value << 4);
        value /= SCALING_FACTOR;
        return (short) value;
    }

    @Override
    public String toString() {
        return "RealTimeAccelerometer{" +
                "mAccelerometerSamples=" + samples +
                '}';
    }

}
