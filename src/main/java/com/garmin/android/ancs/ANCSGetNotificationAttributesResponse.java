/*
 * Serializes a get-notification-attributes response: the command byte, the notification UID as
 * four little-endian bytes, then each attribute as its ID byte, a two-byte little-endian length
 * and its data. Text attributes are cut back to a UTF-8 character boundary; the ACTIONS attribute
 * is not, because getLength(false) returns its whole data.
 */
package com.garmin.android.ancs;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ANCSGetNotificationAttributesResponse extends ANCSCommandMessage
{
    public final long notificationUid;
    @NonNull
    public final List<ANCSNotificationAttribute> attributes;

    public ANCSGetNotificationAttributesResponse(
        long notificationUid,
        @NonNull List<ANCSNotificationAttribute> attributes
    )
    {
        super(CommandID.GET_NOTIFICATION_ATTRIBUTES);
        this.notificationUid = notificationUid;
        this.attributes = Collections.unmodifiableList(attributes);
    }

    @NonNull
    public final byte[] toBytes()
    {
        final List<ANCSNotificationAttribute> attrs = this.attributes;

        // One command byte plus four UID bytes.
        int maxLength = 1 + 4;

        for (ANCSNotificationAttribute attr : attrs)
        {
            maxLength += 3 + attr.getLength(attr.attributeId != NotificationAttributeID.ACTIONS);
        }

        byte[] blob = new byte[maxLength];

        int index = 0;
        blob[index++] = this.commandId.value;

        // Only the low 32 bits of the long UID are written.
        writeInt32LE(index, (int)this.notificationUid, blob);
        index += 4;

        for (ANCSNotificationAttribute attr : attrs)
        {
            ANCSMessageBase.NotificationAttributeID attrId = attr.attributeId;
            blob[index++] = attrId.value;

            final byte[] value = attr.data == null
                ? new byte[0]
                : Arrays.copyOf(attr.data, attr.getLength(attrId != NotificationAttributeID.ACTIONS));

            // The length is taken from the copied value, so it matches the bytes written,
            // including zero when data is null.
            final short length = (short)value.length;
            blob[index++] = (byte)length;
            blob[index++] = (byte)(length >> 8);

            if (value.length > 0)
            {
                System.arraycopy(value, 0, blob, index, value.length);
            }
            index += value.length;
        }

        return blob;
    }
}
