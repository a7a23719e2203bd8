package com.garmin.android.lib.base.string;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Keep;

import com.garmin.android.lib.base.BaseContext;
import com.garmin.android.lib.base.system.Logger;

/**
 * Convenience class with methods for getting string resources
 */
@Keep
public class Resource {
    /**
     * Return a string resource given the key, using the given context
     *
     * @param key The key (id) of the string
     * @return The string, or the key if not found
     */
    public static String getStringResource(Context context, String key) {
        Integer id = null;
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        // getIdentifier returns 0 when no string with this name exists in the app package. That
        // case is logged and falls through to returning the key.
        int intValue = resources.getIdentifier(key, "string", packageName);
        if (intValue != 0) {
            id = intValue;
        } else {
            Logger.logError("Resources", "No resource id found for key " + key + ", for type string");
        }
        if (id != null) {
            try {
                return context.getString(id);
            } catch (Resources.NotFoundException nfe) {
                // An id that fails to resolve is logged rather than thrown.
                Logger.logException(nfe, "Resources", "Could not find resource with id" + key);
            }
        }

        // Returning the key keeps a missing string visible instead of failing the caller.
        return key;
    }

    /**
     * Return a string resource given the key
     *
     * @param key The key (id) of the string
     * @return The string, or the key if not found
     */
    public static String getStringResource(String key) {
        Context context = BaseContext.appContext;
        // The one-argument form requires BaseContext.appContext to be set first.
        if (context == null) {
            throw new IllegalArgumentException("BaseContext must be set before called " +
                    "getStringResource");
        }
        return getStringResource(context, key);
    }
}
