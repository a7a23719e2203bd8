package com.garmin.android.lib.base.string;

import androidx.annotation.Keep;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Character handling utilities.
 */
@Keep
public final class CharUtils {

    /**
     * Converts a ByteBuffer to a string using the given Charset.
     */
    public static String decode(ByteBuffer buffer, String charsetName) {
        String result = "";
        final Charset charset = Charset.forName(charsetName);
        if (charset != null) {
            // Charset.decode reads from the buffer's position to its limit, advances the position
            // and replaces malformed bytes.
            final CharBuffer charbuffer = charset.decode(buffer);
            result = charbuffer.toString();
        }
        return result;
    }

    /**
     * Decodes the raw big-endian bytes of a string's chars using the given charset.
     */
    public static String decode(String str, String charsetName) {
        String result = "";
        final Charset charset = Charset.forName(charsetName);
        if (charset != null) {
            // Each char of str carries two bytes, high then low, which are then decoded with the
            // given charset. This pairs with encode.
            ByteBuffer byteBuffer = ByteBuffer.allocate(str.length() * 2);
            byteBuffer.asCharBuffer().put(str);
            final CharBuffer charbuffer = charset.decode(byteBuffer);
            result = charbuffer.toString();
        }
        return result;
    }

    public static String encode(String unicodeString, String charsetName) {
        String result = "";
        Charset charset = Charset.forName(charsetName);
        if (charset != null) {
            byte[] encodedBytes = unicodeString.getBytes(charset);
            // Packs the encoded bytes two per char, big-endian, so bytes 0x41 0x42 become the
            // single char U+4142. An odd trailing byte is padded with a zero low byte.
            ByteBuffer packed = ByteBuffer.allocate((encodedBytes.length + 1) / 2 * 2);
            packed.put(encodedBytes);
            packed.rewind();
            result = packed.asCharBuffer().toString();
        }
        return result;
    }

    public static boolean isDigit(char c) {
        return Character.isDigit(c);
    }

    public static boolean isLetter(char c) {
        return Character.isLetter(c);
    }

    public static boolean isLetterOrDigit(char c) {
        return Character.isLetterOrDigit(c);
    }
}
