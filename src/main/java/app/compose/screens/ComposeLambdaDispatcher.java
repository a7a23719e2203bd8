/*
 * Packs a call to one of thirty composable branches into a single Function2 object, so that it can
 * be invoked later with a Composer and a boxed changed-flags Integer. Each instance stores a
 * branch number, up to four captured arguments and the caller's changed bits. On invoke it
 * switches on the branch, casts the stored arguments to the callee's parameter types, appends the
 * Composer and the adjusted flags, and makes the call. All fields are final, so repeated
 * invocations reuse the same captured values. Most branches return Unit.INSTANCE; branches 1 to 3
 * return whatever their callee returns.
 */
package app.compose.screens;

import android.os.Bundle;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;

import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO;
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO;
import com.garmin.android.apps.golf.enums.GolfClubFamilyType;
import com.garmin.android.apps.golf.network.common.Result;
import com.garmin.android.apps.golf.ui.activities.consent.GDPRConsentActivity;
import com.garmin.android.apps.golf.ui.activities.settings.IUpdateBirthdateViewModel;
import com.garmin.android.apps.golf.ui.activities.settings.UpdateBirthdateViewKt;
import com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino.RateShotBottomSheetKt;
import com.garmin.android.apps.golf.v3.activity.CollapsableHeaderToolbarKt;
import com.garmin.android.apps.golf.v3.activity.GolfActivityCollapsableHeaderToolbarData;
import com.garmin.android.apps.golf.v3.activity.GolfActivityCollapsableHeaderToolbarKt;
import com.garmin.android.apps.golf.v3.activity.data.PlayerRoundScoringData;
import com.garmin.android.apps.golf.v3.activity.scorecard.ScorecardTableKt;
import com.garmin.android.apps.golf.v3.activity.scorecard.StartingHole;
import com.garmin.android.apps.golf.v3.activity.scorecard.components.SkinsScoringKt;
import com.garmin.android.apps.golf.v3.activity.tournament.LatestCommentCardKt;
import com.garmin.android.apps.golf.v3.badge.BadgeRelatedActivitiesPageKt;
import com.garmin.android.apps.golf.v3.badge.BadgeVerticalListCardKt;
import com.garmin.android.apps.golf.v3.childaccounts.ChildAccountsScreenKt;
import com.garmin.android.apps.golf.v3.course.downloaded.data.DownloadRowState;
import com.garmin.android.apps.golf.v3.course.downloaded.row.PopulateDownloadRowKt;
import com.garmin.android.apps.golf.v3.feedback.FeedbackScreenKt;
import com.garmin.android.apps.golf.v3.playcourse.KeepDeviceOnInfoSheetKt;
import com.garmin.android.apps.golf.v3.profile.mybag.AddClubFamilyScreenKt;
import com.garmin.android.apps.golf.v3.profile.mybag.ClubDetailsScreenKt;
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription;
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.MembershipDetailsTabScreenKt;
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackInputConfig;
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackInputKt;
import com.garmin.android.apps.golf.v3.shotMap.AddShotScreenKt;
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.StartActivityPageTemplateKt;
import com.garmin.android.apps.ui.BottomSheet;
import com.garmin.android.apps.ui.catalog.CatalogComponentsKt;
import com.garmin.android.apps.ui.catalog.CustomComponents;
import com.garmin.android.apps.ui.catalog.PreviewCatalogActivity;
import com.garmin.android.apps.ui.catalog.library.help.HelpActivity;
import com.garmin.android.apps.ui.catalog.library.help.screens.AboutHelpScreenComponentDemo;
import com.garmin.android.apps.ui.catalog.theme.Theme;
import com.garmin.android.apps.ui.patterns.DropdownMenu;
import com.garmin.android.apps.ui.patterns.layout.DeviceLayoutState;
import com.garmin.android.apps.ui.semantics.Descriptor;
import com.garmin.android.consent.ui.ConsentParentViewState;
import com.garmin.android.device.passcode.presentation.DevicePasscodeInputScreenKt;
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel;
import com.garmin.fit.GolfScoringType;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Exposed through the two-argument Function2 interface, so callers see only invoke(composer,
 * changed); everything else a branch needs must be captured in the fields when the instance is
 * built.
 */
public final class ComposeLambdaDispatcher implements Function2
{
    /**
     * Selects the branch of invoke. Values 0 through 28 each have their own case, and any other
     * value, negative or large, falls to the default branch.
     */
    public final int kind;
    /**
     * The four captured argument slots. Which callee parameter each slot feeds, or whether it is
     * the receiver of the call, depends on kind. Each branch casts the slots to the types it
     * needs, so a mismatch surfaces as a ClassCastException only when invoke runs, not at
     * construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * The changed bits captured at construction. Branches 1 to 3 pass this value on unchanged,
     * together with changedArg. Every other branch first ORs in bit 0 and then passes the result
     * through updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Stores each argument in the field of the same name. The other three constructors fill the
     * same six fields but take the parameters in a different order, and some of them narrow a slot
     * to Function0 or Function.
     */
    public ComposeLambdaDispatcher(final int changedFlags, final int kind,
                                   final Object first, final Object second, final Object third,
                                   final Object fourth)
    {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes second and third before fourth and first, and requires both first and fourth to be
     * Function0. For kind 20, new ComposeLambdaDispatcher(f, 20, viewMemberships, handle,
     * navigateUp, viewSubscription) stores navigateUp in fourth and viewSubscription in first,
     * which is what that branch reads.
     */
    public ComposeLambdaDispatcher(final int changedFlags, final int kind,
                                   final Object second, final Object third,
                                   final Function0 fourth, final Function0 first)
    {
        this.kind = kind;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes first and second, then fourth as a Function0 and third as any Function, with the two
     * ints last in flags-then-kind order.
     */
    public ComposeLambdaDispatcher(final Object first, final Object second,
                                   final Function0 fourth, final Function third, final int changedFlags,
                                   final int kind)
    {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes fourth right after first, narrowed to Function0, then second and third, with the ints
     * last in flags-then-kind order as in the other trailing-int constructor.
     */
    public ComposeLambdaDispatcher(final Object first, final Function0 fourth,
                                   final Object second, final Object third, final int changedFlags,
                                   final int kind)
    {
        this.kind = kind;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    /**
     * Receives the Composer as composerArg and the changed value as changedArg. Most branches
     * unbox changedArg only as a check and then discard it, so a null or non-Integer there throws
     * before the callee runs. Branch 0 never reads changedArg.
     */
    @Override
    public final Object invoke(final Object composerArg, final Object changedArg)
    {
        // The stored kind alone picks the callee; the arguments passed to invoke never influence
        // which branch runs.
        switch (kind)
        {
            // Renders a start-activity page header. first is the Modifier, second the Painter,
            // third the ContentScale and fourth a Function0, and they are passed in field order.
            case 0:
            {
                float headerHeight = StartActivityPageTemplateKt.headerHeight;
                // Bit 0 is ORed into the saved flags before updateChangedFlags is applied. For
                // example, saved flags of 0b110 become 0b111 ahead of that call, and saved flags
                // of 0b111 stay 0b111.
                StartActivityPageTemplateKt.headerContent(
                        (Modifier) first,
                        (Painter) second,
                        (ContentScale) third,
                        (Function0) fourth,
                        (Composer) composerArg,
                        (RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1)));
                return Unit.INSTANCE;
            }
            // Forwards the cast fields, the raw changedFlags and the boxed changedArg to the
            // callee, and returns its result instead of Unit.INSTANCE. Unlike the later branches,
            // no bit is ORed in here.
            case 1:
            {
                return BasicTextContextMenuProviderKt.a(
                        (Modifier) first,
                        (ProvidableCompositionLocal) second,
                        (Function5) third,
                        (Function2) fourth,
                        changedFlags,
                        (Composer) composerArg,
                        (Integer) changedArg);
            }
            // Same shape as branch 1: four cast slots, the untouched changedFlags, the Composer
            // and the boxed changedArg. The callee's return value is handed straight back to the
            // caller.
            case 2:
            {
                return BackdropScaffoldKt.u(
                        (Modifier)first,
                        (Function2) second,
                        (Function1) third,
                        (Function4) fourth,
                        changedFlags,
                        (Composer) composerArg,
                        (Integer) changedArg);
            }
            // first must be a ComposableLambdaImpl. The other three slots go through as plain
            // Objects without any cast, so only the callee can reject their types. The result is
            // returned as is.
            case 3:
            {
                return ComposableLambdaImpl.j(
                        (ComposableLambdaImpl) this.first,
                        this.second,
                        this.third,
                        this.fourth,
                        changedFlags,
                        (Composer) composerArg,
                        (Integer) changedArg);
            }
            // first is the activity whose ConsentErrorDialog is called as an instance method. The
            // dialog receives second, then fourth, then third, so the Function0 stored in fourth
            // fills the earlier callback slot.
            case 4:
            {
                GDPRConsentActivity instance = (GDPRConsentActivity) first;
                ConsentParentViewState.ConsentError error = (ConsentParentViewState.ConsentError) second;
                Function0 onConfirm = (Function0) fourth;
                Function0 onDismiss = (Function0) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int stability = GDPRConsentActivity.stability;

                instance.ConsentErrorDialog(error, onConfirm, onDismiss, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            // Passes the user settings, the birthdate view model, the settings Result and a
            // completion callback to the edit content in field order.
            case 5:
            {
                UserSettingsDTO userSettingsDTO = (UserSettingsDTO) first;
                IUpdateBirthdateViewModel viewModel = (IUpdateBirthdateViewModel) second;
                Result settingsResult = (Result) third;
                Function0 onDone = (Function0) fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                UpdateBirthdateViewKt.editBirthdateContent(
                        userSettingsDTO, viewModel, settingsResult, onDone, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));

                return Unit.INSTANCE;
            }
            // first must be a boxed Short and second a String. A value of another type fails at
            // the cast, while a null passes the cast and reaches SheetContent. The two Function1
            // callbacks follow in field order.
            case 6:
            {
                Short shot = (Short) this.first;
                String shotNote = (String) this.second;
                Function1 onNoteChange = (Function1) this.third;
                Function1 onShotChange = (Function1) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                RateShotBottomSheetKt.SheetContent(
                        shot,
                        shotNote,
                        onNoteChange,
                        onShotChange,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags((changedFlags | 1)));

                return Unit.INSTANCE;
            }
            // Passes the hero header arguments in field order: a Function3 header, a Painter
            // background and two Function1 slots.
            case 7:
            {
                Function3 heroHeader = ( Function3) this.first;
                Painter heroBackground = (Painter) this.second;
                Function1 heroInset = (Function1) this.third;
                Function1 heroNotch = (Function1) this.fourth;
                Composer composer = (Composer) composerArg;
                int v = ((Integer) changedArg).intValue();

                float heightBarHeaderHeight = CollapsableHeaderToolbarKt.headerHeight;
                CollapsableHeaderToolbarKt.ActivityHeroHeader(
                        heroHeader,
                        heroBackground,
                        heroInset,
                        heroNotch,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                return Unit.INSTANCE;
            }
            // The toolbar takes fourth before third. The Function0 read from fourth is its third
            // argument, and the Function2 read from third is its fourth.
            case 8:
            {
                GolfActivityCollapsableHeaderToolbarData toolbarData =
                        (GolfActivityCollapsableHeaderToolbarData) this.first;
                Function3 heroHeader = (Function3) this.second;
                Function0 onBack = (Function0) this.fourth;
                Function2 conditionalHeader = (Function2) this.third;

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                GolfActivityCollapsableHeaderToolbarKt.GolfActivityCollapsableHeaderToolbar(
                        toolbarData,
                        heroHeader,
                        onBack,
                        conditionalHeader,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                return Unit.INSTANCE;
            }
            // Passes the columns list, a SnapshotStateMap of column widths, the total label and
            // the scoring type to the scorecard header row in field order.
            case 9:
            {
                List columns = (List) this.first;
                SnapshotStateMap columnWidths =
                        (SnapshotStateMap) this.second;
                String totalLabel = (String) this.third;
                GolfScoringType scoringType = (GolfScoringType) this.fourth;

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                ProvidableCompositionLocal<StartingHole> startingHole = ScorecardTableKt.LocalStartingHole;

                ScorecardTableKt.scorecardHeaders(
                        columns,
                        columnWidths,
                        totalLabel,
                        scoringType,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                return Unit.INSTANCE;
            }
            // Both scoring snapshots come from first and second. third is cast to Integer rather
            // than unboxed, so a null there reaches SkinsScoringCells instead of failing in this
            // branch.
            case 10:
            {
                PlayerRoundScoringData current = (PlayerRoundScoringData) this.first;
                PlayerRoundScoringData next = (PlayerRoundScoringData) this.second;
                Integer detailsExpanded = (Integer) this.third;
                String flightBadge = (String) this.fourth;

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                SkinsScoringKt.SkinsScoringCells(
                        current,
                        next,
                        detailsExpanded,
                        flightBadge,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                return Unit.INSTANCE;
            }
            // The card's first argument comes from fourth and its second from first, followed by
            // second and third. The second constructor, whose first and fourth slots are both
            // Function0, can supply this layout.
            case 11:
            {
                Function0 onViewMore = (Function0) this.fourth;
                Function0 onRefresh = (Function0) this.first;
                List comments = (List) this.second;
                Function1 onLongClickComment = (Function1) this.third;

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                LatestCommentCardKt.LatestCommentCard(
                        onViewMore,
                        onRefresh,
                        comments,
                        onLongClickComment,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                return Unit.INSTANCE;
            }
            // Passes the activity list, two Function1 callbacks and a Function0 to ActivityList in
            // field order.
            case 12:
            {
                List activities = (List) this.first;
                Function1 onClickActivity = (Function1) this.second;
                Function1 onScrollBottomReached = (Function1) this.third;
                Function0 onPopBackStack = (Function0) this.fourth;

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                BadgeRelatedActivitiesPageKt.ActivityList(
                        activities,
                        onClickActivity,
                        onScrollBottomReached,
                        onPopBackStack,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                return Unit.INSTANCE;
            }
            // The card receives fourth before third. onTitleClick, read from fourth, is its third
            // argument, and onDelete, read from third, is its fourth.
            case 13:
            {
                Modifier modifier = (Modifier) this.first;
                List badges = (List) this.second;
                Function1 onDelete = (Function1) this.third;
                Function0 onTitleClick = (Function0) this.fourth;

                Composer composer = (Composer) composerArg;
                int iMissingChange = ((Integer) changedArg).intValue();

                BadgeVerticalListCardKt.BadgeVerticalListCard(
                        modifier,
                        badges,
                        onTitleClick,
                        onDelete,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                return Unit.INSTANCE;
            }
            // The screen receives first, fourth, second and third in that order, so the
            // NavBackStackEntry held in second is its third argument.
            case 14:
            {
                Function1 onBackButtonClick = (Function1) this.first;
                Function0 onAddDependentClick = (Function0) this.fourth;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) this.second;
                Function0 onManageDependentClick = (Function0) this.third;

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                ChildAccountsScreenKt.ChildAccountsScreen(
                        onBackButtonClick,
                        onAddDependentClick,
                        backStackEntry,
                        onManageDependentClick,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                return Unit.INSTANCE;
            }
            // Passes the Modifier, the row state and the delete and checkbox callbacks to the
            // download row in field order.
            case 15:
            {
                Modifier modifier = (Modifier) this.first;
                DownloadRowState state = (DownloadRowState) this.second;
                Function1 onDeleteClick = (Function1) this.third;
                Function1 onCheckboxClick = (Function1) this.fourth;

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                PopulateDownloadRowKt.PopulateDownloadRow(
                        modifier,
                        state,
                        onDeleteClick,
                        onCheckboxClick,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                return Unit.INSTANCE;
            }
            // Arguments go first, fourth, second, third. first is a Function1, while the other
            // three slots are cast to Function0.
            case 16:
            {
                Function1 onNavigateUp = (Function1) this.first;
                Function0 onClickSubmit = (Function0) this.fourth;
                Function0 content = (Function0) this.second;
                Function0 deleteConfirmationDialog = (Function0) this.third;

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                FeedbackScreenKt.FeedbackScreen(
                        onNavigateUp,
                        onClickSubmit,
                        content,
                        deleteConfirmationDialog,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                return Unit.INSTANCE;
            }
            // The sheet receives first and second, then fourth before third. The Function0 from
            // fourth precedes the Function1 from third.
            case 17:
            {
                Modifier modifier = (Modifier) this.first;
                String selectedDroppedBagId = (String) this.second;
                Function0 onDoneClick = (Function0) this.fourth;
                Function1 onApplyClick = (Function1) this.third;

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                KeepDeviceOnInfoSheetKt.keepDeviceOnInfoSheet(
                        modifier,
                        selectedDroppedBagId,
                        onDoneClick,
                        onApplyClick,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags((changedFlags | 1)));

                return Unit.INSTANCE;
            }
            // Passes the club family type and the three callbacks to the add-club screen in field
            // order.
            case 18:
            {
                GolfClubFamilyType clubType = (GolfClubFamilyType) this.first;
                Function1 onClubTypeClick = (Function1) this.second;
                Function1 onNavigationBack = (Function1) this.third;
                Function0 onSegueClick = (Function0) this.fourth;

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                AddClubFamilyScreenKt.AddClubFamilyScreen(
                        clubType,
                        onClubTypeClick,
                        onNavigationBack,
                        onSegueClick,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                return Unit.INSTANCE;
            }
            // Passes the club DTO, the SavedStateHandle and the two navigation callbacks to the
            // details screen in field order.
            case 19:
            {
                PlayerClubDTO playerClot = (PlayerClubDTO) this.first;
                SavedStateHandle handle = (SavedStateHandle) this.second;
                Function1 onParameterClick = (Function1) this.third;
                Function0 onNavigationBack = (Function0) this.fourth;

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                ClubDetailsScreenKt.ClubDetailsScreen(
                        playerClot,
                        handle,
                        onParameterClick,
                        onNavigationBack,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                return Unit.INSTANCE;
            }
            // Arguments go fourth, first, second, third, matching the worked example on the second
            // constructor. In that example, navigateUp leads and viewSubscription follows.
            case 20:
            {
                Function0 navigateUp = (Function0) this.fourth;
                Function0 viewSubscription = (Function0) this.first;
                Function0 viewMemberships = (Function0) this.second;
                SavedStateHandle savedStateHandle = (SavedStateHandle) this.third;

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                MembershipDetailsTabScreenKt.MembershipDetailsTabScreen(
                        navigateUp,
                        viewSubscription,
                        viewMemberships,
                        savedStateHandle,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                return Unit.INSTANCE;
            }
            // Arguments go first, fourth, second, third. third must be a MutableState, which the
            // callee receives as its own parameter rather than reading from this object.
            case 21:
            {
                ActiveSubscription activeSubscription = (ActiveSubscription) this.first;
                Function0 manageMembershipsClick = (Function0) this.fourth;
                Function0 ctaMessageClick = (Function0) this.second;
                MutableState isDropdownClicked = (MutableState) this.third;

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                MembershipDetailsTabScreenKt.SettingsTabContent(
                        activeSubscription,
                        manageMembershipsClick,
                        ctaMessageClick,
                        isDropdownClicked,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                return Unit.INSTANCE;
            }
            // Passes the Modifier, the input config, the current text and the change callback to
            // FeedbackInput in field order.
            case 22:
            {
                Modifier modifier = (Modifier) this.first;
                FeedbackInputConfig config = (FeedbackInputConfig) this.second;
                String text = (String) this.third;
                Function1 onTextChanged = (Function1) this.fourth;

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                FeedbackInputKt.FeedbackInput(
                        modifier,
                        config,
                        text,
                        onTextChanged,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                return Unit.INSTANCE;
            }
            // The two flags are cast to Boolean but not unboxed here, so a null in second or third
            // reaches locationButton instead of failing in this branch.
            case 23:
            {
                Modifier modifier = (Modifier) this.first;
                Boolean locationServicesEnabled = (Boolean) this.second;
                Boolean shotsInAvoidance = (Boolean) this.third;
                Function0 onClickShortcut = (Function0) this.fourth;

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                AddShotScreenKt.locationButton(
                        modifier,
                        locationServicesEnabled,
                        shotsInAvoidance,
                        onClickShortcut,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                return Unit.INSTANCE;
            }
            // first is the receiver, and closableHeader is called on it with second, third and
            // fourth, so only three slots become arguments. A null first throws
            // NullPointerException at the call.
            case 24:
            {
                BottomSheet.Header header = (BottomSheet.Header) this.first;
                RowScope rowScope = (RowScope) this.second;
                Descriptor descriptor = (Descriptor) this.third;
                Function0 onBack = (Function0) this.fourth;

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                header.closableHeader(
                        rowScope,
                        descriptor,
                        onBack,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                return Unit.INSTANCE;
            }
            // The toolbar receives first, fourth, second, third: the title String, then the
            // up-button Function0, then a Function0 and a Function2.
            case 25:
            {
                String text = (String) this.first;
                Function0 onUpButtonClick = (Function0) this.fourth;
                Function0 content = (Function0) this.second;
                Function2 centeredContent = (Function2) this.third;

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                CatalogComponentsKt.catalogScaffoldToolbar(
                        text,
                        onUpButtonClick,
                        content,
                        centeredContent,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                return Unit.INSTANCE;
            }
            // first is the receiver activity, and CatalogScreen gets second, third and fourth in
            // field order.
            case 26:
            {
                PreviewCatalogActivity activity = (PreviewCatalogActivity) this.first;
                Theme theme = (Theme) this.second;
                CustomComponents customComponents = (CustomComponents) this.third;
                Function1 onSelectedTabChanged = (Function1) this.fourth;

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int stability = PreviewCatalogActivity.stability;

                activity.CatalogScreen(
                        theme,
                        customComponents,
                        onSelectedTabChanged,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                return Unit.INSTANCE;
            }
            // first is the receiver activity, and helpContent gets the demo, the fragment Bundle
            // and the layout state in field order.
            case 27:
            {
                HelpActivity activity = (HelpActivity) this.first;
                AboutHelpScreenComponentDemo aboutHelpScreenComponentDemo = (AboutHelpScreenComponentDemo) this.second;
                Bundle fragmentArguments = (Bundle) this.third;
                DeviceLayoutState deviceLayoutState = (DeviceLayoutState) this.fourth;

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int stability = HelpActivity.stability;

                activity.helpContent(
                        aboutHelpScreenComponentDemo,
                        fragmentArguments,
                        deviceLayoutState,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                return Unit.INSTANCE;
            }
            // first is the receiver menu. third must be an ImmutableList, and a mutable List
            // stored there fails the cast.
            case 28:
            {
                DropdownMenu dropdownMenu = (DropdownMenu) this.first;
                String text = (String) this.second;
                ImmutableList items = (ImmutableList) this.third;
                Function1 onItemSelected = (Function1) this.fourth;

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                dropdownMenu.Content(
                        text,
                        items,
                        onItemSelected,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                return Unit.INSTANCE;
            }
            // Catches every kind outside 0 through 28, not only 29. Any other value is treated as
            // this branch, and its casts decide whether the call proceeds.
            default: // case 29
            {
                DevicePasscodeViewModel viewModel = (DevicePasscodeViewModel) this.first;
                Function0 onBackPressed = (Function0) this.fourth;
                Function0 onDeviceAdded = (Function0) this.second;
                Function1 onFailure = (Function1) this.third;

                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                // Arguments go first, fourth, second, third, so the back callback stored in fourth
                // precedes the device-added callback stored in second.
                DevicePasscodeInputScreenKt.DevicePasscodeInputScreen(
                        viewModel,
                        onBackPressed,
                        onDeviceAdded,
                        onFailure,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));

                return Unit.INSTANCE;
            }
        }
    }
}
