/*
 * Turns a remote config response body into a map from parameter name to string value. Each
 * parameter is resolved against the names in conditionNames, which must be set before parsing.
 */
package com.garmin.android.runtimeconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;

public class RemoteConfigParser {

    public static final Logger log = RemoteConfigUtil.createLogger("RemoteConfigParser");

    /**
     * Condition names in ascending priority; a name later in the list wins.
     */
    public ArrayList<String> conditionNames;

    /**
     * Maps each parameter name to its resolved value, or returns null if the JSON is invalid.
     */
    @Nullable
    public final HashMap<String, String> parseParameters(@NonNull String responseBody) {
        HashMap<String, String> parameters = new HashMap<>();

        try {
            // A body without a "parameters" object, or a parameter entry that is not an object,
            // throws JSONException and makes the whole result null; an empty "parameters" object
            // gives an empty map.
            JSONObject json = new JSONObject(responseBody).getJSONObject("parameters");

            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                parameters.put(key, resolveValue(json.getJSONObject(key)));
            }

            return parameters;
        } catch (JSONException ex) {
            log.error("parse", ex);
            return null;
        }
    }

    /**
     * Returns the value of the highest-priority matching condition, else the default value,
     * else an empty string.
     */
    @NonNull
    public final String resolveValue(@NonNull JSONObject value) {
        JSONObject value2 = value.optJSONObject("defaultValue");
        JSONObject matchedValue = null;
        // -1 lies below every index lastIndexOf returns for a known name, so only conditions
        // listed in conditionNames can match.
        int highestIndex = -1;

        ArrayList<String> names = conditionNames;
        int size1 = names.size();
        if (size1 > 0) {
            JSONObject conditionalValue = value.optJSONObject("conditionalValues");
            if (conditionalValue != null) {
                String valueKey;
                Iterator<String> conditionIterator = conditionalValue.keys();
                while (conditionIterator.hasNext()) {
                    valueKey = conditionIterator.next();
                    // lastIndexOf makes a name listed twice count at its later position. For
                    // example, with names [A, B] and both conditions present, B at index 1 beats A
                    // at 0, whatever the JSON key order.
                    int nameIndex = names.lastIndexOf(valueKey);
                    if (nameIndex > highestIndex) {
                        matchedValue = conditionalValue.optJSONObject(valueKey);
                        highestIndex = nameIndex;
                    }
                }
            }
        }
        if (matchedValue != null) {
            value2 = matchedValue;
        }
        if (value2 != null) {
            // optString returns an empty string when "value" is missing.
            return value2.optString("value");
        }
        return "";
    }

}
