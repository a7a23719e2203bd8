/*
 * Carries the outcome of a calendar request: an event list, an error string and an error message,
 * any of which may be null.
 */
package com.garmin.calendar.os;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class RequestResult {
    public final List<CalendarEvent> events;
    public final String error;
    public final String errorMsg;

    public RequestResult(@Nullable String error, @Nullable String errorMsg, @Nullable ArrayList<CalendarEvent> events) {
        // The list is stored as passed, not copied, so later changes to it show through events.
        this.events = events;
        this.error = error;
        this.errorMsg = errorMsg;
    }

    public RequestResult() {
        throw null;
    }

    @Override
    public final String toString() {
        return "RequestResult:" +
                "\nmError='" + error + '\'' +
                "\nmErrorMsg='" + errorMsg + '\'' +
                "\nmEvents='" + events + '\'';
    }
}
