/*
 * Serves calendar-event requests from a connected device. The messenger passes each incoming Smart
 * message to onProtobufRequest, which accepts only a calendar events request that carries both
 * dates and passes it to processCalendarEvents. That method runs in a per-connection coroutine
 * scope and obtains READ_CALENDAR permission, asking the delegate if needed. It then queries
 * provider instances on the IO dispatcher and answers with events whose text fields are cut to the
 * requested UTF-8 byte limits. start must run before any other call, because it sets the logger
 * and scope that the other methods read; close cancels that scope.
 */
package com.garmin.calendar.os

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.provider.CalendarContract
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.garmin.android.apps.golf.biz.managers.newNamedScope
import com.garmin.android.apps.golf.protobufimpl.ProtobufCalenderServiceDelegate
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.core.GfdiDeviceInfo
import com.garmin.gfdi.protobuf.ProtobufDataHandler
import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.gfdi.protobuf.ProtobufHandler
import com.garmin.gfdi.protobuf.ProtobufHandlerResponder
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.gfdi.protobuf.ProtobufRequestListener
import com.garmin.gfdi.protobuf.ProtobufResponder
import com.garmin.proto.generated.GDICalendarExtension
import com.garmin.proto.generated.GDICalendarProto
import com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest
import com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse
import com.garmin.proto.generated.GDICalendarProto.CalendarService
import com.garmin.proto.generated.GDISmartProto.Smart
import com.google.protobuf.ExtensionRegistryLite
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.text.DateFormat
import java.util.Date
import kotlin.text.Charsets

class CalendarController(context: Context, private val delegate: ProtobufCalenderServiceDelegate) :
        ProtobufDataHandler,
        ProtobufRequestListener {
    /**
     * Only the application context is stored, so no shorter-lived context passed to the
     * constructor is kept by this object.
     */
    private val context: Context = context.applicationContext

    /**
     * Set in start and named after the connection; reading it before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var logger: Logger

    /**
     * Created in start and cancelled in close; every request coroutine is launched in it, so
     * closing stops them all.
     */
    private lateinit var coroutineScope: CoroutineScope

    /**
     * The getter builds a new one-element set on each read.
     */
    override val configuration: Set<Int> get() = setOf(49)

    override fun start(
            deviceInfo: DeviceInfo,
            messenger: ProtobufMessenger,
            extensionRegistry: ExtensionRegistryLite
    ) {
        // Both registrations happen before any request arrives, so messages parsed with this
        // registry can expose the calendar extension that onProtobufRequest looks up.
        GDICalendarExtension.registerAllExtensions(extensionRegistry)
        GDICalendarProto.registerAllExtensions(extensionRegistry)
        // The cast throws ClassCastException for any other DeviceInfo type; a connection id of abc
        // gives the name CalendarController[abc] for both the logger and the scope.
        val scopeName = "CalendarController[${(deviceInfo as GfdiDeviceInfo).connectionId}]"
        logger = LoggerFactory.getLogger(scopeName)
        coroutineScope = newNamedScope(scopeName)

        (messenger as ProtobufHandler).setRequestListener(this)
    }

    override fun close(connectionId: String) {
        // A request still in progress is cancelled at its next suspension point, such as
        // withContext or the permission wait, so no response is sent for it.
        coroutineScope.cancel(message = "CalendarController[$connectionId] closed")
    }

    /**
     * Returns true only for a calendar events request with both dates set; the response is then
     * sent later from a coroutine, not before this method returns. Any other message gets false
     * and is left for other listeners.
     */
    override fun onProtobufRequest(smart: Smart, responder: ProtobufResponder): Boolean {
        val service =
                when {
                    smart.hasExtension(GDICalendarExtension.calendarEventsService) ->
                            smart.getExtension(GDICalendarExtension.calendarEventsService)
                    else -> null
                }

        service?.let {
            if (it.hasCalendarEventsRequest()) {
                val eventsRequest = it.calendarEventsRequest

                // Verify required fields are set
                if (eventsRequest.hasStartDate() && eventsRequest.hasEndDate()) {
                    // The cast throws ClassCastException if the responder is not a
                    // ProtobufHandlerResponder.
                    processCalendarEvents(eventsRequest, responder as ProtobufHandlerResponder)
                    return true
                }
            }
        }

        return false
    }

    /**
     * Launches the work and returns at once; the response is always built and sent from inside the
     * coroutine.
     */
    private fun processCalendarEvents(
            eventsRequest: CalendarEventsRequest,
            responder: ProtobufHandlerResponder
    ) {
        // Execute in a supervisor job
        coroutineScope.launch {
            // The supervisor scope makes the request run inside its own child scope of the
            // connection scope.
            supervisorScope {
                // The device sends seconds and the provider query takes milliseconds, so a start
                // of 1,700,000,000 becomes 1,700,000,000,000.
                val requestedStartTime = eventsRequest.startDate * 1000L
                val requestedEndTime = eventsRequest.endDate * 1000L

                // The formatted times are used only in the debug log below; the query uses the raw
                // millisecond values.
                val fmt =
                        DateFormat.getDateTimeInstance(
                                DateFormat.SHORT,
                                DateFormat.SHORT
                        )
                val startTime = fmt.format(Date(requestedStartTime))
                val endTime = fmt.format(Date(requestedEndTime))

                logger.debug("Calendar events requested for $startTime to $endTime")

                // Permission is checked, and requested if needed, before the IO work; if it is
                // still missing, the response carries status OK with no events.
                val responseSmart =
                        if (!checkPermission()) {
                            logger.error("Failed to get calendar results: Permission Denied")
                            val response =
                                    CalendarEventsResponse.newBuilder()
                                            .setStatus(CalendarEventsResponse.ResponseStatus.OK)
                            val service =
                                    CalendarService.newBuilder()
                                            .setCalendarEventsResponse(response)
                                            .build()
                            Smart.newBuilder()
                                    .setExtension(GDICalendarExtension.calendarEventsService, service)
                                    .build()
                        } else {
                            // Read calendar events in the background
                            val result =
                                    withContext(Dispatchers.IO) {
                                        // Runs on the IO dispatcher so that the provider query and
                                        // cursor reads do not block the caller's thread.
                                        val calendarRequest =
                                                CalendarEventsRequestProcessor(context)
                                        val maxEvents = eventsRequest.maxEvents

                                        // The date range is checked only here, after permission
                                        // was granted; an end before its start skips the query.
                                        if (requestedEndTime < requestedStartTime) {
                                            RequestResult("INVALID_DATE_RANGE", null, null)
                                        } else if (ContextCompat.checkSelfPermission(
                                                        calendarRequest.appContext,
                                                        Manifest.permission.READ_CALENDAR
                                                ) != PackageManager.PERMISSION_GRANTED
                                        ) {
                                            // Permission is checked again against the processor's
                                            // context just before querying, because it may have
                                            // been revoked after checkPermission returned.
                                            RequestResult("PERMISSION_DENIED_READ_CALENDAR", null, null)
                                        } else {
                                            // Calendar queries run one at a time
                                            synchronized(CalendarEventsRequestProcessor::class.java) {
                                                // The cursor is declared outside the try so that the
                                                // finally block can close it on every path,
                                                // including when readEvents throws.
                                                var cursor: Cursor? = null
                                                try {
                                                    cursor =
                                                            CalendarContract.Instances.query(
                                                                    calendarRequest.resolver,
                                                                    CalendarEventsRequestProcessor.eventColumns,
                                                                    requestedStartTime,
                                                                    requestedEndTime
                                                            )
                                                    // A null cursor is reported as an error result, not
                                                    // as an empty list of events.
                                                    if (cursor == null) {
                                                        RequestResult("DATABASE_CURSOR_NULL", null, null)
                                                    } else {
                                                        RequestResult(
                                                                null,
                                                                null,
                                                                CalendarEventsRequestProcessor.readEvents(
                                                                        cursor,
                                                                        maxEvents
                                                                )
                                                        )
                                                    }
                                                } catch (e: SecurityException) {
                                                    // This catch must stay above the RuntimeException
                                                    // catch, because SecurityException is a
                                                    // RuntimeException and would otherwise be reported
                                                    // as SQL_EXCEPTION.
                                                    RequestResult("SECURITY_EXCEPTION", e.message, null)
                                                } catch (e: RuntimeException) {
                                                    // Catches any runtime failure from the query or from
                                                    // readEvents, not only SQL errors, and keeps its
                                                    // message in the result.
                                                    RequestResult("SQL_EXCEPTION", e.message, null)
                                                } finally {
                                                    // Runs after either catch, so the cursor is released
                                                    // even when the result is an error.
                                                    RequestProcessor.closeCursor(cursor)
                                                }
                                            }
                                        }
                                    }

                            // isEmpty treats a null error as success. Only the error code is
                            // logged, not the exception message kept in the result.
                            if (!TextUtils.isEmpty(result.error)) {
                                logger.error("Failed to get calendar results: ${result.error}")
                                // INVALID_DATE_RANGE is the only error with its own status.
                                // Null-cursor, exception and read-permission errors all answer OK
                                // with no events.
                                val status =
                                        if (result.error == "INVALID_DATE_RANGE") {
                                            CalendarEventsResponse.ResponseStatus.INVALID_DATE_RANGE
                                        } else {
                                            CalendarEventsResponse.ResponseStatus.OK
                                        }
                                val response =
                                        CalendarEventsResponse.newBuilder().setStatus(status)

                                val service =
                                        CalendarService.newBuilder()
                                                .setCalendarEventsResponse(response)
                                                .build()
                                Smart.newBuilder()
                                        .setExtension(GDICalendarExtension.calendarEventsService, service)
                                        .build()
                            } else {
                                val response =
                                        CalendarEventsResponse.newBuilder()
                                                .setStatus(CalendarEventsResponse.ResponseStatus.OK)
                                // A null events list yields an OK response with no events. Each
                                // event copies only the text fields the request asks for.
                                result.events?.forEach {
                                    val event = GDICalendarProto.CalendarEvent.newBuilder()

                                    // Each text field is cut to its maximum length in UTF-8 bytes;
                                    // a maximum of 0 sends the whole value.
                                    if (eventsRequest.includeOrganizer) {
                                        event.setOrganizer(
                                                truncateUtf8(
                                                        eventsRequest.maxOrganizerLength,
                                                        it.organizer
                                                )
                                        )
                                    }

                                    if (eventsRequest.includeTitle) {
                                        event.setTitle(
                                                truncateUtf8(
                                                        eventsRequest.maxTitleLength,
                                                        it.title
                                                )
                                        )
                                    }

                                    if (eventsRequest.includeLocation) {
                                        event.setLocation(
                                                truncateUtf8(
                                                        eventsRequest.maxLocationLength,
                                                        it.location
                                                )
                                        )
                                    }

                                    if (eventsRequest.includeDescription) {
                                        event.setDescription(
                                                truncateUtf8(
                                                        eventsRequest.maxDescriptionLength,
                                                        it.description
                                                )
                                        )
                                    }

                                    // The served CalendarEventsRequest has no include flags
                                    // for these fields, so they are always sent. Missing values
                                    // from the provider are sent as false, or as 0 for the dates,
                                    // instead of leaving the field unset.
                                    event.setAllDay(it.allDay ?: false)
                                    // A missing start or end time is sent as 0.
                                    event.setStartDate(it.startTime ?: 0L)
                                    event.setEndDate(it.endTime ?: 0L)
                                    response.addEvents(event)
                                }
                                val service =
                                        CalendarService.newBuilder()
                                                .setCalendarEventsResponse(response)
                                                .build()
                                Smart.newBuilder()
                                        .setExtension(GDICalendarExtension.calendarEventsService, service)
                                        .build()
                            }
                        }

                // Only ProtobufException is caught and logged; any other exception from respond
                // ends the coroutine.
                try {
                    responder.respond(responseSmart)
                } catch (e: ProtobufException) {
                    logger.error("Failed to send response", e)
                }
            }
        }
    }

    /**
     * Returns at once when permission is already granted; otherwise it suspends until the
     * delegate's callback delivers the user's answer.
     */
    private suspend fun checkPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) ==
                        PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }

        logger.debug("Requesting calendar permission")
        // The coroutine stays suspended until the delegate calls back; if the scope is cancelled
        // first, the wait ends with a CancellationException.
        val allowed = suspendCancellableCoroutine<Boolean> { continuation ->
            delegate.requestCalendarPermission {
                continuation.resume(it)
            }
        }
        // A true answer from the delegate is not enough on its own; the permission must also be
        // granted now, so both checks must pass.
        return allowed &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) ==
                        PackageManager.PERMISSION_GRANTED
    }

    companion object {
        /**
         * Cuts the text at a whole-character boundary so that its UTF-8 form fits within
         * numBytesToInclude bytes; a null string or a limit of 0 returns the input unchanged.
         */
        private fun truncateUtf8(numBytesToInclude: Int, str: String?): String? {
            if (str == null || numBytesToInclude == 0) {
                return str
            }

            // Encodes the text once to learn its full size; text that already fits is returned
            // unchanged without the loop.
            val utf8Bytes = str.toByteArray(Charsets.UTF_8)
            if (utf8Bytes.size > numBytesToInclude) {
                var charCount = 0
                var byteCount = 0
                var i = 0
                while (i < str.length) {
                    // byteCount holds the running UTF-8 size, and charCount holds how many UTF-16
                    // units fit so far.
                    val charAsInt = str[i].code
                    var surrogate = false
                    // For "héllo" with a limit of 3, h adds 1 and é adds 2, giving 3 bytes; the
                    // first l makes it 4, so "hé" is returned.
                    byteCount += if (charAsInt <= 0x007F) {
                        1
                    } else if (charAsInt <= 0x07FF) {
                        2
                    } else if (charAsInt >= Character.MIN_SURROGATE.code &&
                                    charAsInt <= Character.MAX_SURROGATE.code
                    ) {
                        // A surrogate pair encodes to 4 UTF-8 bytes, so the whole pair is counted
                        // when its high unit is reached.
                        surrogate = true
                        4
                    } else {
                        3
                    }

                    // charCount excludes the character that went over the limit, so the substring
                    // never splits a character or a surrogate pair.
                    if (byteCount > numBytesToInclude) {
                        return str.substring(0, charCount)
                    }
                    // For a surrogate pair, both the index and the count also skip its low unit,
                    // which was already counted in the 4 bytes.
                    charCount++
                    if (surrogate) {
                        charCount++
                        i++
                    }
                    i++
                }
            }
            // Reached when the text fit the limit from the start.
            return str
        }
    }
}
