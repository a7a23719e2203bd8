package com.garmin.android.apps.golf.dto.gcs;

import androidx.annotation.NonNull;

import com.garmin.fit.DateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date parsed from and formatted to the GCS golf date/time format, which looks like 2018-06-15T08:53:30.000Z
 * with the milliseconds always written as .000 in UTC.
 */

public class GCSGolfStandardDateTime extends Date {

    private static String TAG = "GCSGolfStandardDT";

    /**
     * Outputs data in standard format yyyy-MM-dd'T'HH:mm:ss'.000Z' in UTC
     */
    private static SimpleDateFormat standardFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000Z'", Locale.ENGLISH);

    // Used for times that carry a zone offset
    private static SimpleDateFormat formattedFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ENGLISH);

    static {
        // The quoted 'Z' in the pattern is a literal, not a zone, so this UTC setting is what
        // makes parsing and formatting treat the time as UTC.
        standardFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    }



    /****************************************************\
     * Methods
     *****************************************************/

    public GCSGolfStandardDateTime(@NonNull String timeStr) throws ParseException {
        // Convert the incoming value and parse, then return it as a date object
        super(standardFormatter.parse(timeStr).getTime());
    }

    /**
     * The zone comes from the XXX offset in the text. For example, "2018-06-15T08:53:30+02:00" is
     * 06:53:30 UTC.
     */
    public static Date getFormattedTimeDate(@NonNull String source) throws ParseException, ExceptionInInitializerError {
        return formattedFormatter.parse(source);
    }


    @NonNull
    public static Date getStartTimeDate(@NonNull String source) throws ParseException, ExceptionInInitializerError {
        Date ret;
        // Digits only: a FIT timestamp
        if (source.matches("[0-9]+")) {
            ret = (new DateTime(Long.parseLong(source))).getDate();
        } else  {
            // Anything else must match the standard format, including the literal ".000Z", or a
            // ParseException is thrown.
            ret = new GCSGolfStandardDateTime(source);
        }
        return ret;
    }

    /**
     * Milliseconds are dropped on output: 08:53:30.750 UTC formats as "2018-06-15T08:53:30.000Z".
     */
    public String toPrimitive() {
        return standardFormatter.format(this);
    }

}
