/*
 * Packs the arguments of one of several Compose calls into a single immutable Function2 so the
 * call can be made later with only two runtime arguments. A constructor fixes kind and fills seven
 * Object slots plus one int. invoke then switches on kind, casts each slot back to the type its
 * target expects, and forwards them together with p1 and p2. For most kinds p1 is the Composer and
 * p2 an Integer, the int is a changed-flags mask, and the result is Unit. Kind 2 instead reads p1
 * and p2 as a SubcomposeMeasureScope and Constraints and returns the layout call's result.
 */
package app.ui.tempo;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.SwitchColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.unit.Constraints;

import com.garmin.android.apps.golf.ui.activities.scorecards.club_performance.ClubPerformanceActivity;
import com.garmin.android.apps.golf.ui.fragments.scorecards.EndResult;
import com.garmin.android.apps.golf.ui.fragments.scorecards.LieType;
import com.garmin.android.apps.golf.v3.activity.CollapsableHeaderToolbarKt;
import com.garmin.android.apps.golf.v3.activity.ShotListBottomSheetKt;
import com.garmin.android.apps.golf.v3.activity.data.TournamentSettingsData;
import com.garmin.android.apps.golf.v3.activity.solrino.swingtempo.SwingTempoGraphKt;
import com.garmin.android.apps.golf.v3.activity.solrino.swingtempo.SwingTempoGraphStyle;
import com.garmin.android.apps.golf.v3.activity.tournament.TournamentSettingsScreenKt;
import com.garmin.android.apps.golf.v3.profile.ProfileScreenViewModel;
import com.garmin.android.apps.golf.v3.profile.mybag.ClubActionRunner;
import com.garmin.android.apps.golf.v3.profile.userprofile.UserProfileScreenKt;
import com.garmin.android.apps.golf.v3.shotMap.BottomSheetComponentsKt;
import com.garmin.android.apps.golf.v3.startActivity.data.E6ConnectionData;
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.ManageE6ConnectionScreenKt;
import com.garmin.android.apps.golf.v3.ui.common.DynamicLayoutKt;
import com.garmin.android.apps.golf.v3.ui.common.PickerDialogsKt;
import com.garmin.android.apps.ui.BottomSheet;
import com.garmin.android.apps.ui.patterns.chipgroup.ChipGroupKt;
import com.garmin.android.apps.ui.patterns.picker.DateTimePickerKt;
import com.garmin.android.apps.ui.semantics.Descriptor;
import com.garmin.android.partner.datasharing.ui.ConnectAppActivity;
import com.garmin.android.partner.datasharing.ui.ConnectAppProvider;
import com.garmin.android.partner.datasharing.ui.ConnectAppViewModel;
import com.garmin.util.analytics.analytics_accessibility.AccessibilityAnalyticsHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.ClosedRange;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Two-argument lambda that holds up to seven captured values and an int, and forwards them to the
 * function selected by {@code kind}.
 */
public final class ComposeLambdaDispatcher implements Function2 {
  /**
   * Selects the branch in invoke. Values 0 to 14 each have their own case, and every other value,
   * including the 15 set by the FilterChipGroup constructor, falls through to the default branch.
   */
  public final int kind;
  /**
   * The seven slots are untyped, so the only link between a slot and its meaning is that the
   * constructor which fills it and the case which reads it use the same position. A wrong type in
   * a slot shows up as a ClassCastException only when invoke runs, not at construction.
   */
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  public final Object fifth;
  public final Object sixth;
  public final Object seventh;
  /**
   * For every kind except 2 and 3, this is the changed-flags mask handed back to the target
   * through updateChangedFlags. For kind 2 it carries the Scaffold constructor's targetState, and
   * for kind 3 it is passed to ComposableLambdaImpl.c as it stands.
   */
  public final int changedFlags;

  /**
   * Builds the kind 2 Scaffold layout entry. The int argument is stored in changedFlags rather
   * than in a slot, so all seven Object slots stay free for the other arguments.
   */
  public ComposeLambdaDispatcher(
      WindowInsets windowInsets,
      Function2 topBar,
      Function2 bottomBar,
      Function2 snackbarHost,
      int targetState,
      Function2 floatingActionButton,
      _ScaffoldLayout$contentPadding$1$1_ floatingActionButtonPosition,
      Function2 containerColor) {
    kind = 2;
    first = windowInsets;
    second = topBar;
    third = bottomBar;
    fourth = snackbarHost;
    // Reusing the flags field here keeps the int typed, which case 2 then reads back directly as
    // targetState.
    changedFlags = targetState;
    fifth = floatingActionButton;
    sixth = floatingActionButtonPosition;
    seventh = containerColor;
  }

  /**
   * Builds the kind 10 DynamicLayout entry. The slot order here matches the argument order of the
   * DynamicLayout call in case 10.
   */
  public ComposeLambdaDispatcher(
      Modifier actionLabel,
      Alignment.Vertical verticalAlignment,
      Alignment.Horizontal horizontalAlignment,
      Arrangement.Vertical verticalArrangement,
      Arrangement.Horizontal horizontalArrangement,
      Context content,
      Function2 scopeContent,
      int changedFlags) {
    kind = 10;
    first = actionLabel;
    second = verticalAlignment;
    third = horizontalAlignment;
    fourth = verticalArrangement;
    fifth = horizontalArrangement;
    sixth = content;
    seventh = scopeContent;
    this.changedFlags = changedFlags;
  }

  /**
   * General form for kinds that have no dedicated constructor, such as 0, 1, 3, 4, 6 to 9 and 12
   * to 14. The caller is responsible for putting each value in the slot its case reads, because
   * nothing is checked here.
   */
  public ComposeLambdaDispatcher(
      Object first,
      Object second,
      Object third,
      Object fourth,
      Object fifth,
      Object sixth,
      Object seventh,
      int changedFlags,
      int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
    this.seventh = seventh;
    this.changedFlags = changedFlags;
  }

  /**
   * Builds the kind 11 picker dialog entry. title goes into second and shape into first, which is
   * the reverse of their parameter order.
   */
  public ComposeLambdaDispatcher(
      String title,
      Modifier shape,
      ImmutableList options,
      String selectedOption,
      String cancelLabel,
      ClubActionRunner containerColor,
      Function0 onDismiss,
      int changedFlags) {
    kind = 11;
    // Case 11 reads title from second and shape from first, so swapping these two assignments
    // would make both casts fail at invoke time.
    second = title;
    first = shape;
    third = options;
    fourth = selectedOption;
    fifth = cancelLabel;
    sixth = containerColor;
    seventh = onDismiss;
    this.changedFlags = changedFlags;
  }

  /**
   * Builds the kind 5 toolbar entry. The Function3 content is parked in seventh, and the remaining
   * values shift up one slot each.
   */
  public ComposeLambdaDispatcher(
      Function0 onBackClick,
      Function3 content,
      String title,
      String subtitle,
      Function2 actions,
      Painter backgroundImage,
      Function2 backgroundImageMask,
      int changedFlags) {
    kind = 5;
    first = onBackClick;
    // Case 5 casts seventh to Function3 and passes it as the second argument of
    // CollapsableHeaderToolbar, so this placement has to stay paired with that read.
    seventh = content;
    second = title;
    third = subtitle;
    fourth = actions;
    fifth = backgroundImage;
    sixth = backgroundImageMask;
    this.changedFlags = changedFlags;
  }

  /**
   * Builds the FilterChipGroup entry. Its kind of 15 has no case of its own and is served by the
   * default branch.
   */
  public ComposeLambdaDispatcher(
      ImmutableList options,
      Function3 chipContent,
      LazyListState listState,
      Modifier modifier,
      Function1 key,
      PaddingValues contentPadding,
      Function1 onFilterSelected,
      int changedFlags) {
    // Any kind without a matching case behaves like this one, so a stray kind value is read with
    // these slot types.
    kind = 15;
    second = options;
    seventh = chipContent;
    third = listState;
    first = modifier;
    fourth = key;
    fifth = contentPadding;
    sixth = onFilterSelected;
    this.changedFlags = changedFlags;
  }

  /**
   * p1 and p2 are whatever the caller of this Function2 supplies. Most branches expect a Composer
   * and an Integer, while case 2 expects a measure scope and Constraints.
   */
  @Override
  public final Object invoke(Object p1, Object p2) {
    switch (kind) {
      case 0:
        {
          Modifier modifier = (Modifier) first;
          Float primaryValue = (Float) second;
          Float secondaryValue = (Float) third;
          ClosedRange primaryRange = (ClosedRange) fourth;
          ClosedRange secondaryRange = (ClosedRange) fifth;
          SwingTempoGraphStyle style = (SwingTempoGraphStyle) sixth;
          Function3 label = (Function3) seventh;
          Composer composer = (Composer) p1;
          ((Integer) p2).intValue();
          // The preceding unboxing discards its value, but it still throws if p2 is null or not an
          // Integer. ORing 1 into the mask sets its lowest bit before updateChangedFlags adjusts
          // it. For example, a stored mask of 6 becomes 7, and 7 stays 7.
          SwingTempoGraphKt.SwingTempoGraph(
              modifier,
              primaryValue,
              secondaryValue,
              primaryRange,
              secondaryRange,
              style,
              label,
              composer,
              RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          // The composable calls return nothing, so each of these branches answers with the Kotlin
          // Unit singleton to satisfy Function2.
          return Unit.INSTANCE;
        }
      // Forwards the seven slots, four of which are callbacks and one of which is connection data,
      // in slot order to the connection management screen.
      case 1:
        {
          Function0 onShowHint = (Function0) first;
          Function0 onShowHightlight = (Function0) second;
          E6ConnectionData connectionData = (E6ConnectionData) third;
          Function1 onModifyHintLine = (Function1) fourth;
          Function1 onRefineImage = (Function1) fifth;
          Function0 onConnect = (Function0) sixth;
          Function0 onNavigateBack = (Function0) seventh;
          Composer composer = (Composer) p1;
          ((Integer) p2).intValue();
          ManageE6ConnectionScreenKt.ManageE6ConnectionScreen(
              onShowHint,
              onShowHightlight,
              connectionData,
              onModifyHintLine,
              onRefineImage,
              onConnect,
              onNavigateBack,
              composer,
              RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
        }
      case 2:
        {
          WindowInsets windowInsets = (WindowInsets) first;
          Function2 topBar = (Function2) second;
          Function2 bottomBar = (Function2) third;
          Function2 snackbarHost = (Function2) fourth;
          // The int field is passed on unchanged. There is no OR with 1 and no updateChangedFlags
          // step in this branch.
          int targetState = changedFlags;
          Function2 floatingActionButton = (Function2) fifth;
          _ScaffoldLayout$contentPadding$1$1_ floatingActionButtonPosition = (_ScaffoldLayout$contentPadding$1$1_) sixth;
          Function2 containerColor = (Function2) seventh;
          // This branch is used as a measure function, not as a composable restart, so p1 and p2
          // are cast to layout types instead of Composer and Integer.
          SubcomposeMeasureScope subcomposeMeasureScope = (SubcomposeMeasureScope) p1;
          Constraints constraints = (Constraints) p2;
          // Returns whatever ScaffoldKt.e produces for these constraints rather than Unit, so
          // callers of this kind get the layout result back.
          return ScaffoldKt.e(
              windowInsets,
              topBar,
              bottomBar,
              snackbarHost,
              targetState,
              floatingActionButton,
              floatingActionButtonPosition,
              containerColor,
              subcomposeMeasureScope,
              constraints);
        }
      // Hands all seven slots, the raw flags and both runtime arguments to ComposableLambdaImpl.c.
      // first must hold a ComposableLambdaImpl, and p2 is passed boxed without unboxing.
      case 3:
        return ComposableLambdaImpl.c(
            (ComposableLambdaImpl) first, second, third, fourth, fifth, sixth, seventh, changedFlags, (Composer) p1, (Integer) p2);
      // Calls ClubPerformanceContent on the activity stored in first. The other six slots must all
      // hold Strings, because each one is cast to String.
      case 4:
        {
          ClubPerformanceActivity activity = (ClubPerformanceActivity) first;
          Composer composer = (Composer) p1;
          ((Integer) p2).intValue();
          activity.ClubPerformanceContent(
              (String) second,
              (String) third,
              (String) fourth,
              (String) fifth,
              (String) sixth,
              (String) seventh,
              composer,
              RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
        }
      // Reads the slots in the same shifted layout the kind 5 constructor wrote, with content
      // taken from seventh.
      case 5:
        {
          Function0 onBackClick = (Function0) first;
          Function3 content = (Function3) seventh;
          String title = (String) second;
          String subtitle = (String) third;
          Function2 actions = (Function2) fourth;
          Painter backgroundImage = (Painter) fifth;
          Function2 backgroundImageMask = (Function2) sixth;
          Composer composer = (Composer) p1;
          ((Integer) p2).intValue();
          CollapsableHeaderToolbarKt.CollapsableHeaderToolbar(
              onBackClick,
              content,
              title,
              subtitle,
              actions,
              backgroundImage,
              backgroundImageMask,
              composer,
              RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
        }
      // Forwards a modifier, the shot list, three no-argument callbacks, a selection callback and
      // a top bar, in slot order.
      case 6:
        {
          Modifier modifier = (Modifier) first;
          List shots = (List) second;
          Function0 onNavigateToShotDetail = (Function0) third;
          Function0 onSettingsClicked = (Function0) fourth;
          Function0 onMorePowerupsClicked = (Function0) fifth;
          Function1 onShotSelect = (Function1) sixth;
          Function2 topBar = (Function2) seventh;
          Composer composer = (Composer) p1;
          ((Integer) p2).intValue();
          ShotListBottomSheetKt.ShotListBottomSheet(
              modifier,
              shots,
              onNavigateToShotDetail,
              onSettingsClicked,
              onMorePowerupsClicked,
              onShotSelect,
              topBar,
              composer,
              RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
        }
      // Casts inline at the call site. first must be TournamentSettingsData, and the remaining
      // slots must be callbacks of the arities shown.
      case 7:
        {
          Composer composer = (Composer) p1;
          ((Integer) p2).intValue();
          TournamentSettingsScreenKt.showTournamentSettingsScreen(
              (TournamentSettingsData) first,
              (Function1) second,
              (Function0) third,
              (Function0) fourth,
              (Function0) fifth,
              (Function0) sixth,
              (Function1) seventh,
              composer,
              RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
        }
      // Six navigation callbacks come first, and the ProfileScreenViewModel sits last, in seventh.
      case 8:
        {
          Function0 onNavigateToCreateProfile = (Function0) first;
          Function0 onNavigateToEditProfile = (Function0) second;
          Function0 onNavigateToClubs = (Function0) third;
          Function0 onNavigateToSet = (Function0) fourth;
          Function0 onNavigateToBuddies = (Function0) fifth;
          Function0 onNavigateToBag = (Function0) sixth;
          ProfileScreenViewModel uiState = (ProfileScreenViewModel) seventh;
          Composer composer = (Composer) p1;
          ((Integer) p2).intValue();
          UserProfileScreenKt.UserProfileScreen(
              onNavigateToCreateProfile,
              onNavigateToEditProfile,
              onNavigateToClubs,
              onNavigateToSet,
              onNavigateToBuddies,
              onNavigateToBag,
              uiState,
              composer,
              RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
        }
      // Passes the current lie, result and note together with their apply callbacks to
      // shotPropertiesEditingView.
      case 9:
        {
          LieType selectedLie = (LieType) first;
          EndResult selectedResult = (EndResult) second;
          String inlineNote = (String) third;
          Function0 onApply = (Function0) fourth;
          Function1 onApplyLie = (Function1) fifth;
          Function1 onApplyResult = (Function1) sixth;
          Function1 onApplyNote = (Function1) seventh;
          Composer composer = (Composer) p1;
          ((Integer) p2).intValue();
          BottomSheetComponentsKt.shotPropertiesEditingView(
              selectedLie,
              selectedResult,
              inlineNote,
              onApply,
              onApplyLie,
              onApplyResult,
              onApplyNote,
              composer,
              RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
        }
      // sixth must hold an Android Context, matching what the kind 10 constructor stored there.
      case 10:
        {
          Modifier actionLabel = (Modifier) first;
          Alignment.Vertical verticalAlignment = (Alignment.Vertical) second;
          Alignment.Horizontal horizontalAlignment = (Alignment.Horizontal) third;
          Arrangement.Vertical verticalArrangement = (Arrangement.Vertical) fourth;
          Arrangement.Horizontal horizontalArrangement = (Arrangement.Horizontal) fifth;
          AccessibilityAnalyticsHelper.FontScaleCategory.Companion fontMetrics = AccessibilityAnalyticsHelper.FontScaleCategory.Companion;
          Context content = (Context) sixth;
          Function2 scopeContent = (Function2) seventh;
          Composer composer = (Composer) p1;
          ((Integer) p2).intValue();
          DynamicLayoutKt.DynamicLayout(
              actionLabel,
              verticalAlignment,
              horizontalAlignment,
              verticalArrangement,
              horizontalArrangement,
              content,
              scopeContent,
              composer,
              RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
        }
      // Reads title from second and shape from first, mirroring the kind 11 constructor.
      case 11:
        {
          String title = (String) second;
          Modifier shape = (Modifier) first;
          ImmutableList options = (ImmutableList) third;
          String selectedOption = (String) fourth;
          String cancelLabel = (String) fifth;
          ClubActionRunner containerColor = (ClubActionRunner) sixth;
          Function0 onDismiss = (Function0) seventh;
          Composer composer = (Composer) p1;
          ((Integer) p2).intValue();
          PickerDialogsKt.MultiListPickerDialog(
              title,
              shape,
              options,
              selectedOption,
              cancelLabel,
              containerColor,
              onDismiss,
              composer,
              RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
        }
      case 12:
        {
          // The BottomSheet in first is the receiver of fullScreenSheet, not an argument, so only
          // six slots are forwarded. The SheetState comes from fourth.
          BottomSheet sheetState = (BottomSheet) first;
          Function2 content = (Function2) second;
          Function0 onDismiss = (Function0) third;
          SheetState title = (SheetState) fourth;
          Descriptor actionIcon = (Descriptor) fifth;
          Function2 actionContent = (Function2) sixth;
          Function3 scaffoldContent = (Function3) seventh;
          Composer composer = (Composer) p1;
          ((Integer) p2).intValue();
          sheetState.fullScreenSheet(
              content,
              onDismiss,
              title,
              actionIcon,
              actionContent,
              scaffoldContent,
              composer,
              RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
        }
      // Forwards a Modifier, three Strings and three Function1 callbacks to timePicker, in slot
      // order.
      case 13:
        {
          Modifier error = (Modifier) first;
          String label = (String) second;
          String value = (String) third;
          String supporting = (String) fourth;
          Function1 onValueChange = (Function1) fifth;
          Function1 onFocusChanged = (Function1) sixth;
          Function1 modifier = (Function1) seventh;
          Composer composer = (Composer) p1;
          ((Integer) p2).intValue();
          DateTimePickerKt.timePicker(
              error,
              label,
              value,
              supporting,
              onValueChange,
              onFocusChanged,
              modifier,
              composer,
              RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
        }
      case 14:
        {
          // The ConnectAppActivity in first is the receiver of DataView, and the other six slots
          // become its arguments.
          ConnectAppActivity sessionInfo = (ConnectAppActivity) first;
          ConnectAppViewModel.AppDetails uiState = (ConnectAppViewModel.AppDetails) second;
          ConnectAppProvider connectionSuccessReceiver = (ConnectAppProvider) third;
          String progressLabel = (String) fourth;
          String waitTime = (String) fifth;
          String favoritesProvider = (String) sixth;
          SwitchColors hasCompletedSuccessfullyFor = (SwitchColors) seventh;
          Composer composer = (Composer) p1;
          ((Integer) p2).intValue();
          sessionInfo.DataView(
              uiState,
              connectionSuccessReceiver,
              progressLabel,
              waitTime,
              favoritesProvider,
              hasCompletedSuccessfullyFor,
              composer,
              RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          return Unit.INSTANCE;
        }
      // Reached for kind 15 and also for any kind value above 14 or below 0. A mismatched slot
      // then fails at the first cast.
      default:
        {
          // Mirrors the kind 15 constructor, which put options in second, the listState in third
          // and chipContent in seventh.
          ImmutableList options = (ImmutableList) second;
          Function3 chipContent = (Function3) seventh;
          LazyListState listState = (LazyListState) third;
          Modifier modifier = (Modifier) first;
          Function1 key = (Function1) fourth;
          PaddingValues contentPadding = (PaddingValues) fifth;
          Function1 onFilterSelected = (Function1) sixth;
          Composer composer = (Composer) p1;
          ((Integer) p2).intValue();
          ChipGroupKt.FilterChipGroup(
              options,
              chipContent,
              listState,
              modifier,
              key,
              contentPadding,
              onFilterSelected,
              composer,
              RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
          // Every branch returns directly, so control never leaves the switch without a value.
          return Unit.INSTANCE;
        }
    }
  }
}
