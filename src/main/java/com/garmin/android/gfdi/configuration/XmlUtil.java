package com.garmin.android.gfdi.configuration;

import androidx.annotation.NonNull;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.EnumSet;

/**
 * Readers for the client configuration XML. Each is called with the parser on an element's start tag and leaves it on
 * that element's end tag, so the caller's loop over sibling elements goes on from there.
 */
public final class XmlUtil {

    private XmlUtil() {
    }

    /** The element's text (empty when it has none). */
    @NonNull
    public static String readText(@NonNull XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    public static boolean readBoolean(@NonNull XmlPullParser parser) throws IOException, XmlPullParserException {
        return Boolean.parseBoolean(readText(parser).trim());
    }

    public static int readInt(@NonNull XmlPullParser parser) throws IOException, XmlPullParserException {
        return Integer.parseInt(readText(parser).trim());
    }

    public static long readLong(@NonNull XmlPullParser parser) throws IOException, XmlPullParserException {
        return Long.parseLong(readText(parser).trim());
    }

    /** Skips the element, with everything inside it. */
    public static void skip(@NonNull XmlPullParser parser) throws IOException, XmlPullParserException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException("Not on a start tag");
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_DOCUMENT:
                    throw new XmlPullParserException("Unexpected end of document");
                default:
                    break;
            }
        }
    }

    /**
     * The constants named by the element's children called [itemTag], e.g. {@code <value>GOLF</value>}. Other
     * children, and names that the enum lacks (a configuration written for a newer version), are skipped.
     */
    @NonNull
    public static <E extends Enum<E>> EnumSet<E> readEnumSet(@NonNull XmlPullParser parser, @NonNull String itemTag,
                                                             @NonNull Class<E> type) throws IOException, XmlPullParserException {
        EnumSet<E> set = EnumSet.noneOf(type);
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (itemTag.equals(parser.getName())) {
                String name = readText(parser).trim();
                for (E constant : type.getEnumConstants()) {
                    if (constant.name().equals(name)) {
                        set.add(constant);
                        break;
                    }
                }
            } else {
                skip(parser);
            }
        }
        return set;
    }
}
