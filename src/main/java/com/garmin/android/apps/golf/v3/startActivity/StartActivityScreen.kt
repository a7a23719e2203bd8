package com.garmin.android.apps.golf.v3.startActivity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.ActivityUtil
import com.garmin.android.apps.golf.v3.activity.data.ActivityResumeInfo
import com.garmin.android.apps.golf.v3.startActivity.data.HomeTeeHeroAccessState
import com.garmin.android.apps.golf.v3.startActivity.data.StartActivityScreenData
import com.garmin.android.apps.golf.v3.startActivity.enums.StartActivityType
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.CloseX
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds

/**
 * The start-activity screen, written from its caller (StartActivityScreenContent): a title bar whose
 * close icon calls [closeScreen], a row that opens the reorder screen, and one row per activity type
 * in the view model's order (its card title and description) that starts that type with the current
 * Home Tee Hero access state. Laid out as OtherSimulatorsLandingScreen is.
 *
 * With an activity in progress (ActivityUtil.findActiveActivity), a tap offers that activity in the
 * resume sheet instead ([onResumeActivity], [onSaveActivity], [onDeleteActivity]). While
 * [StartActivityScreenData.shouldShowErrorDialog] holds and the warning was not turned off, the
 * beginner-features sheet shows with the beginner device's name; "don't remind me again" calls
 * [onSkipBeginnerFeatureWarning], and either choice or a dismissal calls
 * [onDismissBeginnerWarningErrorDialog]. The Home Tee Hero state is refreshed when the screen shows.
 */
@Composable
fun StartActivityScreen(
    data: StartActivityScreenData,
    closeScreen: () -> Unit,
    navigateToEditScreen: () -> Unit,
    navigateToStartActivityType: (StartActivityType, HomeTeeHeroAccessState) -> Unit,
    onResumeActivity: (ActivityResumeInfo) -> Unit,
    onSaveActivity: (ActivityResumeInfo) -> Unit,
    onDeleteActivity: (ActivityResumeInfo) -> Unit,
    onDismissBeginnerWarningErrorDialog: () -> Unit,
    refreshHthData: () -> Unit,
    onSkipBeginnerFeatureWarning: () -> Unit,
) {
    val startActivityTypes by data.startActivityTypes.collectAsState()
    val hthAccess by data.hthAccess.collectAsState()
    val beginnerDeviceName by data.registeredBeginnerDeviceDisplayName.collectAsState()
    val skipBeginnerFeatureWarning by data.skipBeginnerFeatureWarning.collectAsState()
    val shouldShowErrorDialog by data.shouldShowErrorDialog.observeAsState(false)
    var activeActivity by remember { mutableStateOf<ActivityResumeInfo?>(null) }

    LaunchedEffect(Unit) {
        refreshHthData()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Gds.colors.backgrounds.base)
            .windowInsetsPadding(WindowInsets.safeDrawing),
    ) {
        GolfTitleBar(
            image = GdsIcons.CloseX,
            onClick = { closeScreen() },
        )
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            ListRow.OneLine(label = stringResource(R.string.lbl_edit), onClick = navigateToEditScreen)
            startActivityTypes.forEach { type ->
                ListRow.TwoLine(
                    title = stringResource(type.titleResId),
                    subtitle = stringResource(type.descriptionResId),
                    onClick = {
                        val inProgress = ActivityUtil.findActiveActivity()
                        if (inProgress != null) {
                            activeActivity = inProgress
                        } else {
                            navigateToStartActivityType(type, hthAccess)
                        }
                    },
                )
            }
        }
    }

    ResumeActivityBottomSheet(
        activityResumeInfo = activeActivity,
        onCloseSheet = { activeActivity = null },
        onResumeActivity = onResumeActivity,
        onSaveActivity = onSaveActivity,
        onDeleteActivity = onDeleteActivity,
    )

    if (shouldShowErrorDialog && !skipBeginnerFeatureWarning) {
        BeginnerFeatureWarningSheet(
            deviceName = beginnerDeviceName,
            onNext = { continueOn ->
                if (!continueOn) {
                    onSkipBeginnerFeatureWarning()
                }
                onDismissBeginnerWarningErrorDialog()
            },
            onDismissRequest = onDismissBeginnerWarningErrorDialog,
        )
    }
}
