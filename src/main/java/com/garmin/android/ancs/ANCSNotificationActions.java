/*
 * Serializes a list of notification actions as a count byte followed by, for each action, its ID
 * byte, the OR of its flag bits, a label length byte and the label bytes cut to maxLabelLength.
 * toBytes sizes the buffer with the same minimum of label byte length and maxLabelLength that
 * buildActionBlob uses, so the per-action blobs fill it exactly.
 */
package com.garmin.android.ancs;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ANCSNotificationActions extends ANCSMessageBase
{
    @NonNull
    public final List<ANCSNotificationAction> actions;

    public ANCSNotificationActions(int maxActions, List<ANCSNotificationAction> actions)
    {
        // Keeps at most maxActions entries; e.g. five actions with maxActions 3 keep the first
        // three, as a subList view of the caller's list.
        List<ANCSNotificationAction> sublist = actions.size() >= maxActions
            ? actions.subList(0, maxActions)
            : actions;

        this.actions = Collections.unmodifiableList(sublist);
    }

    @NonNull
    public final byte[] toBytes()
    {
        final List<ANCSNotificationAction> actions = this.actions;

        // [Count] ...
        int maxLength = 1;

        for (ANCSNotificationAction action : actions)
        {
            // [Action ID][Flags][Label length] [Label (UTF-8)] [...]
            final int labelLength = Math.min(
                action.label.getBytes().length,
                action.maxLabelLength
            );
            maxLength += 3 + labelLength;
        }

        byte blob[] = new byte[maxLength];

        int index = 0;
        // The count byte is the number of kept actions, so it always agrees with the blobs that
        // follow.
        blob[index++] = (byte)actions.size();

        for (ANCSNotificationAction action : actions)
        {
            final byte[] array = buildActionBlob(action);
            final int writeSize = array.length;
            if (writeSize > 0)
            {
                System.arraycopy(array, 0, blob, index, writeSize);
            }
            index += writeSize;
        }

        return blob;
    }

    @NonNull
    private byte[] buildActionBlob(@NonNull ANCSNotificationAction action)
    {
        final String labelRef = action.label;
        final int maxLabelLength = action.maxLabelLength;

        final byte[] actionTmpBuffer = new byte[3 + Math.min(
            labelRef.getBytes().length,
            maxLabelLength
        )];

        int index = 0;
        actionTmpBuffer[index++] = action.actionId;

        byte flags = 0;
        for (ANCSNotificationAction.ActionFlag flag : action.flags)
        {
            flags |= flag.value;
        }
        actionTmpBuffer[index++] = flags;

        byte[] labelBytesRef = action.label.getBytes();

        if (labelBytesRef.length > maxLabelLength)
        {
            // The label is cut by byte count; e.g. a 12-byte label with maxLabelLength 8 keeps its
            // first 8 bytes.
            labelBytesRef = Arrays.copyOfRange(labelBytesRef, 0, maxLabelLength);
        }

        // The length byte holds the cut length, which the buffer size above already reserved.
        actionTmpBuffer[index++] = (byte)labelBytesRef.length;

        if (labelBytesRef.length > 0)
        {
            System.arraycopy(labelBytesRef, 0, actionTmpBuffer, index, labelBytesRef.length);
        }

        return actionTmpBuffer;
    }
}
