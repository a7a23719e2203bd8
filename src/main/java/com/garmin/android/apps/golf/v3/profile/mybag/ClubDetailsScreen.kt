/*
 * Shows one golf club's details in a scrollable Compose screen, with a title bar that offers back
 * and edit actions. The club passed in is kept in remembered state. A lifecycle observer,
 * registered in a DisposableEffect, is given that state and the saved state handle, so it can swap
 * in another club. The club type, flex label and shaft length text are all read from that state,
 * so any swap redraws them. Shaft length is formatted twice with ICU MeasureFormat: a short form
 * is shown on screen, and a wide, labelled form becomes the row's accessibility description.
 */
package com.garmin.android.apps.golf.v3.profile.mybag

import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.enums.ShaftFlexType
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBarColors
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.arrowLeft
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withSecondaryColor
import java.util.Locale
import kotlinx.collections.immutable.persistentListOf

/**
 * Club details screen composable.
 *
 * @param club the club whose details are shown
 * @param handle saved state handle of the screen
 * @param onEditClick Callback handler invoked with the current club when the edit menu item is clicked
 * @param onBackPress Callback handler invoked when the back arrow of the title bar is pressed
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClubDetailsScreen(club: PlayerClubDTO, handle: SavedStateHandle?, onEditClick: (PlayerClubDTO) -> Unit, onBackPress: () -> Unit) {
    val context = LocalContext.current
    // The remember has no key, so the first club is kept across recompositions and a new club
    // argument does not reset it; only writes to clubState change what is shown.
    val clubState = remember { mutableStateOf(club) }

    // Both lookups can give null for an unknown id, which is why every later use goes through a
    // safe call or a fallback resource.
    val clubType = GolfClubType.fromId(clubState.value.clubTypeId)
    val shaftFlexType = ShaftFlexType.fromId(clubState.value.flexTypeId)
    // When the flex id maps to no type, the row shows the REGULAR label rather than an empty
    // value.
    val flexTypeInt = shaftFlexType?.labelResId ?: ShaftFlexType.REGULAR.labelResId

    // The unit is picked once, when the screen first composes: centimetres for a metric user,
    // inches otherwise.
    val unit = remember {
        if (UserBizMgr.isSignedInUserMeasurementSystemMetric()) {
            MeasureUnit.CENTIMETER
        } else {
            MeasureUnit.INCH
        }
    }

    // This wide form puts the label straight before the value with no separator, and it is used
    // only as the shaft length row's content description; for 45.5 inches it reads as the label
    // followed by "45.5 inches" instead of the short "45.5 in".
    val shaftLength = remember(clubState.value, unit) {
        "${context.getString(R.string.golf_lbl_shaft_length)}${
            MeasureFormat.getInstance(
                Locale.getDefault(),
                MeasureFormat.FormatWidth.WIDE
            ).format(Measure(clubState.value.getShaftLengthInUserUnit(), unit))
        }"
    }

    // Remembered with the club state and unit as keys, so it is formatted again when either
    // changes.
    val shaftLengthValueText = remember(clubState.value, unit) {
        MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT).format(Measure(clubState.value.getShaftLengthInUserUnit(), unit))
    }          // converted shaft length value

    // Registers a lifecycle observer while this screen is in composition
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner: if the owner changes, the old observer is removed and a new
    // one is added to the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        // On each start the edited club saved in the handle (if any) replaces the shown one.
        val lifecycleObserver = EditedClubRestoreObserver(handle, clubState as MutableState<PlayerClubDTO?>)
        // The observer holds the same state object this screen reads, so any value it writes
        // triggers recomposition here.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose {
            // Removing the observer on dispose stops it from writing club state after the screen
            // has left composition.
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }

    // The same scroll behavior is given to the Scaffold's nested scroll connection and to the
    // title bar, so the bar reacts as the column scrolls.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // The menu click handler does not check the item id, since Edit is the only item, and it
    // passes the current club state, which may already be the edited club rather than the original
    // argument.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            GolfTitleBar(
                image = GdsIcons.arrowLeft,
                descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
                onClick = onBackPress,
                primaryItems =
                    persistentListOf(
                        TitleBarMenuItem(
                            id = "EDIT_CLUB_MENU_ID",
                            label = stringResource(R.string.lbl_edit)
                        )
                    ),
                onMenuItemClick = { onEditClick(clubState.value) },
                colors =
                    GolfTitleBarColors.default().copy(
                        titleTextColor = ScorecardShotsMapCallbacks.getSecondaryTextColor(),
                        iconTint = ScorecardShotsMapCallbacks.getOnSurfaceColor(),
                    ),
                scrollBehavior = scrollBehavior,
            )
        }) { padding ->
        Column(
            modifier =
            Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(DefaultDimensions.spacing.large))
            // A null image id is passed when no image is mapped for the club type.
            ClubImage(clubType?.imageResId(), 124.dp, DefaultType.headlineLarge)

            Spacer(modifier = Modifier.height(DefaultDimensions.spacing.medium))
            // Resolved here because stringResource is composable and cannot be called inside the
            // semantics lambda.
            val clubTypeContentDescription =
                stringResource(clubType?.contentDescriptionResId() ?: R.string.club_type_unknown)
            Text(
                text = stringResource(clubType?.nameResId ?: R.string.club_type_unknown),
                modifier = Modifier.semantics {
                    this.contentDescription = clubTypeContentDescription
                },
                style = DefaultType.titleMedium,
            )

            // Model and name each get a line only when they are both non-null and non-empty.
            clubState.value.model?.let {
                if (it.isNotEmpty()) {
                    Text(
                        text = it,
                        style = DefaultType.labelLarge.withSecondaryColor(),
                    )
                }
            }
            clubState.value.name?.let {
                if (it.isNotEmpty()) {
                    Text(
                        text = it,
                        style = DefaultType.labelLarge.withSecondaryColor(),
                    )
                }
            }

            Spacer(modifier = Modifier.height(DefaultDimensions.spacing.huge))
            ListRow.TwoLine(
                stringResource(R.string.golf_lbl_shaft_flex), stringResource(flexTypeInt)
            )

            // clearAndSetSemantics drops the row's own child semantics, so screen readers hear the
            // wide labelled length instead of the short visible text.
            ListRow.TwoLine(
                stringResource(R.string.golf_lbl_shaft_length),
                shaftLengthValueText!!,
                modifier = Modifier.clearAndSetSemantics {
                    contentDescription = shaftLength
                },
            )
        }
    }
}
