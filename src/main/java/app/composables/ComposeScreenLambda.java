/*
 * Captures the arguments of one composable call so Compose can run it again: the object is a
 * Function2 taking the Composer and a changed value, and invoke replays the stored call with that
 * Composer. Each typed constructor fixes the case and places its arguments into the same three
 * Object slots, two ints and a boolean; the two generic constructors take the case index from the
 * caller. All fields are final, so every invoke repeats the same call with the same arguments.
 */
package app.composables;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.material3.SegmentedButtonDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider;
import com.garmin.android.apps.golf.enums.SensitivePermissionsType;
import com.garmin.android.apps.golf.v3.activity.scorecard.components.TableCellsKt;
import com.garmin.android.apps.golf.v3.badge.BadgeViewKt;
import com.garmin.android.apps.golf.v3.badge.data.EarnedBadge;
import com.garmin.android.apps.golf.v3.profile.userprofile.ageconfirmation.CMCPortalScreenKt;
import com.garmin.android.apps.golf.v3.profile.userprofile.ageconfirmation.CMCPortalViewModel;
import com.garmin.android.apps.golf.v3.subscription.SubscriptionSelectionScreenKt;
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBarKt;
import com.garmin.android.apps.golf.v3.ui.permission.SensitivePermissionDialogKt;
import com.garmin.android.apps.ui.patterns.pager.date.DatePagerKt;
import com.garmin.android.apps.ui.patterns.pager.date.DatePagerState;
import com.garmin.android.device.passcode.presentation.DevicePasscodeInputScreenKt;
import com.garmin.fit.GolfScoringType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

// Dispatches to one of several composable calls, selected by targetIndex.
public final class ComposeScreenLambda implements Function2 {
    /**
     * The typed constructors set 0, 1, 6, 7, 8 or 9; cases 2 to 5 are reached only through the two
     * generic constructors.
     */
    public final int targetIndex;
    /**
     * Its role depends on the case. In cases 0, 3, 4, 5 and 7 it is the changed mask. In cases 6,
     * 8 and 9 it is a plain argument: the first of SubscriptionOption, the third of DatePager and
     * the fourth of CharView.
     */
    public final int firstInt;
    public final boolean flag;
    /**
     * The three Object slots are cast back to whatever types the chosen case expects, so a
     * constructor and index that don't match make invoke throw ClassCastException.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * In cases 0, 3, 4, 5 and 7 it is passed unchanged as the last argument. In cases 6, 8 and 9
     * it becomes the changed mask instead.
     */
    public final int secondInt;

    public ComposeScreenLambda(int firstInt, boolean flag, SubscriptionProvider.GolfSubscription firstArg, String secondArg, Function1 thirdArg, int secondInt) {
        this.targetIndex = 6;
        this.firstInt = firstInt;
        this.flag = flag;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.secondInt = secondInt;
    }

    public ComposeScreenLambda(Modifier firstArg, DatePagerState secondArg, int firstInt, boolean flag, Function4 thirdArg, int secondInt) {
        this.targetIndex = 8;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.firstInt = firstInt;
        this.flag = flag;
        this.thirdArg = thirdArg;
        this.secondInt = secondInt;
    }

    /**
     * The String goes into thirdArg and the Function0 into secondArg, the reverse of their
     * parameter order; case 7 reads them back the same way.
     */
    public ComposeScreenLambda(ImageVector firstArg, String thirdArg, boolean flag, Function0 secondArg, int firstInt, int secondInt) {
        this.targetIndex = 7;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.flag = flag;
        this.secondArg = secondArg;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    public ComposeScreenLambda(SensitivePermissionsType firstArg, Function0 secondArg, Function0 thirdArg, boolean flag, int firstInt, int secondInt) {
        this.targetIndex = 0;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.flag = flag;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Its argument order (object, object, flag, Function1) fits case 4 (BadgeView) and case 5
     * (CMCPortalScreen). The caller must pass the matching index.
     */
    public ComposeScreenLambda(Object firstArg, Object secondArg, boolean flag, Function1 thirdArg, int firstInt, int secondInt, int targetIndex) {
        this.targetIndex = targetIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.flag = flag;
        this.thirdArg = thirdArg;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Its argument order, with the flag second, fits case 2 (SegmentedButtonDefaults) and case 3
     * (ScoringTypeSummaryCell).
     */
    public ComposeScreenLambda(Object firstArg, boolean flag, Object secondArg, Object thirdArg, int firstInt, int secondInt, int targetIndex) {
        this.targetIndex = targetIndex;
        this.firstArg = firstArg;
        this.flag = flag;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    public ComposeScreenLambda(boolean flag, BasicTooltipState firstArg, Modifier secondArg, Function2 thirdArg, int firstInt, int secondInt) {
        this.targetIndex = 1;
        this.flag = flag;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Index 9 has no case label of its own, so it falls through to the default branch in invoke.
     */
    public ComposeScreenLambda(boolean flag, FocusRequester firstArg, SoftwareKeyboardController secondArg, int firstInt, String thirdArg, int secondInt) {
        this.targetIndex = 9;
        this.flag = flag;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.firstInt = firstInt;
        this.thirdArg = thirdArg;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object composerValue, Object changed) {
        // Only cases 1 and 2 read changed, casting it to Integer. The other cases build their
        // flags from the stored ints.
        Composer composer = (Composer) composerValue;
        switch (targetIndex) {
            case 0:
                // OR with 1 sets the lowest bit of the stored mask before updateChangedFlags
                // rewrites it for this call; for example, a stored 6 becomes 7. secondInt passes
                // through unchanged.
                SensitivePermissionDialogKt.SensitivePermissionDialog((SensitivePermissionsType) this.firstArg, (Function0) this.secondArg, (Function0) this.thirdArg, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 1:
                // Cases 1 and 2 pass both stored ints, the composer and the incoming changed value
                // to a helper. They return that helper's result rather than Unit.INSTANCE.
                return BasicTooltipKt.d(this.flag, (BasicTooltipState) this.firstArg, (Modifier) this.secondArg, (Function2) this.thirdArg, this.firstInt, this.secondInt, composer, (Integer) changed);
            case 2:
                return SegmentedButtonDefaults.a((SegmentedButtonDefaults) this.firstArg, this.flag, (Function2) this.secondArg, (Function2) this.thirdArg, this.firstInt, this.secondInt, composer, (Integer) changed);
            case 3:
                // thirdArg is cast to Integer here, so a null value is passed through as null.
                TableCellsKt.ScoringTypeSummaryCell((Modifier) this.firstArg, this.flag, (GolfScoringType) this.secondArg, (Integer) this.thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 4: {
                float size = BadgeViewKt.badgeSize;
                BadgeViewKt.BadgeView((Modifier) this.firstArg, (EarnedBadge) this.secondArg, this.flag, (Function1) this.thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            }
            case 5:
                CMCPortalScreenKt.CMCPortalScreen((CMCPortalViewModel) this.firstArg, (String) this.secondArg, this.flag, (Function1) this.thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 6:
                // SubscriptionOption gets firstInt as an argument and no separate defaults value,
                // so only secondInt goes through updateChangedFlags.
                SubscriptionSelectionScreenKt.SubscriptionOption(this.firstInt, this.flag, (SubscriptionProvider.GolfSubscription) this.firstArg, (String) this.secondArg, (Function1) this.thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return Unit.INSTANCE;
            case 7: {
                float size = GolfTitleBarKt.titleBarSize;
                GolfTitleBarKt.GolfTitleImageIconButton((ImageVector) this.firstArg, (String) this.thirdArg, this.flag, (Function0) this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            }
            case 8:
                // Same layout as case 6: firstInt is DatePager's third argument and secondInt
                // supplies the mask.
                DatePagerKt.DatePager((Modifier) this.firstArg, (DatePagerState) this.secondArg, this.firstInt, this.flag, (Function4) this.thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return Unit.INSTANCE;
            // Index 9 lands here, and so does any index not listed above, such as 10 or -1, which
            // still attempts CharView with these casts.
            default:
                DevicePasscodeInputScreenKt.CharView(this.flag, (FocusRequester) this.firstArg, (SoftwareKeyboardController) this.secondArg, this.firstInt, (String) this.thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return Unit.INSTANCE;
        }
    }
}
