/*
 * Serializes a get-app-attributes response: the command byte, the app identifier bytes with a zero
 * terminator, then each attribute as an ID byte, a two-byte little-endian length and its data cut
 * at a UTF-8 character boundary. toBytes sizes the buffer in one pass and fills it in a second, so
 * both passes must use the same getLength(true) values.
 */
package com.garmin.android.ancs;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ANCSGetAppAttributesResponse extends ANCSCommandMessage
{
    @NonNull
    public final String appIdentifier;
    @NonNull
    public final List<ANCSAppAttribute> attributes;

    public ANCSGetAppAttributesResponse(
        @NonNull String appIdentifier,
        @NonNull List<ANCSAppAttribute> attributes
    )
    {
        super(CommandID.GET_APP_ATTRIBUTES);
        this.appIdentifier = appIdentifier;
        // The list is wrapped in an unmodifiable view, so it cannot be changed through this
        // object.
        this.attributes = Collections.unmodifiableList(attributes);
    }

    @NonNull
    public final byte[] toBytes()
    {
        String appId = this.appIdentifier;
        final byte[] appIdBytes = appId.getBytes();

        final List<ANCSAppAttribute> attrs = this.attributes;

        // [Command ID][App Identifier][0x00]...
        int maxLength = 1 + appIdBytes.length + 1;

        // Each attribute adds three header bytes plus its truncated data length.
        for (ANCSAppAttribute attr : attrs)
        {
            // [AttributeId][Length]...[Value]
            maxLength += 3 + attr.getLength(true);
        }

        byte[] blob = new byte[maxLength];

        int index = 0;
        blob[index++] = this.commandId.value;

        if (appIdBytes.length > 0)
        {
            System.arraycopy(appIdBytes, 0, blob, index, appIdBytes.length);
        }
        index += appIdBytes.length;
        blob[index++] = '\0';

        for (ANCSAppAttribute attr : attrs)
        {
            ANCSMessageBase.AppAttributeID attrId = attr.attributeId;
            blob[index++] = 0;

            final short length = (short)attr.getLength(true);
            // The length goes low byte first; e.g. 300 is written as 0x2C then 0x01.
            blob[index++] = (byte)length;
            blob[index++] = (byte)(length >> 8);

            final byte[] value = attr.data == null
                ? new byte[0]
                : Arrays.copyOf(attr.data, attr.getLength(true));

            if (value.length > 0)
            {
                System.arraycopy(value, 0, blob, index, value.length);
            }
            // Advancing by getLength(true) matches the copied value's size, so the next attribute
            // starts right after this one.
            index += attr.getLength(true);
        }

        return blob;
    }
}
