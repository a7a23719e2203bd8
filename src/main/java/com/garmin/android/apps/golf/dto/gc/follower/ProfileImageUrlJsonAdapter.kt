/*
 * Converts between JSON and ProfileImageUrlWrapper for Gson once the adapter is registered for
 * that type. Reading looks up one key per ProfileImageVersion name and keeps only non-empty string
 * URLs in entries order. Writing hands the work to the wrapper's own toJsonElement.
 */
package com.garmin.android.apps.golf.dto.gc.follower

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class ProfileImageUrlJsonAdapter : JsonDeserializer<ProfileImageUrlWrapper>,
    JsonSerializer<ProfileImageUrlWrapper> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ProfileImageUrlWrapper? {

        // asJsonObject throws if the element is not a JSON object; a null json leaves every
        // version mapped to null.
        val jsonObj = json?.asJsonObject

        val imgMap = ProfileImageVersion.entries.associateWith {
            val jsonElementValue = jsonObj?.get(it.name)
            if (jsonElementValue == null || jsonElementValue == JsonNull.INSTANCE) {
                null
            } else {
                jsonElementValue.asString
            }
        }

        // Keep only versions that have a non-empty URL
        val nonNullOrEmptyUrlMap = LinkedHashMap<ProfileImageVersion, String>()
        // An empty object or all-empty URLs still yields a wrapper, holding an empty map.
        imgMap.forEach { entry ->
            entry.value?.let { nonNullUrl ->
                if (nonNullUrl.isNotNullOrEmpty()) {
                    nonNullOrEmptyUrlMap[entry.key] = nonNullUrl
                }
            }
        }

        return ProfileImageUrlWrapper(nonNullOrEmptyUrlMap)
    }

    override fun serialize(
        src: ProfileImageUrlWrapper?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return src?.toJsonElement()
    }
}
