/*
 * Renders a card for one drive shot, or nothing when the shot is null: a title, a map snapshot of
 * the shot, the hole and date, and a row that opens the scorecard. ShotMapSnapshotterViewModel
 * holds the shared state: course details, the snapshot frame state, the satellite flag and the
 * aerial warning flag. ActivityRoundViewModel supplies the round's front build id, which is
 * compared with the fetched course build to decide whether aerial imagery may be used. Members can
 * flip the stored map type between course view and aerial, and that stored value is read back to
 * choose the snapshot mode. Non-members get the purchase flow instead. When the snapshot fails,
 * the distance is shown as text instead.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.datastore.pref.MapDataStore
import com.garmin.android.apps.golf.dto.gcs.ShotDTO
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.ui.widget.dialogs.GolfGeneralErrorDialog
import com.garmin.android.apps.golf.util.GolfUtility
import com.garmin.android.apps.golf.util.UiState
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.Units
import com.garmin.android.apps.golf.v3.activity.data.ShotCapsuleData
import com.garmin.android.apps.golf.v3.activity.enums.MapSettingMapTypeOption
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature
import com.garmin.android.apps.golf.v3.shotMap.data.createShotMarker
import com.garmin.android.apps.golf.v3.subscription.SubscriptionPurchaseActivity
import com.garmin.android.apps.golf.v3.ui.common.ShotMapSnapshotView
import com.garmin.android.apps.golf.v3.ui.common.ShotMapSnapshotViewContext
import com.garmin.android.apps.golf.v3.ui.common.ShotMapSnapshotterViewModel
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.lib.base.location.Polyline
import com.garmin.camat.map.overlay.MarkerAttributes
import kotlinx.coroutines.launch
import org.joda.time.DateTime

@Composable
fun LongestDriveCard(
    activityRoundId: Int?,
    roundKey: String?,
    isRoundScope: Boolean,
    holeNumber: Int?,
    shot: ShotDTO?,
    subtitle: String? = null,
    viewContext: ShotMapSnapshotViewContext,
    viewScorecardClicked: () -> Unit
) {
    val context = LocalContext.current
    // Starts as false and changes only after the producer runs, so the first frames treat every
    // user as a non-member and may briefly show the padlock badge.
    val hasMembership by produceState(initialValue = false) {
        value = SubscriptionProvider.isFeatureActive(SubscriptionFeature.AERIAL_MAP) || PreferencesCacheHelper.isPremiumSubscriber()
    }
    val viewModel = viewModel<ShotMapSnapshotterViewModel>()
    val courseDetailsUiState by viewModel.courseDetailsStateFlow.collectAsState()
    val mapFrameState by viewModel.mapFrameStateFlow.collectAsState()
    // Keyed by round id, so every card for the same round shares one instance within the current
    // ViewModelStoreOwner; the factory is used only when that instance is first created.
    val activityRoundViewModel = viewModel<ActivityRoundViewModel>(
        key = "ActivityRoundViewModel_$activityRoundId",
        factory = ActivityRoundViewModel.Factory(activityRoundId, null, roundKey)
    )
    if (activityRoundId != null) {
        // Keyed on the round id, so the course info is requested once per id and requested again
        // only when the id changes. With a null id nothing is requested, and details stay unset,
        // so isNotSupported stays false.
        LaunchedEffect(activityRoundId) {
            viewModel.getNewestCourseInfo(activityRoundId)
        }
    }
    val details = (courseDetailsUiState as? UiState.Success)?.data
    // The satellite imagery is outdated when the round was played on another course build
    val isNotSupported = details?.let {
        val buildId = activityRoundViewModel.frontBuildId
        // Needs loaded details, a known front build id that differs from the details' BuildId, and
        // satellite not enabled. For example, front build 12 against BuildId 15 with satellite off
        // gives true; with the same ids it gives false.
        buildId != null && buildId != it.BuildId && !viewModel.satelliteEnabled.collectAsState().value
    } ?: false
    // Restarts whenever the flag flips, so the event is logged each time the imagery becomes
    // flagged as outdated, not on every recomposition.
    LaunchedEffect(isNotSupported) {
        if (isNotSupported) {
            FirebaseEvent.logEvent(context, "${viewContext}_satellite_outOfDate", "ShotMapSnapshotterViewModel")
        }
    }

    // Remembered, so the child-account check is read once per composition of this card and not
    // tracked afterwards.
    val isLoginRequired = remember { !UserBizMgr.isChildAccount }
    // True for any non-child account or any member; this decides whether the map type button
    // appears at all.
    val editMembershipRequired = isLoginRequired || hasMembership

    // Since hasMembership alone makes editMembershipRequired true, this reduces to: a member whose
    // stored map type is AERIAL and whose imagery is not flagged outdated. The stored type starts
    // as COURSEVIEW until the data store emits.
    val isCourseView = editMembershipRequired && hasMembership &&
        MapDataStore.lastUsedMapTypeOption(context)
            .collectAsState(MapSettingMapTypeOption.COURSEVIEW).value == MapSettingMapTypeOption.AERIAL &&
        !isNotSupported

    // The purchase result is ignored; a finished purchase is picked up only when hasMembership is
    // produced again.
    val launcher = rememberLauncherForActivityResult(SubscriptionPurchaseActivity.ResultContract()) { }

    shot?.let { it ->
        Column (
            modifier = Modifier.background(ScorecardShotsMapCallbacks.outlineColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Round scope uses the per-round title with the smaller bold style; otherwise the
            // lifetime title uses the larger semi-bold style.
            val title = stringResource(if (isRoundScope) R.string.golf_longest_drive else R.string.golf_lbl_lifetime_longest_drive)
            Text(
                modifier = Modifier.padding(Gds.defaultDimensions.spacing.large),
                text = title,
                fontWeight = if (isRoundScope) FontWeight.Bold else FontWeight.SemiBold,
                style = if (isRoundScope) Gds.defaultType.titleSmall.withPrimaryColor() else Gds.defaultType.titleMedium.withPrimaryColor(),
            )
            // aspectRatio takes width over height, so both values make the map taller than it is
            // wide. At 300dp of width, 0.7278 gives about 412dp of height and 0.81 gives about
            // 370dp.
            val mapHeight = if (isRoundScope) 0.7278f else 0.81f
            // Padding is applied before aspectRatio, so the ratio applies to the area inside the
            // round-scope side padding.
            val mapMod = Modifier.padding(
                horizontal = if (isRoundScope) Gds.defaultDimensions.spacing.large else 0.dp
            )
                .aspectRatio(mapHeight)
                .run {
                    if (isRoundScope) {
                        clip(RoundedCornerShape(Gds.defaultDimensions.radius.small))
                    } else this
                }
            Box (
                modifier = mapMod
            ) {
                // In tooling preview a static drawable stands in, so the map and view models are
                // not touched.
                if (LocalInspectionMode.current) {
                    Image(
                        modifier = Modifier.fillMaxSize()
                            .clipToBounds(),
                        painter = painterResource(id = R.drawable.avatar_18),
                        contentDescription = null)
                } else {
                    // Uses the same key as activityRoundViewModel, so this returns that existing
                    // instance and this factory, with its null round key, is not used.
                    val scorecardViewModel = viewModel<ActivityRoundViewModel>(
                        key = "ActivityRoundViewModel_$activityRoundId",
                        factory = ActivityRoundViewModel.Factory(activityRoundId, null, null)
                    )
                    // Remembered per shot, so polylines are rebuilt only when a different shot
                    // arrives. Only the first element of each pair from buildPolylines is kept.
                    val lineOptions: MutableList<Polyline> = remember(it) {
                        ShotMapViewModel
                            .buildPolylines(listOf(it))
                            .map { it.first }
                            .toMutableList()
                    }
                    val markers: List<Pair<MarkerAttributes, ShotCapsuleData>> = remember(it) {
                        // createShotMarker may return null, and then the map gets no points rather
                        // than a null list.
                        it.createShotMarker()?.let { marker -> listOf(marker) } ?: emptyList()
                    }

                    // Passes the round id and the shot's hole number, or 1 when that is missing,
                    // as a Byte. includeRoute follows isCourseView, so toggling the stored map
                    // type re-renders the snapshot.
                    ShotMapSnapshotView(
                        lines = lineOptions,
                        points = markers,
                        viewModel = scorecardViewModel,
                        mapZoom = activityRoundId,
                        mapStyle = it.holeNumber?.toByte() ?: 1,
                        includeRoute = isCourseView,
                        snapshotterViewModel = viewModel,
                        viewContext = viewContext
                    )
                }

                // The switcher waits for a successful snapshot frame, so it never sits over a
                // loading or failed map.
                if (editMembershipRequired && mapFrameState is UiState.Success) {
                    val coroutineScope = rememberCoroutineScope()
                    // Icon and label show the map type that a tap switches to
                    Image(modifier = Modifier
                        .padding(20.dp)
                        .size(48.dp)
                        .border(1.dp, Gds.colors.stroke.base, RoundedCornerShape(4.dp))
                        .align(Alignment.BottomEnd),
                        painter = painterResource(id = if (isCourseView) R.drawable.dune_map_type_courseview else R.drawable.dune_map_type_satellite),
                        contentDescription = stringResource(id = if (isCourseView) R.string.course_view else R.string.map_type_aerial)
                    )

                    // An invisible box with the same padding, size and alignment as the icon
                    // supplies the tap target. Checks run in order: non-members go to the purchase
                    // flow, outdated imagery opens the warning, and otherwise the opposite map
                    // type is stored, which flows back through lastUsedMapTypeOption to recompute
                    // isCourseView.
                    Box (modifier = Modifier
                        .padding(20.dp)
                        .size(48.dp)
                        .align(Alignment.BottomEnd)
                        .clickable {
                            if (!hasMembership) {
                                launcher.launch(SubscriptionFeature.AERIAL_MAP)
                            } else if (isNotSupported) {
                                viewModel.showAerialViewWarning()
                            } else {
                                coroutineScope.launch {
                                    MapDataStore.lastUsedMapTypeOptionSet(
                                        context,
                                        if (isCourseView) MapSettingMapTypeOption.COURSEVIEW else MapSettingMapTypeOption.AERIAL
                                    )
                                }
                            }
                        }
                    )
                    // The badge is 24dp with 12dp end and 52dp bottom padding, so it spans 52–76dp
                    // from the bottom and 12–36dp from the end. That overlaps the top-right corner
                    // of the button, which spans 20–68dp on both axes.
                    if (hasMembership.not()) {
                        Box(
                            modifier = Modifier
                                .padding(end = 12.dp, bottom = 52.dp)
                                .size(24.dp)
                                .align(Alignment.BottomEnd)
                                .shadow(
                                    2.dp, shape = RoundedCornerShape(
                                        Gds.defaultDimensions.radius.small
                                    ),
                                    ambientColor = Color.Black.copy(alpha = 0.24f),
                                    spotColor = Color.Black.copy(alpha = 0.24f)
                                )
                                .background(
                                    Color.White,
                                    RoundedCornerShape(Gds.defaultDimensions.radius.small)
                                )
                        ) {
                            Image(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(4.dp),
                                painter = painterResource(id = R.drawable.icon_membership_vector),
                                contentDescription = stringResource(id = R.string.golf_title_membership_required)
                            )
                        }
                    }
                }
            }
            Row (
                modifier = Modifier.padding(Gds.defaultDimensions.spacing.large),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Column (modifier = Modifier.weight(1f)) {
                    // Null when no hole number was given, which drops the hole line in round
                    // scope.
                    val holeStr = holeNumber?.run {  stringResource(id = R.string.golf_hole_name_label, holeNumber) }
                    if (isRoundScope) {
                        holeStr?.let {
                            Text(
                                text = holeStr,
                                fontWeight = FontWeight.Medium,
                                style = Gds.defaultType.titleSmall.withPrimaryColor(),
                            )
                        }
                    } else {
                        subtitle?.let {
                            Text(
                                text = subtitle,
                                style = Gds.defaultType.titleSmall.withPrimaryColor(),
                            )
                        }
                    }
                    // shotTime is read as epoch milliseconds for a Joda DateTime; a missing time
                    // leaves the formatted date null.
                    val shortDateFormatter = it.shotTime?.let { GolfUtility.shortDateFormatter.print(
                        DateTime(it.toLong())) }
                    // Lifetime scope joins the hole and the date around a bullet, substituting
                    // empty text for either part, so this is never null there. Round scope shows
                    // only the date and omits the line when no time exists.
                    val timeStr = if (isRoundScope.not()) {
                        "${holeStr ?: ""} ${"\u2022"} ${shortDateFormatter ?: ""}"
                    } else shortDateFormatter
                    timeStr?.let {
                        Text(
                            text = timeStr,
                            style = Gds.defaultType.labelLarge.withSecondaryColor(),
                        )
                    }

                }
                val units = UserBizMgr.getUserGolfDistanceUnitFromCache().run {
                    // Any unit other than YARD falls back to the meter label.
                    if (this != Units.LengthUnit.YARD) R.string.lbl_meter else R.string.golf_unit_yds
                }
                // No distance in the shot means nothing is drawn on the right side of the row.
                it.meters?.let {
                    // The distance is listed here only when the map snapshot could not be loaded
                    if (mapFrameState == UiState.Error) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.small)
                        ) {
                            val distanceUnits = UserBizMgr.getUserGolfDistanceUnitFromCache()
                            // The distance is formatted with the integer format in the user's
                            // cached unit; the unit label comes from the separate Text next to it.
                            val result = UnitConversion.formatLength(
                                context,
                                it.toDouble(),
                                distanceUnits,
                                UnitConversion.integerFormat,
                                false,
                                ""
                            )
                            // Both texts align by baseline, so the larger number and the smaller
                            // unit share one text line.
                            Text(
                                text = result,
                                modifier = Modifier.alignByBaseline(),
                                style = Gds.defaultType.titleMedium.withPrimaryColor(),
                            )
                            Text(
                                text = stringResource(id = units),
                                modifier = Modifier.alignByBaseline(),
                                style = Gds.defaultType.bodyLarge.withSecondaryColor(),
                            )
                        }
                    }
                }
            }
            // Inset at the start only, so it lines up with the row text instead of spanning the
            // full card.
            HorizontalDivider(
                modifier = Modifier.padding(start = Gds.defaultDimensions.spacing.large),
                thickness = 0.5.dp,
                color = ScorecardShotsMapCallbacks.dividerColor
            )
            // The whole row is clickable and simply invokes the caller's callback; navigation is
            // left to the caller.
            ListRow.OneLine(
                content = {
                    Row (
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Limited to two lines with an ellipsis so long translations cannot
                        // stretch the row.
                        Text(modifier = Modifier
                            .weight(1f)
                            .padding(
                                start = Gds.defaultDimensions.spacing.large,
                                end = Gds.defaultDimensions.spacing.large
                            ),
                            text = stringResource(id = R.string.view_scorecard),
                            style = Gds.defaultType.labelLarge,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis)
                    }
                },
                onClick = { viewScorecardClicked() }
            )
        }

        // Drawn outside the card's Column, but still only while a shot exists. The view model's
        // flag controls showing and dismissing, so the tap handler only calls
        // showAerialViewWarning.
        val isAerialViewWarningVisible by viewModel.isAerialViewWarningVisible.collectAsState()
        if (isAerialViewWarningVisible) {
            val title = stringResource(id = R.string.aerial_view_may_have)
            val subtitle = stringResource(id = R.string.the_aerial_view_shown)

            GolfGeneralErrorDialog(
                title = title,
                message = subtitle,
                onDismiss = { viewModel.dismissAerialViewWarning() }
            )
        }
    }
}
