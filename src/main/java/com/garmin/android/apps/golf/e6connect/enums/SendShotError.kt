/*
 * Failures while sending a shot, which errorDescription turns into messages.
 */
package com.garmin.android.apps.golf.e6connect.enums

enum class SendShotError {

    /**
     * Ball and club data errors are kept separate from FAILED_SENDING_SHOT, so callers can tell
     * which send step failed.
     */
    FAILED_SENDING_BALL_DATA,
    FAILED_SENDING_CLUB_DATA,
    FAILED_SENDING_SHOT,
    NOT_CONNECTED,
    SHOT_ALREADY_IN_PROGRESS;

    val errorDescription: String
        get() {
            return when (this) {
                FAILED_SENDING_BALL_DATA -> "Failed sending ball data"
                FAILED_SENDING_CLUB_DATA -> "Failed sending club data"
                FAILED_SENDING_SHOT -> "Failed sending shot"
                NOT_CONNECTED -> "Not connected to an E6 Connect simulator"
                SHOT_ALREADY_IN_PROGRESS -> "A shot is already in progress"
            }
        }
}
