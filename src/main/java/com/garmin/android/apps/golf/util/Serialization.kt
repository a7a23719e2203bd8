package com.garmin.android.apps.golf.util

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlinx.serialization.json.Json

class Serialization {
    companion object {
        /**
         * Leaves null fields out when writing. Both mappers register the modules found on the
         * classpath and are built on first use.
         */
        val objectMapper: ObjectMapper by lazy {
            jacksonObjectMapper()
                .findAndRegisterModules()
                .setSerializationInclusion(JsonInclude.Include.NON_NULL)
        }

        /**
         * Writes null fields out as explicit JSON nulls.
         */
        val objectMapperWithNulls: ObjectMapper by lazy {
            jacksonObjectMapper()
                .findAndRegisterModules()
        }

        /**
         * kotlinx JSON for values carried in navigation routes; the same instance encodes and
         * decodes them.
         */
        val json: Json = Json
    }
}
