/*
 * Handles one kind of value from the activity screens as a one-argument callback, using the
 * Context it was given. The branch number fixed at construction decides both how the Any argument
 * is cast and what is done with it. The actions log and open a map-error link, set a scorecard
 * deep-link action, open the share-scorecard screen, open a URL, view a Uri, or declare the
 * Context in a Koin module. A value of a type other than the one its branch expects throws
 * ClassCastException.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.navigation.NavDeepLinkDslBuilder
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.gcs.sharescorecard.ShareScorecardDTO
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.ui.activities.sharescorecard.ShareScorecardActivity
import com.garmin.android.apps.golf.util.WebUtil
import com.garmin.android.apps.golf.util.warn
import org.koin.core.module.Module
import org.koin.dsl.bind

class NavigationActionHandler(
    private val context: Context,
    private val branch: Int,
) : ((Any) -> Unit) {
    override fun invoke(value: Any) {
        when (branch) {
            0 -> {
                reportMapError(
                    value as String,
                )
            }
            1 -> {
                setFirstScorecardDeepLinkAction(
                    value as NavDeepLinkDslBuilder,
                )
            }
            2 -> {
                setSecondScorecardDeepLinkAction(
                    value as NavDeepLinkDslBuilder,
                )
            }
            3 -> {
                shareScorecard(
                    value as ShareScorecardDTO,
                )
            }
            4 -> {
                openUrl(
                    value as String,
                )
            }
            5 -> {
                viewUri(
                    value as Uri,
                )
            }
            else -> {
                // Every branch value outside 0 to 5 casts the value to a Koin Module.
                declareContext(
                    value as Module,
                )
            }
        }
    }

    // Logs the map error report and opens its link.
    private fun reportMapError(url: String) {
        FirebaseEvent.logEvent(
            name = "LiveRound_reportMapError",
        )
        // The event is logged before the link is opened, so it is recorded even when opening the
        // link throws.
        WebUtil.openUrl(
            context = context,
            url = url,
        )
    }

    private fun setFirstScorecardDeepLinkAction(navDeepLink: NavDeepLinkDslBuilder) {
        // Branches 1 and 2 differ only in which string resource becomes the builder's action.
        navDeepLink.action = context.getString(R.string.deep_link_scorecard_key1)
    }

    private fun setSecondScorecardDeepLinkAction(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.action = context.getString(R.string.deep_link_scorecard_key2)
    }

    private fun viewUri(intent: Uri) {
        // The ACTION_VIEW intent is started from the stored Context, and the system picks the app
        // that handles the Uri.
        context.startActivity(Intent(Intent.ACTION_VIEW, intent))
    }

    // Opens the share screen, or shows an error when there are no hole shots.
    private fun shareScorecard(shareScorecardDTO: ShareScorecardDTO) {
        // Only holeShotsSetDTO is checked; no other field of the DTO is looked at before the share
        // screen starts.
        val shouldNavigate = shareScorecardDTO.holeShotsSetDTO != null

        if (shouldNavigate) {
            ShareScorecardActivity.start(
                context = context,
                shareScorecardDTO = shareScorecardDTO,
            )
        } else {
            warn(
                forClass = "GolfActivityDetailsNav",
                message = "Share scorecard data is null.",
            )
            Toast.makeText(
                context,
                R.string.txt_error_occurred,
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    private fun openUrl(url: String) {
        WebUtil.openUrl(
            context = context,
            url = url,
        )
    }

    // Declares the context as a singleton; an Application is also bound as Context.
    private fun declareContext(module: Module) {
        // With an Application context, Koin can resolve the same instance as both Application and
        // Context; any other context is declared as Context only.
        if (context is Application) {
            module.single<Application> { context } bind Context::class
        } else {
            module.single<Context> { context }
        }
    }
}
