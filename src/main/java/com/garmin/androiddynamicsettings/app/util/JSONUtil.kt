/*
 * Converts JSON text to Kotlin maps and lists, turns a map back into JSON, and computes a
 * field-level difference between two JSON objects. Each parse function builds its own Gson
 * instance with the GSONDeserializer adapter factory and reads the input's toString() text. If
 * Gson throws IllegalStateException, the parse function returns an empty result instead.
 * calculateSettingsDiff walks the updated object's keys and calls itself for nested objects, so
 * its result has the same nesting as the input. The functions share only the logger.
 */
package com.garmin.androiddynamicsettings.app.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

class JSONUtil {
    companion object {
        private val log = LogUtil("JSONUtil", "")


        //TODO: Fix and delete this funciton
        fun parseJsonList(json: Any): List<HashMap<String, Any?>> {
            try {
                val gsonBuilder: GsonBuilder = GsonBuilder().registerTypeAdapterFactory(GSONDeserializer.TYPE_ADAPTER_FACTORY).setPrettyPrinting()
                val gson: Gson = gsonBuilder.create()

                // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson
                // builds HashMap elements rather than choosing a map type itself.
                val type: Type = object : TypeToken<List<HashMap<String, Any?>?>?>() {}.getType()
                return gson.fromJson(json.toString(), type)
            } catch (e: IllegalStateException) {
                log.logException("Could not parse the JSON $json", null)
                return emptyList()
            }
        }

        //TODO: Move this to GSONDeserializer
        fun parseJsonMap(json: Any): HashMap<String, Any?> {
            try {
                val gsonBuilder: GsonBuilder = GsonBuilder().registerTypeAdapterFactory(GSONDeserializer.TYPE_ADAPTER_FACTORY).setPrettyPrinting()
                val gson: Gson = gsonBuilder.create()

                // The same generic-type capture as in parseJsonList, but for a single top-level
                // map.
                val type: Type = object : TypeToken<HashMap<String, Any?>?>() {}.getType()
                return gson.fromJson(json.toString(), type)
            } catch (e: IllegalStateException) {
                log.logException("Could not parse the JSON " + json, null)
                return HashMap<String, Any?>()
            }
        }


        /**
         * Compare originalUserDTO to updatedUserDTO for differences and return only those fields that are different.
         * @param originalUserDTO the original UserDTO
         * @param updatedUserDTO the updated UserDTO
         * @return HashMap<Key, Value> of the changed fields (a nested diff for JSON objects, the new JSONArray
         *         for arrays, otherwise the new value as String or null), or null when nothing changed
         */

        //TODO: Delete this
        @Throws(JSONException::class)
        fun calculateSettingsDiff(originalUserDTO: String, updatedUserDTO: String): HashMap<String, Any?>? {
            val diffs = HashMap<String, Any?>()
            try {
                val originalDTOJsonObj = JSONObject(originalUserDTO)
                val updatedDTOJsonObj = JSONObject(updatedUserDTO)

                // Only keys of the updated object are visited, so a key that exists only in the
                // original never appears in the diff. A key that is new in the updated object has
                // a null originalValue and is recorded by the final branch.
                val iter = updatedDTOJsonObj.keys()
                while (iter.hasNext()) {
                    val key = iter.next()
                    val originalValue = if (originalDTOJsonObj.has(key)) originalDTOJsonObj.get(key) else null
                    val updatedValue = updatedDTOJsonObj.get(key)

                    if (originalValue is JSONObject) {
                        // A nested object in the original requires a JSONObject at the same key in
                        // the updated object.
                        val updatedObject = updatedValue as JSONObject
                        // The nested call returns null when nothing under this key changed, so
                        // unchanged children are left out of the parent diff.
                        val diff = calculateSettingsDiff(originalValue.toString(1), updatedObject.toString(1))
                        if (diff != null) {
                            diffs[key] = diff
                        }
                    } else if (originalValue is JSONArray) {
                        // If the original is an array but the updated value is not, no entry is
                        // recorded for the key.
                        if (updatedValue is JSONArray) {
                            val l1 = ArrayList<String>()
                            for (i in 0..originalValue.length() - 1) {
                                l1.add(originalValue[i].toString())
                            }
                            val l2 = ArrayList<String>()
                            for (i in 0..updatedValue.length() - 1) {
                                l2.add(updatedValue[i].toString())
                            }
                            // Elements are compared as strings and order is ignored. For example,
                            // [1,2] against [2,1] counts as unchanged, while [1,2] against [1,3]
                            // leaves {"2"} after removeAll and records the whole new array. With
                            // equal lengths only set membership counts, so [1,1,2] against [1,2,2]
                            // also counts as unchanged.
                            if (l1.size != l2.size || HashSet<String>(l1).apply { removeAll(l2) }.isNotEmpty()) {
                                diffs[key] = updatedValue
                            }
                        }
                    } else if (originalValue != updatedValue) {
                        log.debug("DIFFERENT values for key=[$key]: $originalValue != $updatedValue")
                        // A JSON null becomes a Kotlin null entry. Every other scalar is stored as
                        // its string form, so the number 5 is stored as "5".
                        if (updatedValue == JSONObject.NULL) {
                            diffs[key] = null
                        } else {
                            diffs[key] = updatedValue.toString()
                        }
                    }
                }
            } catch (e: JSONException) {
                log.logException("calculateSettingsDiff got Exception: ", e)
                // The original exception is logged first and then replaced by a JSONException with
                // a generic message.
                throw JSONException("Unknown error")
            }
            // Returning null instead of an empty map lets the caller, and the recursive call
            // above, tell that nothing changed.
            return if (diffs.isEmpty()) null else diffs
        }

        fun mapToJson(map: Map<*, *>): String {
            return JSONObject(map).toString()
        }
    }
}
