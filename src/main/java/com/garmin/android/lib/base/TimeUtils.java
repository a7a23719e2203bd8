/*
 * Static helpers for time values given as seconds since the Unix epoch: localized and
 * pattern-based formatting at a fixed UTC offset, UTC start of day, the GPS epoch offset, and a
 * UTC offset looked up from coordinates. stringFromTime chooses a threetenbp localized formatter
 * from two enum flags, while stringFromTimeWithFormat shifts the instant by the offset and formats
 * it in UTC with a SimpleDateFormat pattern. Both formatting methods log failures and return null
 * instead of throwing.
 */
package com.garmin.android.lib.base;

import androidx.annotation.Keep;

import com.garmin.android.lib.base.system.Logger;
import com.moodysalem.TimezoneMapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;

@Keep
public class TimeUtils {

    private static final int MILLIS_PER_SECOND = 1000;

    /**
     *  Describes how we should display the date
     */
    @Keep
    public enum DateFormatFlag {
        DATE_NONE,
        DATE_SHORT,
        DATE_MEDIUM,
        DATE_LONG
    }

    /**
     * Describes how we should display the time
     */
    @Keep
    public enum TimeFormatFlag {
        TIME_NONE,
        TIME_SHORT,
        TIME_LONG
    }

    /**
     * Get the default timezone ID
     */
    public static String getDefaultTimeZoneID() {
        return TimeZone.getDefault().getID();
    }

    /**
     * The coordinates are narrowed to float before the lookup. TimeZone.getTimeZone falls back to
     * GMT for an ID it does not know. getOffset includes daylight saving time at dateMS and is in
     * milliseconds, so -18000000 becomes -18000 seconds.
     */
    public static int getUTCOffsetFromLatLonDate(double latitude, double longitude, long dateMS) {
        String tzId = TimezoneMapper.a[TimezoneMapper.E((float) latitude, (float) longitude)];
        TimeZone tz = TimeZone.getTimeZone(tzId);
        return tz.getOffset(dateMS) / MILLIS_PER_SECOND;
    }

    /**
     * Calculates the offset in seconds between 1 Jan 1970 00:00:00 and 31 Dec 1989 00:00:00.
     */
    public static double gpsEpochOffset() {
        // With both dates at midnight, the gap is 7304 days × 86400 = 631065600 seconds;
        // with(NANO_OF_DAY, 0) leaves MIDNIGHT unchanged.
        LocalDateTime epochDateTime = LocalDateTime.of(
                LocalDate.of(1970, 1, 1),
                LocalTime.MIDNIGHT.with(ChronoField.NANO_OF_DAY, 0));
        LocalDateTime gpsEpochDateTime = LocalDateTime.of(
                LocalDate.of(1989, 12, 31),
                LocalTime.MIDNIGHT.with(ChronoField.NANO_OF_DAY, 0));

        return epochDateTime.until(gpsEpochDateTime, ChronoUnit.SECONDS);
    }

    public static String stringFromTime(
            double timeSinceEpoch,
            double timezoneOffset,
            DateFormatFlag dateFormatFlag,
            TimeFormatFlag timeFormatFlag) {
        try {
            // Despite its name, this holds milliseconds: 1.5 seconds becomes 1500, and fractions
            // below a millisecond are truncated.
            long offsetSeconds = (long)(timeSinceEpoch * 1000);

            // The offset is in seconds and truncated to int; values beyond ±18 hours (±64800)
            // throw, which the catch turns into null.
            ZoneOffset zone = ZoneOffset.ofTotalSeconds((int)timezoneOffset);

            LocalDateTime ldt = LocalDateTime.ofInstant(Instant.ofEpochMilli(offsetSeconds), zone);

            // Default used for DATE_NONE, so DATE_NONE with TIME_NONE still yields a short time,
            // not an empty string.
            DateTimeFormatter formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT);
            // The date flag picks the date style SHORT, MEDIUM or LONG, and TIME_LONG maps to the
            // MEDIUM time style. For example, DATE_MEDIUM with TIME_SHORT gives
            // ofLocalizedDateTime(MEDIUM, SHORT).
            switch (dateFormatFlag) {
                case DATE_NONE:
                    switch (timeFormatFlag) {
                        case TIME_NONE:
                        case TIME_SHORT:
                            formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT);
                            break;
                        case TIME_LONG:
                            formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.MEDIUM);
                            break;
                        default:
                            break;
                    }
                    break;
                case DATE_SHORT:
                    switch (timeFormatFlag) {
                        case TIME_NONE:
                            formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT);
                            break;
                        case TIME_SHORT:
                            formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT, FormatStyle.SHORT);
                            break;
                        case TIME_LONG:
                            formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT, FormatStyle.MEDIUM);
                            break;
                        default:
                            break;
                    }
                    break;
                case DATE_MEDIUM:
                    switch (timeFormatFlag) {
                        case TIME_NONE:
                            formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM);
                            break;
                        case TIME_SHORT:
                            formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT);
                            break;
                        case TIME_LONG:
                            formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.MEDIUM);
                            break;
                        default:
                            break;
                    }
                    break;
                case DATE_LONG:
                    switch (timeFormatFlag) {
                        case TIME_NONE:
                            formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG);
                            break;
                        case TIME_SHORT:
                            formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.LONG, FormatStyle.SHORT);
                            break;
                        case TIME_LONG:
                            formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.LONG, FormatStyle.MEDIUM);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            formatter = formatter.withZone(zone);
            // Localized formatters use the default locale, so the same time can produce different
            // strings on different devices.
            return formatter.format(ldt);
        } catch (Exception e) {
            // A null flag makes the switch throw NullPointerException, which ends here like any
            // other failure.
            Logger.logMessage(2, e, "TimeUtils", e.getMessage());
            return null;
        }
    }

    /**
     * Moves the instant by the offset and formats in UTC, so the pattern prints wall-clock fields
     * at that offset. For example, time 0, offset 3600 and "HH:mm" give Date(3600000) and "01:00".
     * Zone pattern letters print UTC, and an invalid pattern yields null.
     */
    public static String stringFromTimeWithFormat(double timeSinceEpoch, double timezoneOffset, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            long offsetSeconds = (long) (timezoneOffset * 1000);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = new Date((long) (timeSinceEpoch * 1000) + offsetSeconds);
            return sdf.format(date);
        } catch (Exception e){
            Logger.logMessage(2, e, "TimeUtils", e.getMessage());
            return null;
        }
    }

    /**
     * Truncates to whole seconds and returns midnight in UTC, not in any local zone. For example,
     * 90000.7 becomes 90000 (1970-01-02T01:00) and returns 86400, and -1 returns -86400.
     */
    public static double timeAtStartOfDay(double timeSinceEpoch) {
        ZoneOffset utc = ZoneOffset.UTC;
        return LocalDateTime.ofEpochSecond((long) timeSinceEpoch, 0, utc)
                .with(LocalTime.MIDNIGHT)
                .toEpochSecond(utc);
    }
}
