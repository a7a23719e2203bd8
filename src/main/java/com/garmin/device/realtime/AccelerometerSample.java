package com.garmin.device.realtime;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Locale;

/**
 * Used to represent one measurement from the {@link RealTimeAccelerometer} class.
 */
public final class AccelerometerSample implements Parcelable {

    /**
     * Used to generate AccelerometerSample objects from a Parcel.
     */
    public static final Parcelable.Creator<AccelerometerSample> CREATOR = new Parcelable.Creator<AccelerometerSample>() {
        @Override
        public AccelerometerSample createFromParcel(Parcel in) {
            return new AccelerometerSample(in);
        }

        @Override
        public AccelerometerSample[] newArray(int size) {
            return new AccelerometerSample[size];
        }
    };

    /**
     * x-axis acceleration
     */
    public final int x;

    /**
     * y-axis acceleration
     */
    public final int y;

    /**
     * z-axis acceleration
     */
    public final int z;

    /**
     * Time offset of the sample in milliseconds (ms)
     */
    public short offset;

    /**
     * Timestamp of the accelerometer sample
     */
    public final long timestamp;

    /**
     * Creates a new instance of the AccelerometerSample class.
     *
     * @param x x-axis acceleration.
     * @param y y-axis acceleration.
     * @param z z-axis acceleration.
     * @param o time offset of the sample.
     * @param t timestamp of the sample.
     */
    public AccelerometerSample(int x, int y, int z, short o, long t) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.offset = o;
        this.timestamp = t;
    }

    /**
     * Used internally for generating an AccelerometerSample object from a Parcel.
     */
    public AccelerometerSample(Parcel in) {
        // Reads in the same order writeToParcel writes: timestamp, x, y, z, offset.
        this.timestamp = in.readLong();
        this.x = in.readInt();
        this.y = in.readInt();
        this.z = in.readInt();
        this.offset = (short) in.readInt();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("{timestamp=");

        // The default time zone is used. Calendar.HOUR is 0-11 and %d does not pad, so
        // 13:05:03.007 prints as 1:5:3:7.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        String timeString = String.format(Locale.getDefault(), "%d:%d:%d:%d", cal.get(Calendar.HOUR), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND), cal.get(Calendar.MILLISECOND));
        builder.append(timeString);
        builder.append("   ").append(offset).append(", x=").append(x).append(", y=").append(y).append(", z=").append(z);
        builder.append('}');
        return builder.toString();
    }

    /**
     * This sample contains no special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes this AccelerometerSample object into a Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The order must match the Parcel constructor. A change on one side needs the same change
        // on the other.
        dest.writeLong(this.timestamp);
        dest.writeInt(this.x);
        dest.writeInt(this.y);
        dest.writeInt(this.z);
        dest.writeInt(this.offset);
    }
}
