/*
 * Packs the arguments of one composable call into a single Function2 so the Compose runtime can
 * call it again when that call's scope has to be redrawn. A constructor stores up to five values
 * in the untyped slots argB to argG, together with a case number and the caller's changed flags.
 * Later, invoke(composer, changed) switches on that number, casts the slots back to the parameter
 * types of the chosen composable and calls it with the supplied Composer. The fields are final and
 * only invoke reads them, so one instance replays the same call each time it is invoked.
 */
package app.dispatch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.ListItemKt;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.material3.windowsizeclass.WindowSizeClass;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.navigation.NavHostController;

import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.util.UiState;
import com.garmin.android.apps.golf.v3.activity.data.FullLeaderboardScreenData;
import com.garmin.android.apps.golf.v3.activity.leaderboard.FullLeaderboardScreenKt;
import com.garmin.android.apps.golf.v3.badge.BadgeShareCardKt;
import com.garmin.android.apps.golf.v3.childaccounts.ChildAccountsScreenKt;
import com.garmin.android.apps.golf.v3.childaccounts.ChildAccountsScreenViewModel;
import com.garmin.android.apps.golf.v3.device.DeviceCalibrationScreenKt;
import com.garmin.android.apps.golf.v3.feedback.FeedbackOption;
import com.garmin.android.apps.golf.v3.feedback.FeedbackSelectionScreenKt;
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityFilterType;
import com.garmin.android.apps.golf.v3.profile.settings.LegalScreenKt;
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.HelpSupportScreenKt;
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackChipSectionConfig;
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackChipSectionKt;
import com.garmin.android.apps.golf.v3.ui.GolfAppKt;
import com.garmin.android.apps.golf.v3.ui.GolfAppState;
import com.garmin.android.apps.golf.v3.ui.charts.CandlestickChartData;
import com.garmin.android.apps.golf.v3.ui.charts.CandlestickChartKt;
import com.garmin.android.apps.golf.v3.ui.common.ActionCardKt;
import com.garmin.android.apps.golf.v3.ui.navigation.GolfTopAppBarKt;
import com.garmin.android.apps.golf.v3.ui.navigation.TopLevelDestination;
import com.garmin.android.apps.golf.v3.ui.widget.BannerWithActiveButtonKt;
import com.garmin.android.apps.golf.v3.ui.widget.MapControlButtonsKt;
import com.garmin.android.apps.ui.BottomSheet;
import com.garmin.android.apps.ui.DataMetrics;
import com.garmin.android.apps.ui.ListRow;
import com.garmin.android.apps.ui.catalog.PreviewCatalogActivity;
import com.garmin.android.apps.ui.patterns.Social;
import com.garmin.android.apps.ui.patterns.Table;
import com.garmin.android.apps.ui.patterns.picker.SimplePickersKt;
import com.garmin.android.device.passcode.presentation.DevicePasscodeScreenKt;
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel;
import com.garmin.android.partner.datasharing.ui.ConnectAppActivity;
import com.garmin.android.partner.datasharing.ui.ConnectAppProvider;

import java.util.List;

import kotlin.Function;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlinx.collections.immutable.ImmutableList;

// Restart lambda: re-invokes one of several composables, selected by caseId, with its captured arguments.
public final class ComposableScreenDispatcher implements Function2 {
    /**
     * Selects the branch in invoke. The values 0 to 28 pick a named case, and any other value,
     * negative or 29 and above, falls through to the default branch. The four constructors without
     * a caseId parameter set it themselves, to 15, 16, 21 or 27.
     */
    public final int caseId;
    /**
     * Changed flags captured from the original call. The direct cases pass these back to the
     * composable instead of the changed value the runtime supplies at restart.
     */
    public final int changedBits;
    /**
     * Untyped argument slots whose meaning depends on caseId. For example, argE is a Modifier in
     * cases 3, 4, 5, 10 and 27, a String in case 2, and a TopAppBarScrollBehavior in case 1.
     */
    public final Object argB, argE, argD, argF, argG;

    /**
     * Case 15 constructor. The four no-argument callbacks go to argD, argE, argF and argG, and the
     * one-argument callback goes to argB, because case 15 passes argB last.
     */
    public ComposableScreenDispatcher(Function0 argD, Function0 argE, Function0 argF, Function0 argG, Function1 argB, int changedBits) {
        caseId = 15;
        this.argD = argD; this.argE = argE; this.argF = argF;
        this.argG = argG; this.argB = argB; this.changedBits = changedBits;
    }
    /**
     * Generic form that takes a Modifier first and an explicit caseId. The caller must supply
     * values that match the casts of that case, or invoke throws ClassCastException. The caseId
     * overloads differ only in slot order and static types, so Java overload resolution decides
     * which slot receives each argument.
     */
    public ComposableScreenDispatcher(Modifier argE, Object argD, Object argB, Object argF, Object argG, int changedBits, int caseId) {
        this.caseId = caseId;
        this.argE = argE; this.argD = argD; this.argB = argB;
        this.argF = argF; this.argG = argG; this.changedBits = changedBits;
    }
    /**
     * Fully untyped form. Arguments are stored in the order D, E, B, F, G, with no type checks
     * until invoke casts them.
     */
    public ComposableScreenDispatcher(Object argD, Object argE, Object argB, Object argF, Object argG, int changedBits, int caseId) {
        this.caseId = caseId;
        this.argD = argD; this.argE = argE; this.argB = argB;
        this.argF = argF; this.argG = argG; this.changedBits = changedBits;
    }
    /**
     * Case 16 constructor. The String goes to argF and the two callbacks to argB and argG, which
     * case 16 passes third, fourth and fifth.
     */
    public ComposableScreenDispatcher(FeedbackChipSectionConfig argD, ImmutableList argE, String argF, Function1 argB, Function1 argG, int changedBits) {
        caseId = 16;
        this.argD = argD; this.argE = argE; this.argF = argF;
        this.argB = argB; this.argG = argG; this.changedBits = changedBits;
    }
    /**
     * Case 21 constructor. argD holds the receiver whose content method case 21 calls, and the
     * RowScope in argB becomes that method's first argument.
     */
    public ComposableScreenDispatcher(DataMetrics argD, RowScope argB, Function3 argG, String argF, Modifier argE, int changedBits) {
        caseId = 21;
        this.argD = argD; this.argB = argB; this.argG = argG;
        this.argF = argF; this.argE = argE; this.changedBits = changedBits;
    }
    /**
     * Untyped form in the order D, B, E, F. Only the last slot, argG, is restricted to a Function,
     * and the later casts still depend on the caller choosing the right caseId.
     */
    public ComposableScreenDispatcher(Object argD, Object argB, Object argE, Object argF, Function argG, int changedBits, int caseId) {
        this.caseId = caseId;
        this.argD = argD; this.argB = argB; this.argE = argE;
        this.argF = argF; this.argG = argG; this.changedBits = changedBits;
    }
    /**
     * Same as the previous form, except argF comes third and a typed Modifier goes into argE
     * fourth. This matches the order D, B, F, E, G that case 18 reads.
     */
    public ComposableScreenDispatcher(Object argD, Object argB, Object argF, Modifier argE, Function argG, int changedBits, int caseId) {
        this.caseId = caseId;
        this.argD = argD; this.argB = argB; this.argF = argF;
        this.argE = argE; this.argG = argG; this.changedBits = changedBits;
    }
    /**
     * Case 27 constructor. The Integer is stored in argG and the callback in argB, and case 27
     * reorders them as E, D, F, G, B when calling.
     */
    public ComposableScreenDispatcher(Modifier argE, KeyboardOptions argD, String argF, Integer argG, Function1 argB, int changedBits) {
        caseId = 27;
        this.argE = argE; this.argD = argD; this.argF = argF;
        this.argG = argG; this.argB = argB; this.changedBits = changedBits;
    }

    /**
     * Called by the Compose runtime with the Composer to use and a boxed changed int. Each branch
     * returns either Unit.INSTANCE or the result of the helper it calls.
     */
    @Override
    public final Object invoke(Object composerObj, Object changed) {
        // One class serves all these restart points. Because each case reads the slots in its own
        // order, changing the slot order in a case also requires changing the constructor calls
        // that fill it.
        switch (caseId) {
            case 0: {
                // In every direct case, the changed argument is unboxed and its value dropped, and
                // the captured changedBits drive the call instead. The unboxing still throws if
                // the value is not a Number.
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                // OR-ing in 1 sets bit 0, which the Compose runtime reads as a forced call, and
                // updateChangedFlags then adjusts the remaining bits. For example, captured 6
                // becomes 7, while 7 stays 7. Every direct case repeats this step.
                CandlestickChartKt.CandlestickChart((CandlestickChartData)argD, (Modifier)argE, (Function1) argB, (Long)argF, (Function3) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                // Slots are passed in the order D, E, B, F, G, so a case 1 caller must put the
                // callback in argB and the filter type in argF.
                GolfTopAppBarKt.GolfTopAppBar((TopLevelDestination)argD, (TopAppBarScrollBehavior)argE, (Function1) argB, (ActivityFilterType)argF, (Function0) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                BannerWithActiveButtonKt.BannerWithActiveButton((Painter)argD, (String)argE, (String) argB, (String) argF, (Function0) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                // Cases 3 to 5 all pass the Modifier from argE first, then argD, argB, argF and
                // argG. Only the casts differ: four callbacks; two callbacks and two States; or
                // alternating Function2 and Function0.
                MapControlButtonsKt.panControls((Modifier)argE, (Function0) argD, (Function0) argB, (Function0) argF, (Function0) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                MapControlButtonsKt.mapControls((Modifier)argE, (Function0) argD, (Function0) argB, (State) argF, (State) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                MapControlButtonsKt.twoButtonStack((Modifier)argE, (Function2) argD, (Function0) argB, (Function2) argF, (Function0) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            // Unlike the direct cases, cases 6 to 8 skip the OR step. They forward both the
            // captured changedBits and the runtime's unboxed changed value, and return the
            // helper's result as the lambda's result. In case 6, argB and argF are passed without
            // a cast.
            case 6: return TransitionKt.b((Transition)argD, (Transition.TransitionAnimationState) argE, argB, argF, (FiniteAnimationSpec) argG, changedBits, (Composer)composerObj, ((Number)changed).intValue());
            case 7: return ListItemKt.b((Function2)argD, (Function2)argE, (Function2) argB, (Function2) argF, (Function2) argG, changedBits, (Composer)composerObj, ((Number)changed).intValue());
            case 8: return ComposableLambdaImpl.n((ComposableLambdaImpl) argD, argE, argB, argF, argG, changedBits, (Composer)composerObj, ((Number)changed).intValue());
            case 9: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                // Here argB, the one-argument callback, is passed second and argE third, so the
                // slot order differs from the constructor order D, E, B.
                FullLeaderboardScreenKt.FullLeaderboardScreen((FullLeaderboardScreenData)argD, (Function1) argB, (Function0) argE, (Function0) argF, (Function0) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                // The Modifier from argE is passed before the three Strings from argD, argB and
                // argF.
                BadgeShareCardKt.BadgeShareCard((Modifier)argE, (String)argD, (String) argB, (String) argF, (Function0) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                // argE must hold the view model instance and argB the one-argument callback.
                ChildAccountsScreenKt.ChildAccountsScreenContent((UiState)argD, (ChildAccountsScreenViewModel)argE, (Function1) argB, (Function0) argF, (Function0) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                // argB must hold a List, and argF and argG the two callbacks, in that order.
                DeviceCalibrationScreenKt.calibrationView((String)argD, (Painter)argE, (List) argB, (Function0) argF, (Function0) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                FeedbackSelectionScreenKt.FeedbackSelectionScreen((AppCompatActivity)argD, (FeedbackOption)argE, (Function0) argB, (Function0) argF, (Function0) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                // All five slots hold no-argument callbacks and are passed in the order D, E, B,
                // F, G, so swapping two of them compiles but changes which action each one
                // triggers.
                LegalScreenKt.LegalScreen((Function0) argD, (Function0) argE, (Function0) argB, (Function0) argF, (Function0) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                // The one-argument callback from argB goes last, matching the case 15 constructor,
                // which fills argB from its fifth parameter.
                HelpSupportScreenKt.HelpSupportScreen((Function0) argD, (Function0) argE, (Function0) argF, (Function0) argG, (Function1) argB, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                // argF supplies the String and argE the immutable list, as stored by the case 16
                // constructor.
                FeedbackChipSectionKt.FeedbackChipSection((FeedbackChipSectionConfig)argD, (ImmutableList)argE, (String) argF, (Function1) argB, (Function1) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                // argB must hold a MutableState and argG a kotlin Pair.
                GolfAppKt.GolfApp((WindowSizeClass)argD, (GolfAppState)argE, (MutableState) argB, (UserBizMgr) argF, (Pair) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                // argE, the Modifier, is passed fourth here, after two Strings and the callback.
                ActionCardKt.ActionCard((String)argD, (String) argB, (Function0) argF, (Modifier)argE, (Function3) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            // Cases 19 to 28 read fewer than five slots as plain arguments whenever argD is a
            // receiver. In cases 19 to 26 and in the default branch, the method is called on argD,
            // so a null argD throws NullPointerException before anything is drawn.
            case 19: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                ((BottomSheet)argD).customizableHeaderContent((Modifier)argE, (String) argB, (String) argF, (Function2) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            // Same receiver pattern as case 19, but argE must be a RowScope instead of a Modifier.
            case 20: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                ((BottomSheet.Header)argD).customizableHeader((RowScope)argE, (String) argB, (String) argF, (Function2) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                ((DataMetrics)argD).content((RowScope)argB, (Function3) argG, (String) argF, (Modifier)argE, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            // Only four slots reach Input: the Modifier from argE and three Function2 contents.
            case 22: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                ((ListRow)argD).Input((Modifier)argE, (Function2) argB, (Function2) argF, (Function2) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            // The navigation controller comes from argE and the List from argG.
            case 23: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                ((PreviewCatalogActivity)argD).secondaryScreen((NavHostController)argE, (String) argB, (Function0) argF, (List) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            // Two ImageVectors come from argB and argF, with the Modifier third.
            case 24: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                ((Social)argD).SmallHeader((ImageVector)argB, (ImageVector) argF, (Modifier)argE, (Function0) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            // argB is passed without a cast, so LargeHeader receives it as a plain Object.
            case 25: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                ((Social)argD).LargeHeader(argB, (ImageVector) argF, (Modifier)argE, (Function3) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            // The RowScope comes from argB, and the alignment from argF must be an
            // Alignment.Horizontal.
            case 26: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                ((Table)argD).rowComponent((RowScope)argB, (Modifier)argE, (Alignment.Horizontal) argF, (Function2) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            case 27: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                SimplePickersKt.OutlinedTextInput((Modifier)argE, (KeyboardOptions)argD, (String) argF, (Integer) argG, (Function1) argB, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            // argF and argG must be four-argument callbacks, and argB a one-argument callback.
            case 28: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                DevicePasscodeScreenKt.devicePasscodeScreen((DevicePasscodeViewModel)argD, (Function0) argE, (Function1) argB, (Function4) argF, (Function4) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            // Any caseId not matched above ends up here and calls Content on argD as a
            // ConnectAppActivity. A wrong caseId therefore appears as a ClassCastException in this
            // branch.
            default: {
                Composer composer = (Composer)composerObj;
                ((Number)changed).intValue();
                ((ConnectAppActivity)argD).Content((ConnectAppProvider)argE, (String) argB, (String) argF, (SwitchColors) argG, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
