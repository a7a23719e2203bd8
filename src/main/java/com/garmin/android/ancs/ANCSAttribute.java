/*
 * Base for an attribute value carried as raw bytes with a length limit; getLength reports how many
 * data bytes a response should write, optionally cut back so a UTF-8 character is not split.
 */
package com.garmin.android.ancs;

import androidx.annotation.Nullable;

public abstract class ANCSAttribute
{
    public final int maxLength;
    public final int offset;
    public final int reserved;
    @Nullable
    public byte[] data;

    public ANCSAttribute(int maxLength, int offset, int reserved)
    {
        this.maxLength = maxLength;
        this.offset = offset;
        this.reserved = reserved;
        this.data = null;
    }

    public final int getLength(boolean truncateUtf8)
    {
        byte[] dataRef = this.data;
        if (dataRef == null)
        {
            return 0;
        }

        int maxLength = this.maxLength;
        // Truncation applies only when asked, when a limit is set (non-zero) and when the data is
        // longer than the limit; otherwise the full data length is returned.
        if (truncateUtf8 && maxLength != 0 && dataRef.length > maxLength)
        {
            // Truncate the end of UTF-8 string to made sure we didn't chop up any multibyte character
            int i = maxLength;
            // Walks back over continuation bytes (10xxxxxx) from index maxLength so the cut falls
            // before a character's lead byte; e.g. maxLength 4 with a three-byte character at
            // indexes 2..4 returns 2.
            while ((this.data[i] & 0xC0) == 0x80)
            {
                --i;
            }
            return i;
        }
        else
        {
            return dataRef.length;
        }
    }
}
