/*
 * Converts a stored notification action into an ANCSNotificationAction, mapping its input, type
 * and dismiss fields to action flags and using its title as the label, with maxLabelLength passed
 * through as the label byte limit.
 */
package com.garmin.android.ancs;

import androidx.annotation.NonNull;

import com.garmin.android.gncs.persistence.GNCSNotificationAction;

import java.util.HashSet;

class ANCSUtil
{
    @NonNull
    public static ANCSNotificationAction toAncsAction(
        @NonNull GNCSNotificationAction action,
        int maxLabelLength
    )
    {
        HashSet<ANCSNotificationAction.ActionFlag> flags = new HashSet<>();

        // Flags are added independently, so one action can carry input, type and dismiss bits
        // together.
        if (action.requiresInput) flags.add(ANCSNotificationAction.ActionFlag.REQUEST_INPUT);
        // Ordinal 1 marks a positive action, ordinal 2 a negative one
        int ordinal = action.actionType.ordinal();
        if (ordinal == 1)
        {
            flags.add(ANCSNotificationAction.ActionFlag.POSITIVE_ACTION);
        }
        else if (ordinal == 2)
        {
            flags.add(ANCSNotificationAction.ActionFlag.NEGATIVE_ACTION);
        }
        if (action.dismissAction) flags.add(ANCSNotificationAction.ActionFlag.DISMISS_ACTION);

        // The ID is cast to a byte, so only its low eight bits are kept; e.g. 257 becomes 1.
        return new ANCSNotificationAction(
            (byte)action.id,
            flags,
            action.title,
            maxLabelLength
        );
    }
}
