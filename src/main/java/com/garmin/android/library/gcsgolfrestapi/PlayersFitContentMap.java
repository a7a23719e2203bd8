package com.garmin.android.library.gcsgolfrestapi;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Object storing FIT file contents per player for a course. The key->value relationship is as follows:
 * Key: Long GCS unique ID of the player
 * Value: list of byte[] FIT file contents of that player
 */
public class PlayersFitContentMap implements Parcelable {

    public Long mCourseGlobalID;
    public Long mTournamentId;
    public Map<Long, ArrayList<byte[]>> mMap;

    /**
     * Initialize a PlayersFitContentMap for the given course
     */
    public PlayersFitContentMap(@NonNull Long courseGlobalID) {
        mCourseGlobalID = courseGlobalID;
        mTournamentId = null;
        mMap = new HashMap<>(1);
    }

    /**
     * Leaves every field null. Used by the Parcel creator, which fills them all.
     */
    public PlayersFitContentMap() {}

    /**
     * Add a File content as a byte array to the map, identifying it by the GCS Unique ID for the player
     */
    public final void addContent(@NonNull Long gcsUUID, @NonNull byte[] content) {
        // A repeat call with the same player ID appends to that player's list, and identical
        // content is kept twice. Fails if mMap was never set.
        ArrayList<byte[]> players = mMap.get(gcsUUID);
        if (players == null) {
            players = new ArrayList<>();
        }
        players.add(content);
        mMap.put(gcsUUID, players);
    }

    public static final Parcelable.Creator<PlayersFitContentMap> CREATOR = new Creator<PlayersFitContentMap>() {
        public PlayersFitContentMap createFromParcel(@NonNull Parcel in) {
            PlayersFitContentMap map = new PlayersFitContentMap();
            // Read order must mirror writeToParcel exactly: course ID, flag byte, optional
            // tournament ID, entry count, then the entries.
            map.mCourseGlobalID = in.readLong();
            // read optional long
            if (in.readByte() == 1) {
                map.mTournamentId = in.readLong();
            }
            final int mapSize = in.readInt();
            map.mMap = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                // Each entry is a player ID, a list count, then that many byte arrays.
                final Long gcsUUID = in.readLong();
                final int arraySize = in.readInt();
                final ArrayList<byte[]> arrayList = new ArrayList<>();
                for (int j = 0; j < arraySize; j++) {
                    final byte[] data = in.createByteArray();
                    arrayList.add(data);
                }
                map.mMap.put(gcsUUID, arrayList);
            }
            return map;
        }

        /**
         * Create a new array of the Parcelable class
         */
        public PlayersFitContentMap[] newArray(int size) {
            return new PlayersFitContentMap[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel out, int flags) {
        // Requires non-null mCourseGlobalID and mMap. Instances from the no-arg constructor must
        // have both set first. Example: one player with two FIT files and no tournament writes
        // long, byte 0, int 1, long, int 2, then two byte arrays.
        out.writeLong(mCourseGlobalID);
        // Flag 1 means a tournament ID follows. Flag 0 means it was null, and reading leaves it
        // null.
        if (mTournamentId != null) {
            out.writeByte((byte)1);
            out.writeLong(mTournamentId);
        } else {
            out.writeByte((byte)0);
        }
        out.writeInt(mMap.size());
        for (Map.Entry<Long, ArrayList<byte[]>> currEntry : mMap.entrySet()) {
            out.writeLong(currEntry.getKey());
            // list size first, then each FIT content
            out.writeInt(currEntry.getValue().size());
            Iterator arrayListIterator = currEntry.getValue().iterator();
            while (arrayListIterator.hasNext()) {
                byte[] data = (byte[])arrayListIterator.next();
                out.writeByteArray(data);
            }
        }
    }
}
