/*
 * Builds the map settings bottom sheet, where the user picks a map type and a green contour style
 * from rows of image tiles. MapLayerSettingBottomSheet stacks MapTypeSetting and BriviVanSetting,
 * which are both built from SquareSelector. Under them it shows banners chosen from entitlement,
 * lock and load-error flags, and it lays a loading indicator over everything. Each tile tap is
 * logged through trackSelection and then either passes the new option up through the caller's
 * callbacks or sends the user to subscription purchase. Retry banners call the caller's download
 * lambdas, and the disclaimer banner opens a URL.
 */
@file:JvmName("MapLayerSettingBottomSheetKt")

package com.garmin.android.apps.golf.v3.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.firebase.ButtonAnalytics
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.activity.enums.MapSettingGreenContourOption
import com.garmin.android.apps.golf.v3.activity.enums.MapSettingMapTypeOption
import com.garmin.android.apps.golf.v3.activity.enums.MapSettingOption
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature
import com.garmin.android.apps.golf.v3.shotMap.MenuBar
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.features.Info
import com.garmin.android.apps.ui.Banner
import com.garmin.android.apps.ui.conditional
import com.garmin.android.apps.ui.theme.Gds
import java.util.Locale

/**
 * Shows the green contour heading and three equal-weight tiles. The DEFAULT tile gets isMember
 * true, so a tap on it changes the option whenever it is not already selected. The SLOPE and
 * ELEVATION tiles get entitled as their membership flag, so a null or false value sends their taps
 * to purchase.
 */
@Composable
public fun BriviVanSetting(modifier: Modifier, mapSettingOption: MapSettingGreenContourOption, entitled: Boolean?, locked: Boolean, isLandscape: Boolean, onChangeBriviVanOption: (MapSettingGreenContourOption) -> Unit, onNavigateToSubscriptionPurchase: (SubscriptionFeature?) -> Unit, mode: HoleViewMode?) {
  val spacing = Gds.defaultDimensions.spacing
  Column(modifier){
    Text(
      stringResource(R.string.golf_lbl_green_contours).uppercase(Locale.ROOT),
      Modifier.padding(horizontal = spacing.large, vertical = spacing.small),
      Gds.colors.text.hover,
      fontSize = 13.sp,
      lineHeight = 18.sp)
    // Top alignment keeps the tiles level when their labels wrap to different numbers of lines.
    Row(Modifier.padding(spacing.large).fillMaxWidth(), Arrangement.spacedBy(spacing.large),
        Alignment.Top){
      // The cast holds because SquareSelector only hands back the option it was given, and every
      // tile in this row is a MapSettingGreenContourOption.
      val onSelect: (MapSettingOption) -> Unit = { onChangeBriviVanOption(it as MapSettingGreenContourOption) }
      Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally){
        SquareSelector(Modifier, MapSettingGreenContourOption.DEFAULT,
            mapSettingOption==MapSettingGreenContourOption.DEFAULT, true,
            onChangeServiceItemOption = onSelect,
            onNavigateToSubscriptionPurchase = onNavigateToSubscriptionPurchase, mode = mode)
      }
      Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally){
        // With entitled null or false, the tile shows the membership badge if its option requires
        // membership, and a tap on it opens purchase instead of changing the contour.
        SquareSelector(Modifier, MapSettingGreenContourOption.SLOPE,
            mapSettingOption==MapSettingGreenContourOption.SLOPE, entitled, !(entitled == true && !locked),
            onSelect, onNavigateToSubscriptionPurchase, mode)
      }
      Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally){
        SquareSelector(Modifier, MapSettingGreenContourOption.ELEVATION,
            mapSettingOption==MapSettingGreenContourOption.ELEVATION, entitled, !(entitled == true && !locked),
            onSelect, onNavigateToSubscriptionPurchase, mode)
      }
    }
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun MapLayerSettingBottomSheet(modifier: Modifier = Modifier, sheetContent: SheetContent = SheetContent.ALL,
    chosenMapType: MapSettingMapTypeOption, chosenBriviVan: MapSettingGreenContourOption,
    briviVanEntitled: Boolean?, aerialEntitled: Boolean?, showAerialAlert: Boolean,
    isAerialLocked: Boolean, isGreenContourLocked: Boolean, isGreenContourLoadError: Boolean,
    isLoading: Boolean, onCloseBottomSheet: () -> Unit, onChangeMapType: (MapSettingMapTypeOption) -> Unit,
    onChangeBriviVan: (MapSettingGreenContourOption) -> Unit, onNavigateToSubscriptionPurchase: (SubscriptionFeature?) -> Unit,
    downloadBriviVan: () -> Unit, downloadSatelliteMap: () -> Unit,
    viewMode: HoleViewMode? = null) {
  val context: Context = LocalContext.current
  // Skipping the partially expanded state makes the sheet open straight to full height, with no
  // half-open stop.
  val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
  val scrollState = rememberScrollState()
  // The saveable copies are seeded only once from the parameters and survive recreation. Later
  // changes to chosenMapType or chosenBriviVan do not reset them; only the tile callbacks do. They
  // decide only the aerial banner, while the tiles show the caller's values.
  val mapSettingMapTypeOption: MutableState<MapSettingMapTypeOption> = rememberSaveable {
    mutableStateOf(chosenMapType)
  }
  val mapSettingGreenContourOption: MutableState<MapSettingGreenContourOption> = rememberSaveable {
    mutableStateOf(chosenBriviVan)
  }
  // Starts at 0.dp, so before the first layout pass the loading indicator has no height.
  val height: MutableState<Dp> = remember { mutableStateOf(0.dp) }
  val density = LocalDensity.current
  val isLandscape: Boolean = isDeviceInLandscapeMode()
  // A null entitlement counts as not entitled here.
  val isAerialEntitled = aerialEntitled == true
  val radius = Gds.defaultDimensions.radius
  // In landscape the sheet fills the whole screen; in portrait it fills only the width and wraps
  // its content height.
  ModalBottomSheet(onDismissRequest = onCloseBottomSheet,
      modifier = if (isLandscape) modifier.fillMaxSize() else modifier.fillMaxWidth(),
      sheetState = sheetState,
      shape = RoundedCornerShape(topStart = radius.large, topEnd = radius.large),
      containerColor = Gds.colors.backgrounds.base,
      dragHandle = {}) {
    // Record the sheet height so the loading overlay can cover it
    Box(Modifier.onGloballyPositioned { height.value = with(density) { it.size.height.toDp() } }){
      val spacing = Gds.defaultDimensions.spacing
      // Vertical scroll lets the tiles and the stacked banners be reached when they are taller
      // than the sheet. animateContentSize smooths the size change when banners appear or
      // disappear.
      Column(Modifier.padding(top = spacing.extraSmall).fillMaxWidth().safeDrawingPadding()
          .animateContentSize().background(Gds.colors.backgrounds.base).wrapContentHeight()
          .verticalScroll(scrollState)){
        MenuBar(Modifier, stringResource(R.string.golf_map_settings), null, false,
            onCloseBottomSheet, {})
        // These arguments are positional: isAerialEntitled fills MapTypeSetting's
        // briviVanEntitled slot and !isGreenContourLoadError fills its aerialEntitled slot,
        // so AERIAL is dimmed only for an entitled user whose load failed.
        MapTypeSetting(Modifier.padding(top = spacing.extraSmall, bottom = spacing.small).fillMaxWidth(),
            chosenMapType, isAerialEntitled, !isGreenContourLoadError, isLandscape, { mapType: MapSettingMapTypeOption ->
          mapSettingMapTypeOption.value = mapType
          // The saveable copy is set before the caller is told, so the aerial banner follows the
          // tap.
          onChangeMapType(mapType)
        },
            onNavigateToSubscriptionPurchase, viewMode)
        // locked is true only when aerial is locked and green contours are not. For example,
        // aerial locked with contours unlocked gives true, while both locked gives false.
        BriviVanSetting(Modifier.padding(bottom = spacing.small).fillMaxWidth(), chosenBriviVan,
            briviVanEntitled, isAerialLocked && !isGreenContourLocked, isLandscape, { briviVanOption: MapSettingGreenContourOption ->
          mapSettingGreenContourOption.value = briviVanOption
          onChangeBriviVan(briviVanOption)
        },
            onNavigateToSubscriptionPurchase, viewMode)
        // The warning appears once the user has picked AERIAL together with SLOPE or ELEVATION,
        // judged from the saveable copies and not from the parameters.
        if (mapSettingMapTypeOption.value == MapSettingMapTypeOption.AERIAL
            && mapSettingGreenContourOption.value != MapSettingGreenContourOption.DEFAULT) {
          Banner.Inline(modifier = Modifier.padding(spacing.large).fillMaxWidth(), icon = GdsIcons.Info,
              title = stringResource(R.string.golf_lbl_green_contours),
              message = stringResource(R.string.golf_green_contours_impacted_by_aerial))
        }
        // The sheetContent checks restrict the banners to one section. ALL shows both, MAP_TYPE
        // shows only the aerial banners, and GREEN_CONTOURS shows only the contour banners; the
        // tiles are always shown.
        if (sheetContent == SheetContent.ALL || sheetContent == SheetContent.MAP_TYPE) {
          // The aerial failure banner depends on isGreenContourLoadError, and its retry calls
          // downloadSatelliteMap.
          if (isAerialEntitled && isGreenContourLoadError) {
            val errorTitle: String = stringResource(R.string.golf_alert_title_aerial_failed_to_load)
            val errorMessage: String = stringResource(R.string.please_try_again)
            val errorAction: String = stringResource(R.string.lbl_retry)
            Banner.Inline(modifier = Modifier.padding(spacing.large).fillMaxWidth(), icon = GdsIcons.Info,
                title = errorTitle, message = errorMessage, actionText = errorAction,
                onAction = downloadSatelliteMap)
          }
        }
        if (sheetContent == SheetContent.ALL || sheetContent == SheetContent.GREEN_CONTOURS) {
          // With contours entitled, the disclaimer shows while aerial is unlocked. When aerial is
          // locked, the retry banner shows only if contours are locked too. When aerial is locked
          // and contours are not, no contour banner is shown.
          if (briviVanEntitled == true) {
            if (!isAerialLocked) {
              val errorTitle: String = stringResource(R.string.golf_lbl_green_contours_disclaimer_title)
              val errorMessage: String = stringResource(R.string.golf_lbl_green_contours_disclaimer)
              val errorAction: String = stringResource(R.string.golf_lbl_green_contours_disclaimer_link)
              Banner.Inline(modifier = Modifier.padding(spacing.large).fillMaxWidth(), icon = GdsIcons.Info,
                  title = errorTitle, message = errorMessage, actionText = errorAction,
                  onAction = { openDisclaimer(context) })
            } else if (isGreenContourLocked) {
              val errorTitle: String = stringResource(R.string.golf_alert_title_contours_failed_to_load)
              val errorMessage: String = stringResource(R.string.please_try_again)
              val errorAction: String = stringResource(R.string.lbl_retry)
              Banner.Inline(modifier = Modifier.padding(spacing.large).fillMaxWidth(), icon = GdsIcons.Info,
                  title = errorTitle, message = errorMessage, actionText = errorAction,
                  onAction = downloadBriviVan)
            }
          }
        }
        if (sheetContent == SheetContent.ALL || sheetContent == SheetContent.MAP_TYPE) {
          // The aerial note needs all three conditions: aerial entitled, no load error and
          // showAerialAlert set. With isAerialEntitled true, this and the failure banner above are
          // exclusive, because one needs the error and the other needs its absence.
          if (aerialEntitled == true && !isGreenContourLoadError && showAerialAlert) {
            Text(stringResource(R.string.the_aerial_view_shown), Modifier.padding(spacing.large),
                style = Gds.defaultType.bodySmall)
          }
        }
      }
      // Drawn after the Column inside the same Box, so it sits on top of the sheet content and
      // covers its recorded height.
      if (isLoading) {
        GolfLoadingIndicator(true, Modifier.fillMaxWidth().height(height.value))
      }
    }
  }
}

/**
 * Builds a view intent for the URI parsed from the disclaimer string resource and starts it with
 * the context taken in the sheet.
 */
private fun openDisclaimer(context: Context) {
  context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.url_gingerlabs_disclaimer))))
}

/**
 * Shows the map type heading, a COURSEVIEW tile and an AERIAL tile. The COURSEVIEW tile is always
 * a member tile and always enabled, so it only ever reports a change.
 */
@Composable
public fun MapTypeSetting(modifier: Modifier, mapSettingOption: MapSettingMapTypeOption,
    briviVanEntitled: Boolean, aerialEntitled: Boolean?, isLandscape: Boolean, onChangeMapTypeOption: (MapSettingMapTypeOption) -> Unit,
    onNavigateToSubscriptionPurchase: (SubscriptionFeature?) -> Unit, viewMode: HoleViewMode?) {
  val spacing = Gds.defaultDimensions.spacing
  Column(modifier){
    Text(
      stringResource(R.string.golf_map_type_title).uppercase(Locale.ROOT),
      Modifier.padding(horizontal = spacing.large, vertical = spacing.small),
      Gds.colors.text.hover,
      fontSize = 13.sp,
      lineHeight = 18.sp)
    Row(Modifier.padding(spacing.large).fillMaxWidth(), Arrangement.spacedBy(spacing.large),
        Alignment.Top){
      // The cast holds because both tiles in this row carry MapSettingMapTypeOption values.
      val onSelect: (MapSettingOption) -> Unit = { onChangeMapTypeOption(it as MapSettingMapTypeOption) }
      Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally){
        SquareSelector(Modifier, MapSettingMapTypeOption.COURSEVIEW,
            mapSettingOption==MapSettingMapTypeOption.COURSEVIEW, true,
            true, onSelect, onNavigateToSubscriptionPurchase, viewMode)
      }
      Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally){
        // The AERIAL tile uses briviVanEntitled as its membership flag. It is dimmed only when
        // briviVanEntitled is true and aerialEntitled is not true. For example, briviVanEntitled
        // false and aerialEntitled false give an enabled non-member tile whose tap goes to
        // purchase.
        SquareSelector(Modifier, MapSettingMapTypeOption.AERIAL,
            mapSettingOption==MapSettingMapTypeOption.AERIAL, briviVanEntitled,
            !briviVanEntitled || aerialEntitled == true, onSelect, onNavigateToSubscriptionPurchase,
            viewMode)
      }
      // The empty third slot gives the two tiles the same widths as the three tiles in the contour
      // row.
      Spacer(Modifier.weight(1f))
    }
  }
}

/**
 * Draws a white rounded square of the large icon size holding the small membership icon at its
 * centre. The shadow is not clipped, so its 24% black tint spreads past the square's edges.
 */
@Composable
public fun MembershipBadge() {
  val radius = Gds.defaultDimensions.radius
  val icon = Gds.defaultDimensions.icon
  Box(Modifier.shadow(elevation=10.dp,
          shape=RoundedCornerShape(radius.small), clip=false, ambientColor=Color.Black.copy(alpha = 0.24f),
          spotColor=Color.Black.copy(alpha = 0.24f)).size(icon.large).background(Color.White, RoundedCornerShape(radius.small)),
      contentAlignment = Alignment.Center){
    Image(painterResource(R.drawable.icon_membership_black),
      stringResource(R.string.lbl_membership_required), Modifier.size(icon.small))
  }
}

/**
 * Draws one option tile made of an image with a selection border and a label underneath.
 * Membership decides the badge, the accessibility text and what a tap does, while isEntitled
 * decides opacity and whether the tile takes taps.
 */
@Composable
public fun SquareSelector(modifier: Modifier, mapSettingOption: MapSettingOption, isSelected: Boolean,
    isMember: Boolean?, isEntitled: Boolean = true, onChangeServiceItemOption: (MapSettingOption) -> Unit,
    onNavigateToSubscriptionPurchase: (SubscriptionFeature?) -> Unit, mode: HoleViewMode?) {
  // A non-entitled tile is drawn at half opacity. The width is held between 140 and 150 dp.
  Column(modifier.graphicsLayer(alpha = if (isEntitled) 1f else 0.5f).widthIn(140.dp, 150.dp),
      horizontalAlignment = Alignment.CenterHorizontally){
    // The 68 dp box holds a 56 dp image, which leaves 6 dp on each side. After the 4 dp border,
    // that is a 2 dp gap between the border and the image. The border is transparent when the tile
    // is not selected, so selecting it does not shift the layout.
    Box(Modifier.size(68.dp).border(4.dp, if (isSelected) Gds.colors.stroke.accent else Color.Transparent,
        RoundedCornerShape(10.dp)).conditional(isEntitled) {
      // The tap is always tracked first. A member tapping the current option changes nothing; a
      // non-member, including a null isMember, always goes to purchase with
      // no particular feature whatever the option.
      clickable {
        trackSelection(mapSettingOption, mode)
        if (isMember == true) {
          if (!isSelected) {
            onChangeServiceItemOption(mapSettingOption)
          }
        } else {
          onNavigateToSubscriptionPurchase(null)
        }
      }
    }, contentAlignment = Alignment.Center){
      // The badge appears only for a non-member (false or null) on an option whose data requires
      // membership.
      BadgedBox(badge = {
        if (isMember != true && mapSettingOption.data.isMembershipRequired) {
          MembershipBadge()
        }
      }){
        // For a non-member the membership text is joined straight onto the label, with no
        // separator added between them.
        val contentDescription = when (isMember) {
          true -> stringResource(mapSettingOption.data.stringLabelResId)
          false, null -> stringResource(mapSettingOption.data.stringLabelResId) +
              stringResource(R.string.lbl_membership_required)
        }
        Image(painterResource(mapSettingOption.data.imageResId), contentDescription,
            Modifier.size(56.dp).clip(RoundedCornerShape(Gds.defaultDimensions.radius.small)))
      }
    }
    Spacer(Modifier.height(6.dp))
    // The selected label uses the base text colour, and other labels use the hover colour.
    Text(
      stringResource(mapSettingOption.data.stringLabelResId),
      color = if (isSelected) Gds.colors.text.base else Gds.colors.text.hover,
      fontSize = 13.sp,
      lineHeight = 18.sp,
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Visible)
  }
}

/**
 * Maps an option and a view mode to one analytics event. A null mode gives the live round toggle
 * event, HoleViewMode.Map gives the shot map green view event, and any other mode gives the shot
 * map hole view event. For example, SLOPE in Map mode logs ShotMapGreenViewGreenContourSlope.
 */
internal fun trackSelection(mapSettingOption: MapSettingOption, mode: HoleViewMode?) {
  val analytics: ButtonAnalytics? = if (mapSettingOption == MapSettingMapTypeOption.COURSEVIEW) {
    when (mode) {
      null -> ButtonAnalytics.LiveRoundToggleCourseView
      HoleViewMode.Map -> ButtonAnalytics.ShotMapGreenViewMapTypeCourseView
      else -> ButtonAnalytics.ShotMapHoleViewMapTypeCourseView
    }
  } else if (mapSettingOption == MapSettingMapTypeOption.AERIAL) {
    when (mode) {
      null -> ButtonAnalytics.LiveRoundToggleSatellite
      HoleViewMode.Map -> ButtonAnalytics.ShotMapGreenViewMapTypeSatellite
      else -> ButtonAnalytics.ShotMapHoleViewMapTypeSatellite
    }
  } else if (mapSettingOption == MapSettingGreenContourOption.DEFAULT) {
    when (mode) {
      null -> ButtonAnalytics.LiveRoundToggleDefault
      HoleViewMode.Map -> ButtonAnalytics.ShotMapGreenViewGreenContourDefault
      else -> ButtonAnalytics.ShotMapHoleViewGreenContourDefault
    }
  } else if (mapSettingOption == MapSettingGreenContourOption.SLOPE) {
    when (mode) {
      null -> ButtonAnalytics.LiveRoundToggleSlope
      HoleViewMode.Map -> ButtonAnalytics.ShotMapGreenViewGreenContourSlope
      else -> ButtonAnalytics.ShotMapHoleViewGreenContourSlope
    }
  } else if (mapSettingOption == MapSettingGreenContourOption.ELEVATION) {
    when (mode) {
      null -> ButtonAnalytics.LiveRoundToggleElevation
      HoleViewMode.Map -> ButtonAnalytics.ShotMapGreenViewGreenContourElevation
      else -> ButtonAnalytics.ShotMapHoleViewGreenContourElevation
    }
  } else {
    // This two-argument call resolves to the imported util error, not to Kotlin's one-argument
    // error. The branch then yields null, so the check below sends no event for an option outside
    // the five listed.
    error("MapLayerSettingBottomSheet", "SquareSelector: unsupported mapSettingOption $mapSettingOption")
    null
  }
  if (analytics != null) {
    ButtonAnalytics.logEvent(analytics, "MapLayerSettingBottomSheet", null)
  }
}
