/*
 * Wraps raw FIT data bytes in a growable buffer and passes them across a Parcel as an int length
 * followed by the bytes. Parcelling takes a snapshot copy of the buffer, and unparcelling builds a
 * new message from a freshly sized array.
 */
package com.garmin.android.deviceinterface.capabilities.impl.fit;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;

/**
 * FIT data message (type 5012) holding the raw message bytes.
 */
public class FitDataMessage implements Parcelable {
    public static final int MESSAGE_ID = 5012;

    public final ByteArrayOutputStream buffer;

    /**
     * The chunk's bytes are copied into the new buffer, so later changes to the array do not
     * affect the message.
     */
    public FitDataMessage(@NonNull byte[] chunk) {
        buffer = new ByteArrayOutputStream();
        buffer.write(chunk, 0, chunk.length);
    }

    public FitDataMessage() {
        buffer = new ByteArrayOutputStream();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        final byte[] bytes = buffer.toByteArray();
        dest.writeInt(bytes.length);
        dest.writeByteArray(bytes);
    }

    public static final Creator<FitDataMessage> CREATOR = new Creator<FitDataMessage>() {
        @Override
        public FitDataMessage createFromParcel(Parcel source) {
            // The leading int sizes the array exactly, because readByteArray needs the target
            // length to match the stored one; a 3-byte message reads 3, then fills 3 bytes.
            final byte[] bytes = new byte[source.readInt()];
            source.readByteArray(bytes);
            return new FitDataMessage(bytes);
        }

        @Override
        public FitDataMessage[] newArray(int size) {
            return new FitDataMessage[size];
        }
    };
}
