/*
 * Holds one notification action to send: its ID byte, a set of bit flags, its label and the most
 * label bytes that ANCSNotificationActions will write for it.
 */
package com.garmin.android.ancs;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ANCSNotificationAction extends ANCSMessageBase
{
    public enum ActionFlag
    {
        REQUEST_INPUT((byte)(1 << 0)),
        POSITIVE_ACTION((byte)(1 << 1)),
        NEGATIVE_ACTION((byte)(1 << 2)),
        DISMISS_ACTION((byte)(1 << 3));

        public final byte value;

        ActionFlag(byte value)
        {
            this.value = value;
        }
    }
    public final byte actionId;
    public final Set<ActionFlag> flags;
    @NonNull
    public final String label;
    public final int maxLabelLength;

    public ANCSNotificationAction(
        byte actionId,
        HashSet<ActionFlag> flags,
        @NonNull String label,
        int maxLabelLength
    )
    {
        this.actionId = actionId;
        // The set is stored as an unmodifiable view of the caller's HashSet.
        this.flags = Collections.unmodifiableSet(flags);
        this.label = label;
        this.maxLabelLength = maxLabelLength;
    }
}
