/*
 * Runs off the UI thread once a success animation starts, waits 650 ms for it to play, then leaves
 * or tidies the screen according to actionId. Navigation goes through the owner's activity, and
 * removing the success view is posted to the content frame so that it happens on the UI thread.
 */
package com.garmin.android.apps.golf.ui.activities

import android.content.Context
import android.content.Intent
import android.view.View
import com.garmin.android.apps.golf.db.entity.FeedbackLoopEntity
import com.garmin.android.apps.golf.ui.activities.leaderboard.LeaderboardActivity
import com.garmin.android.apps.golf.ui.activities.scorecards.club_performance.ClubPerformanceActivity
import com.garmin.android.apps.golf.util.AndroidUtil
import com.garmin.android.apps.golf.util.Glog

/**
 * Work done on the success animation thread: waits for the animation to play,
 * then navigates according to [actionId].
 */
class SuccessAnimationRunnable(
    val owner: BaseGolfActivity5,
    val actionId: Int,
    val successView: View,
    val actionPayload: Any?
) : Runnable {
    override fun run() {
        // Read once here, and each branch asserts it non-null with !! before use.
        val activity = owner.activity

        try {
            // An interrupt is only logged and cuts the wait short; the navigation below still
            // runs.
            Thread.sleep(650L)
        } catch (e: InterruptedException) {
            AndroidUtil.logException(e)
        }

        when (actionId) {
            0 -> {
                if (BaseGolfActivity.mIsEditMode) {
                    activity!!.popToMainActivity()
                } else {
                    // Outside edit mode the success view is removed by a posted task before the
                    // relaunch, and in both modes the activity then finishes itself.
                    activity!!.mContentFrame.post { activity.mContentFrame.removeView(successView) }
                    activity.popToMainActivityAndRelaunch()
                }
                activity.killYourself()
            }
            1 -> if (BaseGolfActivity.mIsEditMode) {
                // Launch the user back (where they left off).
                activity!!.finishGolfAffinity()
                // Returns to the screen whose name was recorded in the shared static field, and
                // opens nothing if no name was recorded.
                val userReturnedToActivityName = BaseGolfActivity.mUserReturnedToActivityName
                if (userReturnedToActivityName != null) {
                    BaseGolfActivity.startActivityByName(activity, userReturnedToActivityName)
                }
            } else {
                activity!!.finishGolfAffinity()
                LeaderboardActivity.startLeaderboard(activity, 0, null)
            }
            2, 3, 4 -> activity!!.popToMainActivityAndRelaunch()
            6 -> {
                activity!!.finishGolfAffinity()
                val context: Context = activity.activity
                context.startActivity(Intent(context, ClubPerformanceActivity::class.java))
            }
            // Only a payload of exactly true, meaning a new club, opens club performance; any
            // other payload, null included, just removes the success view.
            7 -> if (actionPayload == true) {
                Glog.debug2("BaseGolfActivity", "triggerSuccessAnimation : SAVE_GOLF_CLUB. New club created. ")
                activity!!.finishGolfAffinity()
                val context: Context = activity.activity
                context.startActivity(Intent(context, ClubPerformanceActivity::class.java))
            } else {
                Glog.debug2("BaseGolfActivity", "triggerSuccessAnimation : SAVE_GOLF_CLUB. Club Edit saved. ")
                activity!!.mContentFrame.post { activity.mContentFrame.removeView(successView) }
            }
            else -> activity!!.mContentFrame.post { activity.mContentFrame.removeView(successView) }
        }

        // Action 5 and ids above 7 only remove the success view. Action 2 also counts a
        // created-and-played feedback event after its relaunch call.
        if (actionId == 2) {
            activity.incrementFeedbackValue(FeedbackLoopEntity.Type.CREATED_AND_PLAYED)
        }
    }
}
