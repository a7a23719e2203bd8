/*
 * Builds the fixed 9-byte notification source record: event ID, event flag bits, category ID,
 * category count, the notification UID as four little-endian bytes, then feature flag bits. The
 * flag sets are stored as unmodifiable views and ORed into single bytes each time toBytes runs.
 */
package com.garmin.android.ancs;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

public class ANCSNotificationSource extends ANCSMessageBase
{
    @NonNull
    public final ANCSMessageBase.EventID eventId;
    @NonNull
    public final Set<ANCSMessageBase.EventFlag> eventFlags;
    @NonNull
    public final ANCSMessageBase.CategoryID categoryId;
    public final int categoryCount;
    public final long notificationUid;
    @NonNull
    public final Set<ANCSMessageBase.FeatureFlag> featureFlags;

    public ANCSNotificationSource(
        @NonNull ANCSMessageBase.EventID eventId,
        @NonNull Set<ANCSMessageBase.EventFlag> eventFlags,
        @NonNull ANCSMessageBase.CategoryID categoryId,
        int categoryCount,
        long notificationUid,
        @NonNull Set<ANCSMessageBase.FeatureFlag> featureFlags
    )
    {
        this.eventId = eventId;
        this.eventFlags = Collections.unmodifiableSet(eventFlags);
        this.categoryId = categoryId;
        this.categoryCount = categoryCount;
        this.notificationUid = notificationUid;
        this.featureFlags = Collections.unmodifiableSet(featureFlags);
    }

    @NonNull
    public final byte[] toBytes()
    {
        // Five single bytes and a four-byte UID make nine.
        byte[] buffer = new byte[8 + 1];

        int index = 0;

        buffer[index++] = this.eventId.value;

        byte bitmask = 0;
        for (ANCSMessageBase.EventFlag flag : this.eventFlags)
        {
            bitmask |= flag.value;
        }
        buffer[index++] = bitmask;

        buffer[index++] = this.categoryId.value;
        // Counts above 127 are clamped to 127 so they fit a signed byte; e.g. 200 is sent as 127.
        buffer[index++] = this.categoryCount < 128
            ? (byte)this.categoryCount
            : (byte)127;

        // Only the low 32 bits of the UID are written.
        writeInt32LE(index, (int)this.notificationUid, buffer);
        index += 4;

        byte flagsBitmask = 0;
        for (ANCSMessageBase.FeatureFlag flag : this.featureFlags)
        {
            flagsBitmask |= flag.value;
        }
        buffer[index++] = flagsBitmask;

        return buffer;
    }
}
