/*
 * Routes consent-library log messages to a single Glogger logback logger named "GConsentLib" and
 * prefixes each with a tag. The default tag is used unless a caller passes its own. Every method
 * except logException drops a null or blank message.
 */
package com.garmin.android.consent

import com.garmin.glogger.Glogger

/**
 * This class is used to route the log messages to the Glog library.
 */
class Glog {

    companion object {

        private const val TAG = "GolfGDIProxy"

        fun debug(s: String?) {
            debug(TAG, s)
        }

        fun trace(s: String?) {
            if (TAG.isNotBlank() && s?.isNotBlank() == true) {
                Glogger.getLogbackLogger("GConsentLib").trace(formatMessage(TAG, s))
            }
        }

        fun warn(s: String) {
            if (TAG.isNotBlank() && s.isNotBlank()) {
                Glogger.getLogbackLogger("GConsentLib").warn(formatMessage(TAG, s))
            }
        }

        fun debug(tag: String, s: String?) {
            if (tag.isNotBlank() && s?.isNotBlank() == true) {
                Glogger.getLogbackLogger("GConsentLib").debug(formatMessage(tag, s))
            }
        }

        /**
         * Here s serves as the tag and only e.toString() is logged, so no stack trace is written;
         * a blank s drops the entry.
         */
        fun logException(s: String, e: Exception) {
            if (s.isNotBlank()) {
                Glogger.getLogbackLogger("GConsentLib").error(formatMessage(s, e.toString()))
            }
        }

        fun error(s: String?) {
            error(TAG, s)
        }

        fun error(tag: String, s: String?) {
            if (tag.isNotBlank() && s?.isNotBlank() == true) {
                Glogger.getLogbackLogger("GConsentLib").error(formatMessage(tag, s))
            }
        }

        /**
         * For example, tag "GolfGDIProxy" and message "done" give "GolfGDIProxy - done".
         */
        fun formatMessage(tag: String, message: String) = "$tag - $message"
    }
}
