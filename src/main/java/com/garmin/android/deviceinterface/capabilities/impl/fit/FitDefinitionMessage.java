/*
 * Holds a FIT definition as raw bytes and moves it across a Parcel as an int length followed by
 * the byte array, the same layout the FIT data message uses.
 */
package com.garmin.android.deviceinterface.capabilities.impl.fit;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;

/**
 * FIT definition message (type 5011) holding the raw definition bytes.
 */
public class FitDefinitionMessage implements Parcelable {
    public static final int MESSAGE_ID = 5011;

    public final ByteArrayOutputStream buffer;

    /**
     * Copies the given bytes into a fresh buffer; the array must not be null, because its length
     * is read directly.
     */
    public FitDefinitionMessage(byte[] definition) {
        buffer = new ByteArrayOutputStream();
        buffer.write(definition, 0, definition.length);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(buffer.toByteArray().length);
        dest.writeByteArray(buffer.toByteArray());
    }

    public static final Creator<FitDefinitionMessage> CREATOR = new Creator<FitDefinitionMessage>() {
        @Override
        public FitDefinitionMessage createFromParcel(Parcel source) {
            // first is the length of the definition bytes
            final byte[] definition = new byte[source.readInt()];
            // readByteArray requires the array length to equal the stored length, which is why the
            // extra int is written first and used to allocate.
            source.readByteArray(definition);
            return new FitDefinitionMessage(definition);
        }

        @Override
        public FitDefinitionMessage[] newArray(int size) {
            return new FitDefinitionMessage[size];
        }
    };
}
