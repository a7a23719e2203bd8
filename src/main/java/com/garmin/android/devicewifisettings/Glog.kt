package com.garmin.android.devicewifisettings

import com.garmin.glogger.Glogger

/**
 * The class to deal the log relative bolierplate
 */
internal class Glog {

    /**
     * Both log helpers use the tag WifiSetupLib and the same "message - detail" format.
     */
    companion object {

        /**
         * Print the Warning Message
         *
         * @param errorMessage the message
         * @param throwable the detail appended after the message
         */
        fun warn5(errorMessage: String?, throwable: String?) =
            Glogger
                .getLogbackLogger("WifiSetupLib")
                .warn(formatMessage(errorMessage, throwable))

        /**
         * Print the Error Message
         *
         * @param errorMessage the message
         * @param throwable the detail appended after the message
         */
        fun error6(errorMessage: String?, throwable: String?) =
            Glogger
                .getLogbackLogger("WifiSetupLib")
                .error(formatMessage(errorMessage, throwable))

        /**
         * to format the log message
         *
         * @param message message details
         * @param imwants the detail appended after the message
         */
        fun formatMessage(message: String?, imwants: String?): String {
            // A null argument is rendered as the text null, e.g. (null, "timeout") gives "null -
            // timeout".
            return "$message - $imwants" ?: imwants ?: "null"
        }
    }
}
