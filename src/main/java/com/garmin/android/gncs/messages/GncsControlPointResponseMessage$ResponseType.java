/*
 * Maps the control point response codes 0x00 to 0x02 to constants. The byCode table, filled once
 * when the enum class loads, turns a code back into its constant.
 */
package com.garmin.android.gncs.messages;

import android.util.SparseArray;

public enum GncsControlPointResponseMessage$ResponseType
{
    SUCCESSFUL               (0x00),
    ANCS_ERROR_OCCURRED      (0x01),
    INVALID_PARAMETERS       (0x02);

    public final byte code;

    public static final SparseArray<GncsControlPointResponseMessage$ResponseType> byCode = new SparseArray<>( GncsControlPointResponseMessage$ResponseType.values().length );

    static
    {
        for (final GncsControlPointResponseMessage$ResponseType type : GncsControlPointResponseMessage$ResponseType.values()) {
            GncsControlPointResponseMessage$ResponseType.byCode.put(type.code, type);
        }
    }

    private GncsControlPointResponseMessage$ResponseType( final int code ) {
        // Codes are kept as bytes, and SparseArray.put widens them back to int keys, so lookups
        // use the same small values 0 to 2.
        this.code = (byte)code;
    }

}
