/*
 * Turns calendar cursor rows into a sorted list of CalendarEvent values, using the shared column
 * readers of RequestProcessor so that a missing column is logged and left empty instead of
 * aborting the read. All-day times are shifted by the default time zone's offset at each
 * timestamp, while other times are only converted from milliseconds to seconds.
 */
package com.garmin.calendar.os;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

public class CalendarEventsRequestProcessor extends RequestProcessor {
    public static final String[] eventColumns = {
            "organizer",
            "title",
            "eventLocation",
            "description",
            "allDay",
            "begin",
            "end",
    };

    public final Context appContext;

    public CalendarEventsRequestProcessor(@NonNull Context context) {
        super(context.getContentResolver());
        appContext = context.getApplicationContext();
    }

    @NonNull
    public static ArrayList<CalendarEvent> readEvents(Cursor cursor, int maxEventsCount) {
        final ArrayList<CalendarEvent> list = new ArrayList<>();

        // moveToNext runs before the count check, so rows are read until the cursor is exhausted
        // or maxEventsCount events are built; a count of zero or less yields an empty list.
        for (int i = 0; cursor.moveToNext() && i < maxEventsCount; i++) {
            CalendarEvent.Builder builder = new CalendarEvent.Builder();
            builder.organizer = getStringColumn(cursor, "organizer");
            builder.title = getStringColumn(cursor, "title");
            builder.location = getStringColumn(cursor, "eventLocation");
            builder.description = getStringColumn(cursor, "description");
            Integer allDay;
            try {
                allDay = cursor.getInt(cursor.getColumnIndexOrThrow("allDay"));
            } catch (IllegalArgumentException e) {
                Log.e("RequestProcessor", "CalendarContract column [allDay] does not exist", e);
                allDay = null;
            }
            // A missing allDay column leaves builder.allDay untouched, and the offset steps below
            // run only when it is exactly TRUE; any positive column value counts as all-day.
            if (allDay != null) {
                builder.allDay = allDay.intValue() > 0;
            }
            Long begin = getLongColumn(cursor, "begin");
            if (begin != null) {
                long startSeconds = begin / 1000L;
                // The offset is the one in effect at the event's date. For UTC+2,
                // 7_200_000 ms is taken as 7200 s.
                if (Boolean.TRUE.equals(builder.allDay)) {
                    // Remove the offset of the current time-zone for all-day events
                    startSeconds -= (long) (TimeZone.getDefault().getOffset(begin) / 1000);
                }
                builder.startTimeSeconds = startSeconds;
            }
            Long end = getLongColumn(cursor, "end");
            if (end != null) {
                // For UTC-5 the offset is -18_000_000 ms, so -18000 s is subtracted and the end
                // moves five hours later.
                long endSeconds = end / 1000L;
                if (Boolean.TRUE.equals(builder.allDay)) {
                    // Remove the offset of the current time-zone for all-day events
                    endSeconds -= (long) (TimeZone.getDefault().getOffset(end) / 1000);
                }
                builder.endTimeSeconds = endSeconds;
            }
            list.add(new CalendarEvent(builder.title, builder.organizer, builder.description, builder.location,
                    builder.startTimeSeconds, builder.endTimeSeconds, builder.allDay));
        }

        // Reduce memory consumption
        list.trimToSize();
        // Orders by CalendarEvent's own comparison; the sort is stable, so equal events keep their
        // cursor order.
        Collections.sort(list);
        return list;
    }
}
