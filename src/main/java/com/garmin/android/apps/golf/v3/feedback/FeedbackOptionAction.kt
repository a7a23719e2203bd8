/*
 * Turns a chosen feedback rating into a click action that is invoked as a plain function.
 * Unsatisfied and Neutral open a support web page for the device locale, then call
 * onSupportOpened. Satisfied logs a rate-app event and prefers the in-app review flow, falling
 * back to the store listing through marketLauncher.
 */
package com.garmin.android.apps.golf.v3.feedback

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.State
import com.garmin.android.apps.golf.enums.FeedbackAction
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.util.AndroidUtil
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import java.util.Locale

/**
 * Implementing () -> Unit lets an instance be passed wherever a no-argument callback is expected.
 */
class FeedbackOptionAction(
    private val option: FeedbackOption,
    private val context: Context,
    private val onSupportOpened: () -> Unit,
    private val columnScope: ColumnScope,
    private val reviewInfoState: State<ReviewInfo?>,
    private val reviewManager: ReviewManager,
    private val activity: AppCompatActivity,
    private val onReviewComplete: () -> Unit,
    private val marketLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : () -> Unit {
    override fun invoke() {
        when (option) {
            FeedbackOption.Unsatisfied, FeedbackOption.Neutral -> {
                val locale = AndroidUtil.getLocaleCode(Locale.getDefault())
                val supportUrl = Uri.parse("https://support.example/$locale/sas/golfapp/?productId=590068")
                context.startActivity(Intent(Intent.ACTION_VIEW, supportUrl))
                onSupportOpened()
            }

            FeedbackOption.Satisfied -> {
                FirebaseEvent.logFeedbackAction(FeedbackAction.RATE_APP)

                // reviewInfoState is read at click time, and a null value skips to the store
                // intent below.
                reviewInfoState.value?.let { reviewInfo ->
                    reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener { task ->
                        onReviewComplete()
                    }
                    // Returns from invoke so the store listing is not launched as well once the
                    // review flow has started.
                    return
                }

                // The package name points the market URI at this app's own listing.
                val marketIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${context.packageName}"),
                )
                marketLauncher.launch(marketIntent)
            }
        }
    }
}
