package com.garmin.android.external.httputils;

import java.nio.charset.StandardCharsets;

/**
 * Percent-encoding as OAuth 1.0 signing needs it (RFC 3986): letters, digits and "-._~" stay,
 * every other byte of the UTF-8 form becomes %XX with upper-case hex digits.
 */
public final class UrlPercentEscapeUtils {

    private UrlPercentEscapeUtils() {
    }

    public static String percentEncode(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (byte b : value.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xFF;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '.' || c == '_' || c == '~') {
                out.append((char) c);
            } else {
                out.append('%')
                        .append(UrlEscapeUtils.HEX_DIGITS[c >> 4])
                        .append(UrlEscapeUtils.HEX_DIGITS[c & 0xF]);
            }
        }
        return out.toString();
    }
}
