/*
 * A notification attribute request whose constructor requires a positive maxLength for the text,
 * phone number and action attributes; other IDs accept any maxLength.
 */
package com.garmin.android.ancs;

import androidx.annotation.NonNull;

public class ANCSNotificationAttribute extends ANCSAttribute
{
    @NonNull
    public final ANCSMessageBase.NotificationAttributeID attributeId;

    public ANCSNotificationAttribute(
        @NonNull ANCSMessageBase.NotificationAttributeID attributeId,
        int maxLength,
        int offset,
        int reserved
    )
    {
        super(maxLength, offset, reserved);
        switch (attributeId)
        {
            case TITLE:
            case SUBTITLE:
            case MESSAGE:
            case PHONE_NUMBER:
            case ACTIONS:
                // Zero or less throws IllegalArgumentException; a passing value falls through to
                // the empty default.
                if (maxLength <= 0)
                {
                    throw new IllegalArgumentException();
                }
            default:
        }

        this.attributeId = attributeId;
    }
}
