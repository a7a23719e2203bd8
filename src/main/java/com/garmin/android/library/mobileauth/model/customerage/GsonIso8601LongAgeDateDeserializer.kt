package com.garmin.android.library.mobileauth.model.customerage

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeParseException

/**
 * Reads an age date (a date of birth, a graduation date) as milliseconds since the epoch in UTC. The value may
 * come as a number of milliseconds or as an ISO 8601 date ("2010-05-31") or date-time, with or without an offset
 * (none means UTC). JSON null reads as null.
 */
class GsonIso8601LongAgeDateDeserializer : JsonDeserializer<Long?> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Long? {
        if (json == null || json.isJsonNull) return null
        val primitive = if (json.isJsonPrimitive) json.asJsonPrimitive else throw JsonParseException("Not a date: $json")
        if (primitive.isNumber) return primitive.asLong
        val text = primitive.asString.trim()
        if (text.isEmpty()) return null
        return try {
            when {
                !text.contains('T') -> LocalDate.parse(text).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
                text.endsWith("Z") -> Instant.parse(text).toEpochMilli()
                HAS_OFFSET.containsMatchIn(text) -> OffsetDateTime.parse(text).toInstant().toEpochMilli()
                else -> LocalDateTime.parse(text).toInstant(ZoneOffset.UTC).toEpochMilli()
            }
        } catch (e: DateTimeParseException) {
            throw JsonParseException("Not an ISO 8601 date: $text", e)
        }
    }

    private companion object {
        val HAS_OFFSET = Regex("T.*[+-]\\d{2}:?\\d{2}$")
    }
}
