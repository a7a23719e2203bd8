/*
 * Immutable payload of a type id, flags and bytes; a null string or byte array becomes an empty
 * array, so data is never null.
 */
package com.garmin.android.music;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EntityUpdate {
    public final int typeId;
    public final int flags;
    @NonNull
    public final byte[] data;

    public EntityUpdate(int typeId, int flags, @Nullable String value) {
        this.typeId = typeId;
        this.flags = flags;
        // getBytes() uses the default charset, which is UTF-8 on Android.
        this.data = value != null ? value.getBytes() : new byte[0];
    }

    public EntityUpdate(@Nullable byte[] value) {
        this.typeId = 2;
        this.flags = 4;
        this.data = value != null ? value : new byte[0];
    }
}
