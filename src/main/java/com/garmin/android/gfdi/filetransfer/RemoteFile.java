package com.garmin.android.gfdi.filetransfer;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.garmin.util.io.DumpByteUtil;

import java.util.Locale;

/**
 * Remote file object.
 */
public final class RemoteFile implements Parcelable {
    /**
     * Creator used to unpack a parcel of this object.
     */
    public static final Creator<RemoteFile> CREATOR = new Creator<RemoteFile>() {
        @Override
        public RemoteFile createFromParcel(final Parcel source) {
            return new RemoteFile(source);
        }

        @Override
        public RemoteFile[] newArray(final int size) {
            return new RemoteFile[size];
        }
    };

    /**
     * The type, index, size and identifier are fixed at construction. The identifier always has
     * exactly three bytes.
     */
    private final byte mDataType;
    private final byte[] mIdentifier;
    private final int mIndex;

    private final long mSize;

    @Nullable
    private final String mXmlDataType;

    /**
     * Constructor.
     *
     * @param dataType
     *            The data type value. See {@link #getDataType() getDataType} for more
     *            information.
     * @param identifier
     *            The identifier byte array which must have a length of three bytes.
     * @param index
     *            The index number of file.
     * @param fileSize
     *            The size of file.
     * @param xmlDataType
     *            File type ID used for uploads.
     * @throws IllegalArgumentException
     *             when identifier is not valid.
     */
    public RemoteFile(final byte dataType,
                      final byte[] identifier,
                      final int index,
                      final long fileSize,
                      @Nullable final String xmlDataType) {
        // This check guarantees getSubType's index 0 exists and that the parcel round trip below
        // reads back exactly three bytes.
        if (identifier == null || identifier.length != 3) {
            throw new IllegalArgumentException("identifier is invalid");
        }

        mDataType = dataType;
        // The array is kept as given, not copied, so later changes by the caller show through
        // getIdentifier.
        mIdentifier = identifier;
        mIndex = index;
        mSize = fileSize;
        mXmlDataType = xmlDataType;
    }

    private RemoteFile(final Parcel source) {
        mDataType = source.readByte();

        // The preallocated length of three relies on the constructor's invariant, because
        // readByteArray expects the written array length to match.
        mIdentifier = new byte[3];
        source.readByteArray(mIdentifier);

        mIndex = source.readInt();

        mSize = source.readLong();

        // This may read back null, which matches the nullable field.
        mXmlDataType = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the value which represents the type of file.
     *
     * @return The data type.
     */
    public byte getDataType() {
        return mDataType;
    }

    /**
     * Returns the byte array which contains three bytes that identify the file.
     *
     * @return Byte array of length 3. See {@link #getSubType()} for a description of byte[0].
     */
    public byte[] getIdentifier() {
        return mIdentifier;
    }

    /**
     * Returns the index number of file.
     *
     * @return The index of file.
     */
    public int getIndex() {
        return mIndex;
    }

    /**
     * Returns the size of file.
     *
     * @return The file size.
     */
    public long getSize() {
        return mSize;
    }

    /**
     * Returns the first byte of the identifier byte array.
     *
     * @return The first byte of the identifier array.
     */
    public byte getSubType() {
        return mIdentifier[0];
    }

    @Nullable
    public String getXmlDataType() {
        return mXmlDataType;
    }

    @Override
    public String toString() {
        // Size and the XML data type are left out of this text.
        return String.format(
                Locale.US,
                "dataType: %s, identifier: %s, index: %s",
                mDataType,
                DumpByteUtil.toHexString(mIdentifier),
                mIndex);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The write order must mirror the read order in the Parcel constructor exactly. Changing
        // one without the other shifts every later field.
        dest.writeByte(mDataType);
        dest.writeByteArray(mIdentifier);
        dest.writeInt(mIndex);
        dest.writeLong(mSize);
        dest.writeString(mXmlDataType);
    }
}
