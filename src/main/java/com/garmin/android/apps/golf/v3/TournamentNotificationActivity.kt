/*
 * Handles tournament push notifications: for either of the two known actions, it posts a
 * TaskRunnable2 built from itself and 26 to the main looper, and it logs a missing or unknown
 * action. In every case it finishes at once.
 */
package com.garmin.android.apps.golf.v3

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.TaskRunnable2
import com.garmin.android.apps.golf.util.debug

class TournamentNotificationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val action = intent.action
        if (action != null) {
            if (action == "handle_tournament_results_push_notification" || action == "handle_tournament_invitation_push_notification") {
                Handler(Looper.getMainLooper()).post(TaskRunnable2(this, 26))
            } else debug("Notification Activity", "Action not handled. Cannot continue.")
        } else debug("Notification Activity", "Action not handled. Cannot continue.")
        // Runs right after the post, so the posted task runs only after onCreate returns, while
        // the activity is already finishing.
        finish()
    }
}
