package com.garmin.android.gncs.handlers;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.gncs.GNCSNotificationInfo;
import com.garmin.android.util.GNCSCoreUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Abstract class used to adapt behavior based off the sending application (e.g. Calendar, Mail, Clock, etc).
 */
public abstract class AbstractAppHandler {
    /**
     * Subclass of AbstractAppHandler that should be used when no matching handler is found.
     */
    @NonNull
    private static final AbstractAppHandler defaultHandler = new AbstractAppHandler() {

        // Ignores the notification itself and sends exactly when the capability is enabled.
        @Override
        public boolean shouldSendToDevice(@NonNull GNCSNotificationInfo notificationInfo, boolean capabilityEnabled) {
            return capabilityEnabled;
        }
    };

    /**
     * Maps keys of the form "packageName:version" to Classes (subclasses of AbstractAppHandler).
     * When fetching the application handler via {@link #getApplicationHandler}, the lookup is performed using a string
     * comprised of the package name and version.
     */
    @NonNull
    private static final Map<String, Class<? extends AbstractAppHandler>> appHandlers = new HashMap<>();

    /**
     * Returns an instance of an application handler class given the subclass defined in {@link #appHandlers}.
     * This performs a lookup using both the package name and version passed in.  If no match by version is found,
     * it will look for a generic match that ignores the version.  If no match is found then an instance of the
     * default application handler will be returned.
     *
     * @param packageName   Name of the package.
     * @param version       Version of package.
     * @return An instance of the {@link AbstractAppHandler} that corresponds to the package name/version pair.
     */
    @NonNull
    public static AbstractAppHandler getApplicationHandler(@NonNull String packageName, int version) {
        Class<? extends AbstractAppHandler> handlerClass = null;

        // Keys have the form "package:version", so "pkg:12" only matches handlers registered for
        // version 12.
        handlerClass = appHandlers.get(packageName + ":" + version);
        // Falls back to the version-0 entry, which covers all versions. This is skipped when
        // version is already 0, because that key was just tried.
        if(handlerClass == null && version != 0) {
            handlerClass = appHandlers.get(packageName + ":0");
        }

        // Each call builds a new instance through the public no-argument constructor. If there is
        // no such constructor, or creating the instance throws, the error is logged and the shared
        // default is returned instead.
        if (handlerClass != null) {
            try {
                //noinspection ConstantConditions
                return handlerClass.getConstructor().newInstance();
            } catch (Exception e) {
                GNCSCoreUtil.logException("AbstractAppHandler.getApplicationHandler", e);
            }
        }
        return defaultHandler;
    }

    /**
     * Decides whether a notification from this app should be sent to the device.  It allows applications to
     * special-case how notifications from their package are handled.
     *
     * @param notificationInfo Information about the notification.
     * @param capabilityEnabled Whether sending is enabled; the default handler returns this value.
     * @return true if the notification should be sent to the device, otherwise false.
     * @see com.garmin.android.gncs.GNCSNotificationInfo
     */
    public abstract boolean shouldSendToDevice(@NonNull GNCSNotificationInfo notificationInfo, boolean capabilityEnabled);

    /**
     * Register an application specific handler by appId and version.
     *
     * @param appId         String ID of app.
     * @param version       Int version of the app.  Set this to 0 if you want to apply this for all versions.
     * @param handlerClass  Class to register.
     */
    public static void registerApplicationHandler(@NonNull String appId, int version, @NonNull Class<? extends AbstractAppHandler> handlerClass) {
        // Registering the same package and version again replaces the earlier class.
        appHandlers.put(appId + ":" + version, handlerClass);
    }

    /**
     * Load a JSON string that describes application handlers to dynamically load.  
     *
     * @param json JSON array of objects with "className", "packageName" and optional "appVersion".
     */
    public static void loadDynamicAppHandlers(@Nullable String json) {
        // A null or empty string loads nothing.
        if(!TextUtils.isEmpty(json)) {
            try {
                // If the whole string is not a JSON array, the outer catch logs it and nothing is
                // registered.
                JSONArray array = new JSONArray(json);

                for(int i = 0; i < array.length(); i++) {
                    // Each entry has its own catch, so one bad entry is logged and skipped while
                    // the rest still load. A missing "className" or "packageName", or an unknown
                    // class, counts as a bad entry.
                    try {
                        JSONObject appDesc = array.getJSONObject(i);
                        Class<?> handlerClass = Class.forName(appDesc.getString("className"));
                        // A class that is not an AbstractAppHandler is skipped without any log
                        // entry.
                        if(AbstractAppHandler.class.isAssignableFrom(handlerClass)) {
                            String package_ = appDesc.getString("packageName");
                            int version = appDesc.optInt("appVersion", 0);     // if no appVersion is set, then use 0 for all

                            // The unchecked cast holds because isAssignableFrom was checked just
                            // above.
                            AbstractAppHandler.registerApplicationHandler(package_, version, (Class<? extends AbstractAppHandler>) handlerClass);

                            GNCSCoreUtil.logDebug("AbstractAppHandler.loadDynamicAppHandlers -> added [" + package_ + "], class [" + handlerClass.getName() + "]");
                        }
                    } catch(Throwable t) {
                        GNCSCoreUtil.logError("AbstractAppHandler.loadDynamicAppHandlers", t);
                    }
                }
            } catch(Throwable t) {
                GNCSCoreUtil.logError("AbstractAppHandler.loadDynamicAppHandlers", t);
            }
        }
    }
}
