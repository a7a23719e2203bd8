package com.garmin.android.library.connectrestapi;

import java.util.regex.Pattern;

import okhttp3.MediaType;

/**
 * Shared, immutable media types parsed once at class load. JSON, XML and form bodies declare
 * utf-8. Plain text, octet stream and multipart declare no charset.
 */
public abstract class MediaTypes {
    public static final MediaType textPlain;

    public static final MediaType applicationJson;

    public static final MediaType applicationXml;

    public static final MediaType octetStream;

    public static final MediaType formUrlEncoded;

    public static final MediaType multipartFormData;

    static {
        Pattern pattern = MediaType.e;
        textPlain = MediaType.Companion.b("text/plain");
        applicationJson = MediaType.Companion.b("application/json; charset=utf-8");
        applicationXml = MediaType.Companion.b("application/xml; charset=utf-8");
        octetStream = MediaType.Companion.b("application/octet-stream");
        formUrlEncoded = MediaType.Companion.b("application/x-www-form-urlencoded; charset=utf-8");
        multipartFormData = MediaType.Companion.b("multipart/form-data");
    }
}
