package com.garmin.android.apps.golf.util;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 * Social utilities.
 */
public class SocialUtil {

    /**
     * Format a start to end date range.
     *
     * @param startDate    Start date of range.
     * @param endDate      End date of range.
     * @param abbreviateMonth Abbreviates month name in output if true.
     * @param showYearIfSame  Show year in output even if start and end years are identical.
     * @return Text representation of date range.
     */
    @NonNull
    public static String formatDateRange(@NonNull DateTime startDate, @NonNull DateTime endDate, Boolean abbreviateMonth, Boolean showYearIfSame) {
        // Both flags are unboxed, so passing null for either throws NullPointerException. When
        // showYearIfSame is false, years appear only if start and end years differ.
        Locale locale = Locale.getDefault();
        // MMM gives the short month name and MMMM the full one, both in the default locale.
        final SimpleDateFormat monthFormat =
                abbreviateMonth ? new SimpleDateFormat("MMM", locale) : new SimpleDateFormat("MMMM", locale);

        String startMonthName = monthFormat.format(new Date(startDate.getMillis()));
        String endMonthName = monthFormat.format(new Date(endDate.getMillis()));

        if (showYearIfSame || startDate.getYear() != endDate.getYear()) {
            if (startDate.getYear() == endDate.getYear()) {
                // Same year and same month: the month and the year each appear once, as in "Mar 3
                // - 9, " followed by the year.
                if (startDate.getMonthOfYear() == endDate.getMonthOfYear()) {
                    return String.format(locale, "%s %d - %d, %d",
                            startMonthName,
                            startDate.getDayOfMonth(),
                            endDate.getDayOfMonth(),
                            endDate.getYear());
                }
                return String.format(locale, "%s %d - %s %d, %d",
                        startMonthName,
                        startDate.getDayOfMonth(),
                        endMonthName,
                        endDate.getDayOfMonth(),
                        endDate.getYear());
            } else {
                // Different years: each end carries its own year.
                return String.format(locale, "%s %d, %d - %s %d, %d",
                        startMonthName,
                        startDate.getDayOfMonth(),
                        startDate.getYear(),
                        endMonthName,
                        endDate.getDayOfMonth(),
                        endDate.getYear());
            }

        }
        // Same month prints the month once, e.g. "Mar 3 - 9"; otherwise both names appear, e.g.
        // "Mar 28 - Apr 2".
        if (startDate.getMonthOfYear() == endDate.getMonthOfYear()) {
            return String.format(locale, "%s %d - %d",
                    startMonthName,
                    startDate.getDayOfMonth(),
                    endDate.getDayOfMonth());
        }
        return String.format(locale, "%s %d - %s %d",
                startMonthName,
                startDate.getDayOfMonth(),
                endMonthName,
                endDate.getDayOfMonth());
    }

    /**
     * Convert timestamp to elapsed time relative to current system time.
     *
     * @param context    Context.
     * @param eventDate Time of event.
     * @return Elapsed time relative to current system time.
     */
    public static String getElapsedTimeText(@NonNull Context context, @NonNull DateTime eventDate) {
        Locale locale = context.getResources().getConfiguration().locale;
        long eventTimeInMillis = eventDate.getMillis();
        long currentTime = System.currentTimeMillis();
        // An event in the future gives a negative delta, which falls into the first branch and
        // reads as just now.
        long delta = currentTime - eventTimeInMillis;

        if (delta <= DateUtils.MINUTE_IN_MILLIS) {
            return context.getString(R.string.social_elapsed_time_just_now);
        } else if (delta < DateUtils.HOUR_IN_MILLIS) {
            // toMinutes truncates, so 59 minutes 59 seconds shows 59.
            return context.getString(R.string.social_elapsed_time_minutes,
                    TimeUnit.MILLISECONDS.toMinutes(delta));
        } else if (delta < (2 * DateUtils.DAY_IN_MILLIS)) {
            final Calendar timeCal = Calendar.getInstance();
            timeCal.setTimeInMillis(eventTimeInMillis);
            final Calendar currentCal = Calendar.getInstance();
            currentCal.setTimeInMillis(currentTime);
            // Under two days, the day before today reads as yesterday and an earlier day reads as
            // its weekday name, however many hours have passed.
            if (timeCal.get(Calendar.DAY_OF_MONTH) != currentCal.get(Calendar.DAY_OF_MONTH)) {
                currentCal.add(Calendar.DAY_OF_MONTH, -1);
                if (timeCal.get(Calendar.DAY_OF_MONTH) != currentCal.get(Calendar.DAY_OF_MONTH)) {
                    return new SimpleDateFormat("EEEE", locale).format(new Date(eventTimeInMillis));
                }
                return context.getString(R.string.social_elapsed_time_yesterday);
            }
            // Same calendar day and at least 12 hours ago reads as today instead of an hour count.
            if (delta >= 12 * DateUtils.HOUR_IN_MILLIS) {
                return context.getString(R.string.challenge_leaderboard_header_today_label);
            }
            // toHours truncates, so 90 minutes shows 1.
            return context.getString(R.string.social_elapsed_time_hours,
                    TimeUnit.MILLISECONDS.toHours(delta));
        } else if (delta < (7 * DateUtils.DAY_IN_MILLIS)) {
            // From two up to seven days back, only the weekday name is shown.
            return new SimpleDateFormat("EEEE", locale).format(new Date(eventTimeInMillis));
        } else if (delta < (330 * DateUtils.DAY_IN_MILLIS)) {
            // Under 330 days the year is left out; this pattern keeps a trailing space.
            return new SimpleDateFormat("MMMM d ", locale).format(new Date(eventTimeInMillis));
        } else {
            return new SimpleDateFormat("MMMM d yyyy", locale).format(new Date(eventTimeInMillis));
        }
    }
}
