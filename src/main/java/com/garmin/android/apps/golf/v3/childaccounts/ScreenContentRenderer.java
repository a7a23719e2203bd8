/*
 * Serves as the restart block that Compose calls when one of many composables has to recompose.
 * Each instance captures the two arguments that composable was first called with, plus its changed
 * mask. invoke then calls the same composable again with the composer the runtime hands in.
 * classId, fixed at construction, selects the composable and decides how first and second are
 * cast; the second constructor always sets classId 14. The runtime's own changed argument is
 * unboxed and discarded, so the stored mask is what every branch forwards.
 */
package com.garmin.android.apps.golf.v3.childaccounts;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.navigation.NavController;

import com.garmin.android.apps.golf.dto.gc.ManagedAccountMemberDTO;
import com.garmin.android.apps.golf.dto.gc.SocialProfileAndUserSettingsDTO;
import com.garmin.android.apps.golf.v3.course.downloaded.data.EditRowState;
import com.garmin.android.apps.golf.v3.course.downloaded.row.CourseEditRowKt;
import com.garmin.android.apps.golf.v3.playcourse.ActivityRoundScreenKt;
import com.garmin.android.apps.golf.v3.playcourse.RoundScreenFinisher;
import com.garmin.android.apps.golf.v3.profile.ProfileScreenViewModel;
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperAccountInformationScreenKt;
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperAccountInformationViewModel;
import com.garmin.android.apps.golf.v3.profile.settings.developer.apistatus.DeveloperApiStatusScreenKt;
import com.garmin.android.apps.golf.v3.profile.settings.developer.apistatus.DeveloperApiStatusViewModel;
import com.garmin.android.apps.golf.v3.profile.userprofile.UserProfileScreenKt;
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.MembershipFeatureSheetBuilderKt;
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature;
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackScreenKt;
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackViewModel;
import com.garmin.android.apps.golf.v3.shotMap.NoInternetDialogKt;
import com.garmin.android.apps.golf.v3.startActivity.GolfSimWeeklyTournamentLandingScreen2xKt;
import com.garmin.android.apps.golf.v3.startActivity.viewmodels.GolfSimWeeklyTournamentLandingViewModel;
import com.garmin.android.apps.golf.v3.ui.GolfAppKt;
import com.garmin.android.apps.golf.v3.ui.common.AppPromoScreenKt;
import com.garmin.android.apps.golf.v3.ui.common.HelpBottomSheetKt;
import com.garmin.android.apps.golf.v3.ui.common.data.AppPromoScreenParams;
import com.garmin.android.apps.ui.BottomSheet;
import com.garmin.android.apps.ui.DataMetrics;
import com.garmin.android.apps.ui.HeaderKt;
import com.garmin.android.apps.ui.SnackbarKt;
import com.garmin.android.apps.ui.catalog.library.examples.ChipSelectionExamplesKt;
import com.garmin.android.apps.ui.catalog.library.examples.DatePagerExamplesKt;
import com.garmin.android.apps.ui.catalog.library.examples.icons.IconsExamplesKt;
import com.garmin.android.apps.ui.catalog.library.examples.templates.ReportsPagerExampleViewModel;
import com.garmin.android.apps.ui.catalog.library.examples.templates.ReportsPagerExamplesKt;
import com.garmin.android.apps.ui.catalog.library.examples.templates.components.ReportsSettings;
import com.garmin.android.apps.ui.patterns.AnchoredButtonStackKt;
import com.garmin.android.apps.ui.patterns.chipgroup.selection.ChipSelectionStrategy;
import com.garmin.android.apps.ui.patterns.pager.date.interval.DateIntervalType;
import com.garmin.android.apps.ui.patterns.pager.range.PagerRangeControlKt;
import com.garmin.android.apps.ui.patterns.pager.range.PagerRangeControlState;
import com.garmin.android.device.passcode.presentation.DevicePasscodeCompleteScreenKt;
import com.garmin.android.device.passcode.presentation.DevicePasscodeScreenKt;
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel;
import com.garmin.auth.cmc.data.configuration.PortalConfiguration;
import com.garmin.auth.cmc.data.model.CMCEvent;
import com.garmin.auth.cmc.presentation.CMCPortalContentView_androidKt;
import com.garmin.auth.cmc.presentation.ViewModelStoreKt;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

// Recomposition callbacks of many composables; classId picks which composable is called again.
public final class ScreenContentRenderer implements Function2 {
    /**
     * The changed bit mask captured when the composable first ran. Each branch ORs in 1 before
     * passing it through updateChangedFlags. In the Compose calling convention that lowest bit
     * forces the call, so the body runs again even if the arguments look unchanged.
     */
    public final int changed;
    /**
     * Values 0 to 28 each name one composable. Any other value, negative ones included, falls to
     * the default branch and is handled as the view model store owner wrapper, so first and second
     * must then fit that branch's casts.
     */
    public final int classId;
    /**
     * Usually the composable's first parameter. For classIds 15 and 16 it is instead the receiver
     * whose member is called, and for classId 14 it is passed as the second parameter.
     */
    public final Object first;
    /**
     * Typed only as Object; its real type depends on classId. A value that doesn't match its
     * branch's cast fails with ClassCastException when invoke runs, not when the instance is
     * built.
     */
    public final Object second;

    /**
     * General constructor: the caller supplies classId along with both captured values and the
     * mask, so pairing each classId with matching argument types is up to the caller.
     */
    public ScreenContentRenderer(Object first, Object second, int changed, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Dedicated to the modal help sheet. classId is fixed at 14, with the callback stored in
     * second and the sheet content in first, which is the swapped order case 14 reads them back
     * in.
     */
    public ScreenContentRenderer(Function0 second, Function3 first, int changed) {
        this.classId = 14;
        this.second = second;
        this.first = first;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Worked example: a stored mask of 6 (binary 110) becomes 7 (binary 111) after the
                // OR, and 7 goes through updateChangedFlags before reaching ChildProfileScreen.
                // The same arithmetic runs in every branch below.
                ChildProfileScreenKt.ChildProfileScreen((ManagedAccountMemberDTO) this.first, (Function0) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The row gets the consent type and the list exactly as they were captured;
                // nothing is read again from state at this point.
                GraduationViewKt.ConsentTypeRow((GraduationConsentType) this.first, (List) this.second, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                CourseEditRowKt.CourseEditRow((EditRowState) this.first, (Function1) this.second, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The modifier is the second captured value, so the same modifier instance is
                // passed on every restart instead of being rebuilt.
                ActivityRoundScreenKt.BackButton((RoundScreenFinisher) this.first, (Modifier) this.second, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Cases 4 and 5 follow one pattern: a developer-settings view model in first and a
                // no-argument back callback in second.
                DeveloperAccountInformationScreenKt.DeveloperAccountInformationScreen((DeveloperAccountInformationViewModel) this.first, (Function0) this.second, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                DeveloperApiStatusScreenKt.DeveloperApiStatusScreen((DeveloperApiStatusViewModel) this.first, (Function0) this.second, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                UserProfileScreenKt.ShowEditProfile((SocialProfileAndUserSettingsDTO) this.first, (ProfileScreenViewModel) this.second, composer7, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                MembershipFeatureSheetBuilderKt.membershipFeatureSheet((SubscriptionFeature) this.first, (Function0) this.second, composer8, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                FeedbackScreenKt.FeedbackScreen((FeedbackViewModel) this.first, (Function1) this.second, composer9, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // first is held boxed as an Integer because both captured slots are Object;
                // whatever was captured, null included, is passed on unchanged.
                NoInternetDialogKt.NoInternetDialog((Integer) this.first, (Function0) this.second, composer10, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                float landingSpacing = GolfSimWeeklyTournamentLandingScreen2xKt.DefaultSpacing;
                GolfSimWeeklyTournamentLandingScreen2xKt.GolfSimWeeklyTournamentLandingScreen2x((GolfSimWeeklyTournamentLandingViewModel) this.first, (Function0) this.second, composer11, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ProvidableCompositionLocal<PaddingValues> paddingLocal = GolfAppKt.LocalPaddingValues;
                // Because the fields are final, this instance always sends the same Pair and
                // NavController. A different pair needs a new ScreenContentRenderer built around
                // it.
                GolfAppKt.HandleIntentChanged((Pair) this.first, (NavController) this.second, composer12, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                float promoSpacing = AppPromoScreenKt.DefaultSpacing;
                // The alignment comes from first and the promo parameters from second, the order
                // HeaderContent declares them in.
                AppPromoScreenKt.HeaderContent((Alignment) this.first, (AppPromoScreenParams) this.second, composer13, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Case 13 passes the list of help items with a callback. Case 14 is the modal
                // variant and is built only through the dedicated constructor.
                HelpBottomSheetKt.HelpBottomSheet((List) this.first, (Function0) this.second, composer14, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The order here is second then first, the reverse of the other two-argument
                // branches, because the second constructor stores the callback in second and the
                // sheet content in first.
                HelpBottomSheetKt.ModalHelpBottomSheet((Function0) this.second, (Function3) this.first, composer15, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ((BottomSheet) this.first).textAction((Function0) this.second, composer16, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                DataMetrics instance = DataMetrics.instance;
                ((DataMetrics) this.first).RowContent((RowScope) this.second, composer17, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // HeaderLabel takes the label text from first and a composable slot from second.
                // That slot is a Function2 of composer and changed mask, like this class itself.
                HeaderKt.HeaderLabel((String) this.first, (Function2) this.second, composer18, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Cases 18 and 19 both take their modifier from second. first is the host state in
                // case 18 and a single snackbar's data in case 19.
                SnackbarKt.SnackbarHost((SnackbarHostState) this.first, (Modifier) this.second, composer19, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                SnackbarKt.Snackbar((SnackbarData) this.first, (Modifier) this.second, composer20, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Cases 20 to 23 call catalog example composables, and cases 24 and 25 call
                // pattern components; in each, the cast order follows the callee's parameter
                // order.
                ChipSelectionExamplesKt.ChipGridGroupSample((List) this.first, (ChipSelectionStrategy) this.second, composer21, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                DatePagerExamplesKt.DateIntervalPagerSample((DateIntervalType) this.first, (Function1) this.second, composer22, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 22:
                Composer composer23 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                IconsExamplesKt.DisplayIcon((ImageVector) this.first, (String) this.second, composer23, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 23:
                Composer composer24 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ReportsPagerExamplesKt.reportsPager((ReportsPagerExampleViewModel) this.first, (ReportsSettings) this.second, composer24, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 24:
                Composer composer25 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Both captured values are composable lambdas here, a Function4 and a Function3.
                // They are handed on without being invoked by this class.
                AnchoredButtonStackKt.ColumnAnchoredButtonStack((Function4) this.first, (Function3) this.second, composer25, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 25:
                Composer composer26 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Unlike case 3, the modifier comes first here, so a Modifier captured into the
                // wrong slot fails at the cast.
                PagerRangeControlKt.PagerRangeControl((Modifier) this.first, (PagerRangeControlState) this.second, composer26, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 26:
                Composer composer27 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Cases 26 and 27 belong to the device passcode flow. The complete screen gets a
                // String and a one-argument callback, while completeScreen gets the passcode view
                // model in place of the string.
                DevicePasscodeCompleteScreenKt.DevicePasscodeCompleteScreen((String) this.first, (Function1) this.second, composer27, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 27:
                Composer composer28 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                DevicePasscodeScreenKt.completeScreen((DevicePasscodeViewModel) this.first, (Function1) this.second, composer28, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 28:
                Composer composer29 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The alert event and its dismiss callback are passed on as captured. Showing a
                // different alert takes a new restart block, because this one always repeats the
                // same event.
                CMCPortalContentView_androidKt.CMCAlertDialog((CMCEvent.Alert) this.first, (Function0) this.second, composer29, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer30 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Reached for every classId not matched above, not only the next one in sequence.
                // It passes the portal configuration and the captured content lambda to
                // WithViewModelStoreOwner.
                ViewModelStoreKt.WithViewModelStoreOwner((PortalConfiguration) this.first, (Function2) this.second, composer30, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
