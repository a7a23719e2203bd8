/*
 * Stores a composable call together with up to three arguments so it can be invoked later as a
 * function of (Composer, Integer). A constructor records a kind selector, three untyped slots and
 * the caller's changed mask. Invoke switches on kind, casts the slots back to the types that
 * branch expects, and calls one composable function or member with the given Composer. The four
 * constructors fill the slots in different orders, and each branch reads its slots back in the
 * order its constructor wrote them. Every branch returns Unit.INSTANCE, and a slot holding the
 * wrong type for its kind fails with ClassCastException at the cast.
 */
package com.garmin.android.apps.golf.v3.playcourse;

import android.net.Uri;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.navigation.NavHostController;

import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO;
import com.garmin.android.apps.golf.enums.GolfClubFamilyType;
import com.garmin.android.apps.golf.ui.fragments.scorecards.EndResult;
import com.garmin.android.apps.golf.ui.fragments.scorecards.LieType;
import com.garmin.android.apps.golf.v3.activity.data.Notification;
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode;
import com.garmin.android.apps.golf.v3.profile.ProfileAvatarKt;
import com.garmin.android.apps.golf.v3.profile.ProfileScreenViewModel;
import com.garmin.android.apps.golf.v3.profile.mybag.AddClubSelectMultipleScreenKt;
import com.garmin.android.apps.golf.v3.profile.mybag.AddOrEditClubDetailsScreenKt;
import com.garmin.android.apps.golf.v3.profile.mybag.AddOrEditClubInterface;
import com.garmin.android.apps.golf.v3.profile.mybag.EditClubDetailsModalBottomSheetKt;
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperAddFakeActivityScreenKt;
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperAddFakeActivityViewModel;
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperRemoteConfigScreenKt;
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperRemoteConfigViewModel;
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.AppDiagnosticsScreenKt;
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.DiagnosticReportScreenKt;
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.data.AppDiagnosticData;
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.data.ReportState;
import com.garmin.android.apps.golf.v3.profile.settings.notifications.NotificationViewModel;
import com.garmin.android.apps.golf.v3.profile.settings.notifications.NotificationsScreenKt;
import com.garmin.android.apps.golf.v3.profile.settings.virtualcaddie.VirtualCaddieScreenKt;
import com.garmin.android.apps.golf.v3.profile.settings.virtualcaddie.VirtualCaddieViewModel;
import com.garmin.android.apps.golf.v3.profile.userprofile.CropImageScreenKt;
import com.garmin.android.apps.golf.v3.profile.userprofile.EditProfileScreenKt;
import com.garmin.android.apps.golf.v3.profile.userprofile.ProfileDialogsKt;
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription;
import com.garmin.android.apps.golf.v3.shotMap.AddShotScreenKt;
import com.garmin.android.apps.golf.v3.shotMap.EndResultChoiceDialogKt;
import com.garmin.android.apps.golf.v3.shotMap.LieTypeChoiceDialogKt;
import com.garmin.android.apps.golf.v3.subscription.SubscriptionChinaMembershipScreenKt;
import com.garmin.android.apps.golf.v3.subscription.SubscriptionManagementLauncherKt;
import com.garmin.android.apps.golf.v3.subscription.SubscriptionManagementViewModel;
import com.garmin.android.apps.golf.v3.ui.common.BannerKt;
import com.garmin.android.apps.ui.HintTooltipConfiguration;
import com.garmin.android.apps.ui.HintTooltipKt;
import com.garmin.android.apps.ui.catalog.PreviewCatalogActivityKt;
import com.garmin.android.apps.ui.catalog.library.Example;
import com.garmin.android.apps.ui.patterns.DropdownMenu;
import com.garmin.android.apps.ui.patterns.GenesisScreenKt;
import com.garmin.android.apps.ui.patterns.Table;
import com.garmin.android.apps.ui.patterns.calendar.CalendarWeekKt;
import com.garmin.android.apps.ui.patterns.picker.SimplePickersKt;
import com.garmin.android.partner.datasharing.ui.ConnectAppActivity;
import com.garmin.android.partner.datasharing.ui.ConnectedAppsListActivity;
import com.garmin.android.partner.datasharing.ui.ConnectedAppsProvider;
import com.garmin.auth.cmc.presentation.CMCPortalContentView_androidKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

import org.joda.time.LocalDate;

public final class PlayCourseScreenLambda implements Function2 {
    /**
     * Selects the branch in invoke. Each value from 0 through 28 names one target, and any other
     * value, negative ones included, falls through to the CalendarWeek default.
     */
    public final int kind;
    /**
     * The slots first, second and third have no fixed meaning; kind alone decides what each holds.
     * A constructor call and the branch its kind selects must agree slot by slot, because the
     * compiler cannot check the casts in invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Holds the changed mask captured at construction. Invoke never takes the mask from its
     * Integer argument; on every call it ORs bit 0 into this stored value instead.
     */
    public final int changed;

    /**
     * General constructor that stores the three values in parameter order, so first, second and
     * third match the argument order of the call site.
     */
    public PlayCourseScreenLambda(int changed, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Always builds kind 14. The modifier goes into second and the hole view mode into first, the
     * reverse of the parameter order, because that is how case 14 reads them back before it passes
     * the modifier first to AddShotHeader.
     */
    public PlayCourseScreenLambda(Modifier modifier, HoleViewMode holeViewMode, Function0 onClick, int changed) {
        this.kind = 14;
        this.second = modifier;
        this.first = holeViewMode;
        this.third = onClick;
        this.changed = changed;
    }

    /**
     * Constructor for a value plus a pair of callbacks. The Function1 is stored in third and the
     * Function0 in second, which is the layout that branches such as 2, 4, 13, 15 and 16 read:
     * onSelect from third and onDismiss from second.
     */
    public PlayCourseScreenLambda(Object first, Function1 onSelect, Function0 onDismiss, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = onSelect;
        this.second = onDismiss;
        this.changed = changed;
    }

    /**
     * Always builds kind 17. The Function1 goes into third and the two Function0 values into first
     * and second, and case 17 reorders them back to (onAction, onFirst, onSecond) for the call.
     */
    public PlayCourseScreenLambda(Function1 onAction, Function0 onFirst, Function0 onSecond, int changed) {
        this.kind = 17;
        this.third = onAction;
        this.first = onFirst;
        this.second = onSecond;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object forced) {
        switch (kind) {
            // The slots map in order onto the view mode, a Boolean flag and a Function1 callback.
            // A null in second is passed on as null, because a cast to Boolean lets null through.
            case 0: {
                HoleViewMode holeViewMode = (HoleViewMode) first;
                Boolean enabled = (Boolean) second;
                Function1 onChange = (Function1) third;
                ((Integer) forced).intValue();
                ActivityRoundScreenKt.AutoGreenSwitchCheck(holeViewMode, enabled, onChange, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Profile placeholder: the slots are passed in storage order as a Modifier, a String
            // and a TextStyle.
            case 1: {
                Modifier modifier = (Modifier) first;
                String str = (String) second;
                TextStyle textStyle = (TextStyle) third;
                ((Integer) forced).getClass();
                ProfileAvatarKt.ProfileAvatarPlaceholder(modifier, str, textStyle, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Reads the callback-pair layout, with the Function1 from third and the Function0 from
            // second. It then passes them as (family type, onSelect, onDismiss), so the call order
            // differs from the slot order.
            case 2: {
                GolfClubFamilyType golfClubFamilyType = (GolfClubFamilyType) first;
                Function1 onSelect = (Function1) third;
                Function0 onDismiss = (Function0) second;
                ((Integer) forced).intValue();
                AddClubSelectMultipleScreenKt.addClubSelectMultipleScreen(golfClubFamilyType, onSelect, onDismiss, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Passes the slots in storage order: the club interface from first, a Function0 from
            // second, then a Function1 from third.
            case 3: {
                AddOrEditClubInterface addOrEditClubInterface = (AddOrEditClubInterface) first;
                Function0 onBack = (Function0) second;
                Function1 onSave = (Function1) third;
                ((Integer) forced).intValue();
                AddOrEditClubDetailsScreenKt.AddOrEditClubDetailsScreen(addOrEditClubInterface, onBack, onSave, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Uses the same swap as case 2: third supplies the Function1 that goes second in the
            // call, and second supplies the Function0 that goes last.
            case 4: {
                PlayerClubDTO playerClubDTO = (PlayerClubDTO) first;
                Function1 onSave = (Function1) third;
                Function0 onDismiss = (Function0) second;
                ((Integer) forced).intValue();
                EditClubDetailsModalBottomSheetKt.EditClubDetailsModalBottomSheet(playerClubDTO, onSave, onDismiss, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Cases 5 and 6 share one shape, a view model in first and two Function0 callbacks in
            // second and third, all passed in storage order; only the view model type and the
            // target screen differ.
            case 5: {
                DeveloperAddFakeActivityViewModel developerAddFakeActivityViewModel = (DeveloperAddFakeActivityViewModel) first;
                Function0 onBack = (Function0) second;
                Function0 onDone = (Function0) third;
                ((Integer) forced).intValue();
                DeveloperAddFakeActivityScreenKt.DeveloperAddFakeActivityScreen(developerAddFakeActivityViewModel, onBack, onDone, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Same slot layout as case 5, with the remote-config view model in first.
            case 6: {
                DeveloperRemoteConfigViewModel developerRemoteConfigViewModel = (DeveloperRemoteConfigViewModel) first;
                Function0 onBack = (Function0) second;
                Function0 onDone = (Function0) third;
                ((Integer) forced).intValue();
                DeveloperRemoteConfigScreenKt.DeveloperRemoteConfigScreen(developerRemoteConfigViewModel, onBack, onDone, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Here the two callbacks lead and the data object sits in third, the reverse of the
            // layout in cases 5 and 6.
            case 7: {
                Function0 onBack = (Function0) first;
                Function0 onAction = (Function0) second;
                AppDiagnosticData appDiagnosticData = (AppDiagnosticData) third;
                ((Integer) forced).getClass();
                AppDiagnosticsScreenKt.AppDiagnosticsScreen(onBack, onAction, appDiagnosticData, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // A report state in first, a Function0 in second and a Function1 in third, passed
            // unchanged in storage order.
            case 8: {
                ReportState reportState = (ReportState) first;
                Function0 onBack = (Function0) second;
                Function1 onSubmit = (Function1) third;
                ((Integer) forced).intValue();
                DiagnosticReportScreenKt.DiagnosticReportScreen(reportState, onBack, onSubmit, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Like case 7, the callbacks fill first and second and the view model sits in third.
            case 9: {
                Function0 onBack = (Function0) first;
                Function0 onAction = (Function0) second;
                NotificationViewModel notificationViewModel = (NotificationViewModel) third;
                ((Integer) forced).getClass();
                NotificationsScreenKt.NotificationsScreen(onBack, onAction, notificationViewModel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // The view model sits in the middle slot between a Modifier and a Function0, and all
            // three are passed in storage order.
            case 10: {
                Modifier modifier = (Modifier) first;
                VirtualCaddieViewModel virtualCaddieViewModel = (VirtualCaddieViewModel) second;
                Function0 onBack = (Function0) third;
                ((Integer) forced).getClass();
                VirtualCaddieScreenKt.VirtualCaddieScreen(modifier, virtualCaddieViewModel, onBack, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Passes the Uri from first unchanged, followed by the cancel Function0 from second
            // and the Function1 that receives the result from third.
            case 11: {
                Uri uri = (Uri) first;
                Function0 onCancel = (Function0) second;
                Function1 onCropped = (Function1) third;
                ((Integer) forced).intValue();
                CropImageScreenKt.CropImageScreen(uri, onCancel, onCropped, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // The view model is held in second, between two Function0 callbacks, and the order is
            // kept for the call.
            case 12: {
                Function0 onBack = (Function0) first;
                ProfileScreenViewModel profileScreenViewModel = (ProfileScreenViewModel) second;
                Function0 onAction = (Function0) third;
                ((Integer) forced).intValue();
                EditProfileScreenKt.EditProfileScreen(onBack, profileScreenViewModel, onAction, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Another callback-pair layout with a LocalDate in first, reordered to (date,
            // onSelect, onDismiss) for the dialog.
            case 13: {
                LocalDate localDate = (LocalDate) first;
                Function1 onSelect = (Function1) third;
                Function0 onDismiss = (Function0) second;
                ((Integer) forced).intValue();
                ProfileDialogsKt.DatePickerDialog(localDate, onSelect, onDismiss, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Matches the fixed kind-14 constructor, reading the Modifier from second and the view
            // mode from first, then passing the Modifier first.
            case 14: {
                Modifier modifier = (Modifier) second;
                HoleViewMode holeViewMode = (HoleViewMode) first;
                Function0 onClick = (Function0) third;
                ((Integer) forced).getClass();
                AddShotScreenKt.AddShotHeader(modifier, holeViewMode, onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Callback-pair layout: the EndResult from first, the Function1 from third and the
            // Function0 from second.
            case 15: {
                EndResult endResult = (EndResult) first;
                Function1 onSelect = (Function1) third;
                Function0 onDismiss = (Function0) second;
                ((Integer) forced).getClass();
                EndResultChoiceDialogKt.EndResultChoiceDialog(endResult, onSelect, onDismiss, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Same layout as case 15, with a LieType in first.
            case 16: {
                LieType lieType = (LieType) first;
                Function1 onSelect = (Function1) third;
                Function0 onDismiss = (Function0) second;
                ((Integer) forced).getClass();
                LieTypeChoiceDialogKt.LieTypeChoiceDialog(lieType, onSelect, onDismiss, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Reads the layout written by the fixed kind-17 constructor and passes the Function1
            // ahead of the two Function0 values.
            case 17: {
                Function1 onAction = (Function1) third;
                Function0 onFirst = (Function0) first;
                Function0 onSecond = (Function0) second;
                ((Integer) forced).intValue();
                SubscriptionChinaMembershipScreenKt.SubscriptionChinaMembershipScreen(onAction, onFirst, onSecond, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // The MutableState in first is passed by reference, so the target works on the same
            // state object the constructing caller holds.
            case 18: {
                MutableState manageSubscription = (MutableState) first;
                ActiveSubscription activeSubscription = (ActiveSubscription) second;
                SubscriptionManagementViewModel subscriptionManagementViewModel = (SubscriptionManagementViewModel) third;
                ((Integer) forced).intValue();
                SubscriptionManagementLauncherKt.SubscriptionManagementLauncher(manageSubscription, activeSubscription, subscriptionManagementViewModel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // A Notification followed by two Function0 callbacks, passed in storage order.
            case 19: {
                Notification notification = (Notification) first;
                Function0 onClick = (Function0) second;
                Function0 onDismiss = (Function0) third;
                ((Integer) forced).intValue();
                BannerKt.NotificationBanner(notification, onClick, onDismiss, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // The Function2 in third is passed on as composable content together with the
            // configuration and the dismiss callback.
            case 20: {
                HintTooltipConfiguration hintTooltipConfiguration = (HintTooltipConfiguration) first;
                Function0 onDismiss = (Function0) second;
                Function2 content = (Function2) third;
                ((Integer) forced).getClass();
                HintTooltipKt.HintTooltip(hintTooltipConfiguration, onDismiss, content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // The NavHostController from second is passed by reference, so the detail screen uses
            // the caller's controller.
            case 21: {
                Example example = (Example) first;
                NavHostController navHostController = (NavHostController) second;
                Function0 onBack = (Function0) third;
                ((Integer) forced).intValue();
                PreviewCatalogActivityKt.ExampleDetailScreen(example, navHostController, onBack, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Calls a member on the DropdownMenu held in first instead of a top-level function, so
            // a null first throws NullPointerException at the call and not at the cast.
            case 22: {
                DropdownMenu dropdownMenu = (DropdownMenu) first;
                String str = (String) second;
                String str2 = (String) third;
                ((Integer) forced).getClass();
                dropdownMenu.Content(str, str2, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Two Strings and a Function2 content block, passed in storage order.
            case 23: {
                String title = (String) first;
                String subtitle = (String) second;
                Function2 content = (Function2) third;
                ((Integer) forced).getClass();
                GenesisScreenKt.GenesisContent(title, subtitle, content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Calls footerRow on the Table held in first, with the Modifier and the Function3
            // content from the other two slots.
            case 24: {
                Table table = (Table) first;
                Modifier modifier = (Modifier) second;
                Function3 content = (Function3) third;
                ((Integer) forced).getClass();
                table.footerRow(modifier, content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // The first slot is passed as a plain Object without a cast, so any value type the
            // picker accepts can be stored there; only the list and the callback are cast.
            case 25: {
                ImmutableList immutableList = (ImmutableList) second;
                Function1 onSelect = (Function1) third;
                ((Integer) forced).getClass();
                SimplePickersKt.SimplePicker(first, immutableList, onSelect, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Calls ConnectAppContent on the activity held in first, passing the two Strings from
            // second and third.
            case 26: {
                ConnectAppActivity connectAppActivity = (ConnectAppActivity) first;
                String str = (String) second;
                String str2 = (String) third;
                ((Integer) forced).getClass();
                int stability = ConnectAppActivity.stability;
                connectAppActivity.ConnectAppContent(str, str2, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Calls ConnectedAppsListContent on the activity held in first, with the provider from
            // second and the application name from third.
            case 27: {
                ConnectedAppsListActivity connectedAppsListActivity = (ConnectedAppsListActivity) first;
                ConnectedAppsProvider connectedAppsProvider = (ConnectedAppsProvider) second;
                String applicationName = (String) third;
                ((Integer) forced).getClass();
                int stability = ConnectedAppsListActivity.stability;
                connectedAppsListActivity.ConnectedAppsListContent(connectedAppsProvider, applicationName, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // A String, a ScrollState and a Function1, passed in storage order. The ScrollState is
            // shared by reference, so scroll position changes are visible to whoever created it.
            case 28: {
                String str = (String) first;
                ScrollState scrollState = (ScrollState) second;
                Function1 onAction = (Function1) third;
                ((Integer) forced).getClass();
                CMCPortalContentView_androidKt.CMCPortalContent(str, scrollState, onAction, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Reached for any kind outside 0 to 28, negative ones included. It expects a Modifier,
            // a List and a Function1, so a stray kind whose slots hold other types ends in
            // ClassCastException.
            default: {
                Modifier modifier = (Modifier) first;
                List list = (List) second;
                Function1 onSelect = (Function1) third;
                ((Integer) forced).getClass();
                CalendarWeekKt.CalendarWeek(modifier, list, onSelect, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
