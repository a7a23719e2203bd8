package com.garmin.gfdi.util;

@Deprecated
public class DumpByteUtil
{
    /**
     * Formats the bytes as space separated hex values in brackets, or "[None]" if there are none.
     */
    public static String toHexString(byte[] bytes)
    {
        String result = "[None]";

        if ((bytes != null) && (bytes.length > 0))
        {
            StringBuffer buf = new StringBuffer();
            buf.append("[ ");
            for (int iIndex=0; iIndex<bytes.length; iIndex++)
            {
                buf.append(String.format("%02X", bytes[iIndex]));
                buf.append(" ");
            }
            buf.append("]");

            result = buf.toString();
        }

        return result;
    }
}
