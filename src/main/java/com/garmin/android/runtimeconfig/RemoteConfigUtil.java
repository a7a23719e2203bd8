/*
 * Creates SLF4J loggers whose names carry an "RC#" prefix, so "RemoteConfigCache" becomes logger
 * "RC#RemoteConfigCache".
 */
package com.garmin.android.runtimeconfig;

import androidx.annotation.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class RemoteConfigUtil {

    public static final Logger log = createLogger("RemoteConfigUtil");

    @NonNull
    public static Logger createLogger(@NonNull String tag) {
        return LoggerFactory.getLogger("RC#".concat(tag));
    }
}
