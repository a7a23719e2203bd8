/*
 * Carries one golf course's image record (identifiers, version, part number, map type and three
 * optional byte arrays) and moves it across Android process boundaries as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order: deviceID,
 * globalID, partNbr, version, each array behind a presence byte, then mapType. toString builds a
 * single-line dump of every field.
 */
package com.garmin.android.library.connectdatabase.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DTO holding the various pieces of image data for a particular golf course.
 */
public class GolfCourseImageDataDatabaseRecord implements Parcelable {

    /**
     * Shared logger, tagged with a shortened name instead of the class object.
     */
    public static final Logger logger = LoggerFactory.getLogger("GolfCourseImgDBRecord");


    public long deviceID;
    public int globalID;
    public int version;
    public String partNbr = null;
    /**
     * Null marks an absent array: the parcel code writes a 0 flag for it, and on read the field
     * stays null.
     */
    public byte[] imageData = null;
    public byte[] gmaData = null;
    public byte[] unlData = null;
    public int mapType;



    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GolfCourseImageDataDatabaseRecord{");
        sb.append("deviceID=").append(deviceID);
        sb.append(", globalID=").append(globalID);
        sb.append(", version=").append(version);
        sb.append(", mapType='").append(mapType);
        sb.append(", partNbr='").append(partNbr);
        sb.append('\'');
        // Arrays.toString prints each byte as a signed decimal, or "null" for an absent array, so
        // the output grows with the size of the data.
        sb.append(", imageData=").append(Arrays.toString(imageData));
        sb.append(", gmaData=").append(Arrays.toString(gmaData));
        sb.append(", unlData=").append(Arrays.toString(unlData));
        sb.append('}');

        return sb.toString();
    }



    ////////////////////////////////////////  Parcelable Implementation ////////////////////////////////////////////

    public static final Creator<GolfCourseImageDataDatabaseRecord> CREATOR = new Creator<GolfCourseImageDataDatabaseRecord>() {
        @Override
        public GolfCourseImageDataDatabaseRecord createFromParcel(final Parcel in) {
            // Fields are read in exactly the order writeToParcel writes them; one read out of
            // place would shift every later read.
            final GolfCourseImageDataDatabaseRecord golfCourse = new GolfCourseImageDataDatabaseRecord();
            int readByteData;

            golfCourse.deviceID = in.readLong();
            golfCourse.globalID = in.readInt();
            golfCourse.partNbr = in.readString();
            golfCourse.version = in.readInt();


            // Presence byte: only 1 means an array follows. Any other value reads nothing more for
            // this field and leaves it null, which keeps the next read aligned.
            readByteData = in.readByte();
            if ( readByteData == 1 ) {
                golfCourse.imageData = in.createByteArray();

            }

            readByteData = in.readByte();
            if ( readByteData == 1 ) {
                golfCourse.gmaData = in.createByteArray();

            }

            readByteData = in.readByte();
            if ( readByteData == 1 ) {
                golfCourse.unlData = in.createByteArray();

            }

            // mapType comes last, after the three optional arrays.
            golfCourse.mapType = in.readInt();

            return golfCourse;
        }

        @Override
        public GolfCourseImageDataDatabaseRecord[] newArray( final int size ) {
            return new GolfCourseImageDataDatabaseRecord[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel( final Parcel dest, final int flags ) {
        dest.writeLong( deviceID );
        dest.writeInt( globalID );
        dest.writeString( partNbr );
        dest.writeInt( version );

        // Each array is preceded by a flag byte so a null array can be told apart on read. For
        // example, with imageData null and gmaData holding 4 bytes, this writes 0, then 1 followed
        // by the 4-byte array.
        if ( imageData != null ) {
            dest.writeByte( (byte) 1 );
            dest.writeByteArray( imageData );
        }
        else {
            dest.writeByte( (byte) 0 );
        }

        if ( gmaData != null ) {
            dest.writeByte( (byte) 1 );
            dest.writeByteArray( gmaData );
        }
        else {
            dest.writeByte( (byte) 0 );
        }

        if ( unlData != null ) {
            dest.writeByte( (byte) 1 );
            dest.writeByteArray( unlData );
        }
        else {
            dest.writeByte( (byte) 0 );
        }

        dest.writeInt( mapType );

    }

}
