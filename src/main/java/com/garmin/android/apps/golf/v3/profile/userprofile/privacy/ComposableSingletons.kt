/*
 * Holds Compose content lambdas, each created once as a property of this object and reused
 * wherever it is passed. Three render a headline from a string resource, one shows PrivacyScreen
 * with fixed arguments, and the last wraps that screen in a full-size Surface.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.privacy

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.enums.ShareActivityOptionEnum
import com.garmin.android.apps.golf.v3.profile.settings.notifications.StateDefaultsFactory

// Composable lambda instances shared by the privacy screen.
object ComposableSingletons {
    val shareScorecardLambda = @Composable {
        HeadlineText(stringResource(R.string.lbl_share_scorecard))
    }
    val deviceUploadLambda = @Composable {
        HeadlineText(stringResource(R.string.golf_lbl_device_upload))
    }
    val privacyProcessingLambda = @Composable {
        HeadlineText(stringResource(R.string.privacy_storage_processing))
    }
    /**
     * Passes the NOT_NOW option with the share option shown, and wraps each callback in remember
     * so the same lambda instance survives recomposition.
     */
    val shareOptionsLambda = @Composable {
        PrivacyScreen(
            shareScorecardOption = ShareActivityOptionEnum.NOT_NOW,
            hideShareOption = false,
            onNavigateBack = remember { { StateDefaultsFactory(28)() } },
            onNavigateToShareActivity = remember { { StateDefaultsFactory(29)() } },
            onNavigateToStorageProcessingPage = remember { { ProfileLazyInitializer(0)() } },
        )
    }
    val surfaceLambda = @Composable {
        // Reads shareOptionsLambda from this object; that property is declared above, so it is
        // already set when this one initialises.
        Surface(
            modifier = Modifier.fillMaxSize(),
            content = ComposableSingletons.shareOptionsLambda,
        )
    }
}
