package com.garmin.android.library.gcsgolfrestapi;

/**
 * Representation of the 422 Unprocessable Entity HTTP response code
 * <p></p>
 * Specifically for parsing failures for FIT files.
 */
public class FitFileParseException
        extends UnprocessableEntityException {}
