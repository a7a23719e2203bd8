/*
 * Defines the byte codes shared by the ANCS messages (command, category, event, flag, attribute,
 * action and error IDs) and little-endian helpers for writing and reading 32-bit integers in byte
 * arrays. Every enum carries its wire byte in value except AppAttributeID, which has none.
 */
package com.garmin.android.ancs;

import androidx.annotation.NonNull;
import androidx.compose.foundation.gestures.b;

import java.util.EnumSet;

public abstract class ANCSMessageBase
{
    public enum CommandID
    {
        GET_NOTIFICATION_ATTRIBUTES((byte)0),
        GET_APP_ATTRIBUTES((byte)1),
        PERFORM_NOTIFICATION_ACTION((byte)2),
        /**
         * 0x80 narrows to the byte -128; fromByte compares signed bytes, so a received 0x80 still
         * matches.
         */
        PERFORM_ANDROID_ACTION((byte)0x80);

        public final byte value;

        CommandID(byte value)
        {
            this.value = value;
        }

        /**
         * Scans values() in order and returns the constant whose value equals commandByte; a byte
         * with no match, e.g. 0x03, throws IllegalArgumentException.
         */
        @NonNull
        public static CommandID fromByte(byte commandByte)
        {
            for (CommandID commandId : values())
            {
                if (commandId.value == commandByte)
                {
                    return commandId;
                }
            }
            throw new IllegalArgumentException(b.b(commandByte, "unsupported CommandID byte [", "]"));
        }
    }

    public enum CategoryID
    {
        OTHER((byte)0),
        INCOMING_CALL((byte)1),
        MISSED_CALL((byte)2),
        VOICEMAIL((byte)3),
        SOCIAL((byte)4),
        SCHEDULE((byte)5),
        EMAIL((byte)6),
        NEWS((byte)7),
        HEALTH_AND_FITNESS((byte)8),
        BUSINESS_AND_FINANCE((byte)9),
        LOCATION((byte)10),
        ENTERTAINMENT((byte)11),
        SMS((byte)12);

        public final byte value;

        CategoryID(byte value)
        {
            this.value = value;
        }
    }

    public enum EventID
    {
        NOTIFICATION_ADDED((byte)0),
        NOTIFICATION_MODIFIED((byte)1),
        NOTIFICATION_REMOVED((byte)2);

        public final byte value;

        EventID(byte value)
        {
            this.value = value;
        }
    }

    public enum EventFlag
    {
        /**
         * Each flag is a single bit, so a set of flags is sent as the OR of their values.
         */
        SILENT((byte)(1 << 0)),
        IMPORTANT((byte)(1 << 1)),
        PRE_EXISTING((byte)(1 << 2)),
        POSITIVE_ACTION((byte)(1 << 3)),
        NEGATIVE_ACTION((byte)(1 << 4));

        public final byte value;

        EventFlag(byte value)
        {
            this.value = value;
        }
    }

    public enum FeatureFlag
    {
        PHONE_NUMBER_AVAILABLE((byte)(1 << 0)),
        HAS_ANDROID_ACTIONS((byte)(1 << 1)),
        HAS_MEDIA((byte)(1 << 2));

        public final byte value;

        FeatureFlag(byte value)
        {
            this.value = value;
        }

        /**
         * Adds each flag whose bit is set in mask; e.g. mask 5 (binary 101) gives
         * PHONE_NUMBER_AVAILABLE and HAS_MEDIA, and bits above the three flags are ignored.
         */
        @NonNull
        public static EnumSet<FeatureFlag> fromMask(int mask)
        {
            final EnumSet<FeatureFlag> result = EnumSet.noneOf(FeatureFlag.class);
            for (FeatureFlag flag : values())
            {
                if ((flag.value & mask) == flag.value)
                {
                    result.add(flag);
                }
            }
            return result;
        }
    }

    public enum NotificationAttributeID
    {
        APP_IDENTIFIER((byte)0),
        TITLE((byte)1),
        SUBTITLE((byte)2),
        MESSAGE((byte)3),
        MESSAGE_SIZE((byte)4),
        DATE((byte)5),
        POSITIVE_ACTION_LABEL((byte)6),
        NEGATIVE_ACTION_LABEL((byte)7),
        PHONE_NUMBER((byte)126),
        ACTIONS((byte)127),
        /**
         * -128 and -127 are the byte patterns 0x80 and 0x81.
         */
        MEDIA_OBJECT_COUNT((byte)-128),
        CONVERSATION_ID((byte)-127);

        public final byte value;

        NotificationAttributeID(byte value)
        {
            this.value = value;
        }
    }

    public enum AppAttributeID
    {
        /**
         * Has no byte value; the app attributes response writes each attribute ID byte as zero.
         */
        DISPLAY_NAME,
    }

    public enum ActionID
    {
        POSITIVE((byte)0),
        NEGATIVE((byte)1);

        public final byte value;

        ActionID(byte value)
        {
            this.value = value;
        }
    }

    public enum AncsError
    {
        NO_ERROR(0),
        UNKNOWN_ANCS_COMMAND(0xA0),
        INVALID_ANCS_COMMAND(0xA1),
        INVALID_ANCS_PARAMETER(0xA2);

        public final byte value;

        /**
         * Takes an int so codes above 0x7F can be written as unsigned hex; the cast turns 0xA0
         * into the byte -96.
         */
        AncsError(int value)
        {
            this.value = (byte)value;
        }
    }

    /**
     * Reads the four bytes at indexes 1 to 4, low byte first, skipping index 0, so the array needs
     * at least five bytes. Each byte is masked with 0xFF so sign extension does not spill into
     * higher bits.
     */
    public static int readInt32LE(@NonNull byte[] data)
    {
        return (data[1] & 0xFF) |
            ((data[2] & 0xFF) << 8) |
            ((data[3] & 0xFF) << 16) |
            ((data[4] & 0xFF) << 24);
    }

    /**
     * Writes value into data[index] through data[index + 3], low byte first; e.g. 0x12345678
     * becomes 78 56 34 12. The caller must leave four bytes free at index.
     */
    public static void writeInt32LE(int index, int value, @NonNull byte[] data)
    {
        data[index] = (byte)value;
        data[index + 1] = (byte)(value >> 8);
        data[index + 2] = (byte)(value >> 16);
        data[index + 3] = (byte)(value >> 24);
    }
}
