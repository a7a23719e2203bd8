/*
 * Packages one call to a composable function with its arguments as a Function2 that is invoked
 * with a Composer and a boxed Integer. A constructor stores up to five argument values in the
 * slots arg1 to arg5, two int masks and a kind number. invoke switches on kind, casts the slots
 * back to the callee's parameter types and calls it with the Composer. Cases 1 and 2 return what
 * their delegate returns; every other case returns Unit.INSTANCE.
 */
package app.compose.screens;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import com.garmin.android.apps.golf.v3.activity.ActivityScoreComponent;
import com.garmin.android.apps.golf.v3.activity.ActivityWinnerPlayerBannerWithBorderKt;
import com.garmin.android.apps.golf.v3.activity.leaderboard.LeaderboardSinglePlayerRowKt;
import com.garmin.android.apps.golf.v3.shotMap.Mode;
import com.garmin.android.apps.golf.v3.shotMap.ShotListKt;
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.PlayOnPCLandingScreenKt;
import com.garmin.android.apps.ui.BottomSheet;
import com.garmin.android.apps.ui.CloseIconButtonSize;
import com.garmin.android.apps.ui.CustomButtonsKt;
import com.garmin.android.apps.ui.patterns.EmptyStateKt;
import com.garmin.android.apps.ui.patterns.FeatureUpdate;
import com.garmin.android.apps.ui.patterns.Social;
import com.garmin.android.apps.ui.patterns.map.MapComponentsKt;
import com.garmin.android.apps.ui.semantics.Descriptor;
import com.garmin.fit.GolfScoringType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * All eight fields are final and set once in a constructor. Kinds 0 to 11 each have their own
 * case; kind 12 and any other value run the default case, MapControls.
 */
public final class ComponentContentLambda implements Function2 {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    /**
     * Its role depends on kind. Cases 0, 3, 6 to 11 and the default pass it unchanged as the last
     * argument, cases 4 and 5 set bit 0 and pass it through updateChangedFlags, and cases 1 and 2
     * hand it unchanged to the delegate.
     */
    public final int changed;
    /**
     * Mirrors changed: cases 0, 3, 6 onward set bit 0 and pass it through updateChangedFlags,
     * cases 4 and 5 pass it as a plain int before the Composer, and cases 1 and 2 pass it
     * unchanged. For example, flags 4 in case 0 reaches NumberedRow as updateChangedFlags(5).
     */
    public final int flags;
    /**
     * Fixed to 8, 5 or 2 by the typed constructors and taken as a parameter by the three generic
     * ones; no constructor checks the value.
     */
    public final int kind;

    /**
     * Slot map: each parameter goes to the slot it is named after, so the third goes to arg4 and
     * the String fourth to arg3.
     */
    public ComponentContentLambda(Object arg1, Object arg2, Object arg4, String arg3, Object arg5, int flags, int changed, int kind) {
        // Cases 10 and 11 read the slots as arg1, arg2, arg4, arg3, arg5, the same order as these
        // parameters, and both read arg3 as a String.
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.arg3 = arg3;
        this.arg5 = arg5;
        this.flags = flags;
        this.changed = changed;
    }

    /**
     * Slot map: arg2, then the Strings arg3 and arg1, then arg4 and arg5; each parameter is named
     * after its slot.
     */
    public ComponentContentLambda(Object arg2, String arg3, String arg1, Object arg4, Object arg5, int flags, int changed, int kind) {
        // Case 9 reads arg2, arg3, arg1, arg4, arg5, matching this order: an ImageVector, two
        // Strings, a Modifier and a Function2.
        this.kind = kind;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg1 = arg1;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.flags = flags;
        this.changed = changed;
    }

    /**
     * Slot map: arg3, arg1, arg2, arg4, arg5, each parameter named after its slot. Most cases read
     * the slots in that order, so the callee sees the parameters in constructor order. For example,
     * case 6 gets Modifier, Mode, List, Function1, Function2.
     */
    public ComponentContentLambda(Object arg3, Object arg1, Object arg2, Object arg4, Object arg5, int flags, int changed, int kind) {
        // Case 3 also follows this order but uses arg2 as the receiver: arg3 and arg1 are the two
        // texts and arg4 and arg5 the two TextStyles.
        this.kind = kind;
        this.arg3 = arg3;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.flags = flags;
        this.changed = changed;
    }

    /**
     * Fixes kind 8 and fills arg1 to arg5 in parameter order, the order case 8 reads them for
     * CloseIconButton.
     */
    public ComponentContentLambda(Modifier modifier, CloseIconButtonSize closeIconButtonSize, String contentDescription, MutableInteractionSource mutableInteractionSource, Function0 onClick, int flags, int changed) {
        this.kind = 8;
        this.arg1 = modifier;
        this.arg2 = closeIconButtonSize;
        this.arg3 = contentDescription;
        this.arg4 = mutableInteractionSource;
        this.arg5 = onClick;
        this.flags = flags;
        this.changed = changed;
    }

    /**
     * For kind 5 the int flags is passed to singlePlayerRow as a plain value before
     * fourthText. Only changed carries the composition mask.
     */
    public ComponentContentLambda(Modifier modifier, String firstText, String secondText, String thirdText, int flags, String fourthText, int changed) {
        // Case 5 reads arg5, arg3, arg1, arg2, flags, arg4, so singlePlayerRow gets the values in
        // this parameter order.
        this.kind = 5;
        this.arg5 = modifier;
        this.arg3 = firstText;
        this.arg1 = secondText;
        this.arg2 = thirdText;
        this.flags = flags;
        this.arg4 = fourthText;
        this.changed = changed;
    }

    /**
     * Fixes kind 2. Case 2 reads arg2, arg3, arg4, arg1, arg5, so controller, start destination,
     * modifier, route and builder reach the delegate in this order.
     */
    public ComponentContentLambda(NavHostController navHostController, String startDestination, Modifier modifier, String route, Function1 builder, int flags, int changed) {
        this.kind = 2;
        this.arg2 = navHostController;
        this.arg3 = startDestination;
        this.arg4 = modifier;
        this.arg1 = route;
        this.arg5 = builder;
        this.flags = flags;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Slots are cast only here, so a non-null slot of the wrong type throws ClassCastException
        // when invoke runs, not when the object is built.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                String number = (String) this.arg3;
                String title = (String) this.arg1;
                String subtitle = (String) this.arg2;
                String url = (String) this.arg4;
                String partnerName = (String) this.arg5;
                // All five slots are read as Strings, in the order arg3, arg1, arg2, arg4, arg5.
                PlayOnPCLandingScreenKt.NumberedRow(number, title, subtitle, url, partnerName, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                return Unit.INSTANCE;
            case 1:
                // The delegate gets both stored ints unchanged, then the Composer and the unboxed
                // changedArg, and its result is returned directly.
                return ContextMenuUiKt.g((PopupPositionProvider) this.arg3, (Function0) this.arg1, (Modifier) this.arg2, (ContextMenuColors) this.arg4, (Function1) this.arg5, this.flags, this.changed, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 2:
                // Same pattern as case 1, with the slots in the kind 2 constructor's order.
                return NavHostKt.m((NavHostController) this.arg2, (String) this.arg3, (Modifier) this.arg4, (String) this.arg1, (Function1) this.arg5, this.flags, this.changed, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 3:
                Composer scoreComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                String firstText = (String) this.arg3;
                String secondText = (String) this.arg1;
                TextStyle firstStyle = (TextStyle) this.arg4;
                TextStyle secondStyle = (TextStyle) this.arg5;
                ((ActivityScoreComponent) this.arg2).scoreWithText(firstText, secondText, firstStyle, secondStyle, scoreComposer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                return Unit.INSTANCE;
            case 4:
                Composer bannerComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The int roles swap: flags goes in as a plain int before the Composer, and
                // changed with bit 0 set becomes the only mask after it. For example, changed 0
                // becomes updateChangedFlags(1).
                ActivityWinnerPlayerBannerWithBorderKt.WinnerPlayerBannerWithBorder((Modifier) this.arg3, (GolfScoringType) this.arg1, (List) this.arg2, (List) this.arg4, (MutableIntState) this.arg5, this.flags, bannerComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                Modifier modifier = (Modifier) this.arg5;
                Composer rowComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                LeaderboardSinglePlayerRowKt.singlePlayerRow(modifier, (String) this.arg3, (String) this.arg1, (String) this.arg2, this.flags, (String) this.arg4, rowComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                Composer shotListComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Unused; kept for its class-initialization side effect.
                float contentPadding = ShotListKt.ContentPadding;
                ShotListKt.ShotList((Modifier) this.arg3, (Mode) this.arg1, (List) this.arg2, (Function1) this.arg4, (Function2) this.arg5, shotListComposer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                return Unit.INSTANCE;
            case 7:
                Composer headerComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ((BottomSheet.Header) this.arg3).closableHeaderContent((RowScope) this.arg1, (Function3) this.arg2, (Descriptor) this.arg4, (Function0) this.arg5, headerComposer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                return Unit.INSTANCE;
            case 8:
                Composer closeButtonComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CustomButtonsKt.CloseIconButton((Modifier) this.arg1, (CloseIconButtonSize) this.arg2, (String) this.arg3, (MutableInteractionSource) this.arg4, (Function0) this.arg5, closeButtonComposer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                return Unit.INSTANCE;
            case 9:
                Composer emptyStateComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                EmptyStateKt.emptyStateWithShield((ImageVector) this.arg2, (String) this.arg3, (String) this.arg1, (Modifier) this.arg4, (Function2) this.arg5, emptyStateComposer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                return Unit.INSTANCE;
            case 10:
                Composer scaffoldComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ((FeatureUpdate) this.arg1).Scaffold((Function2) this.arg2, (Function2) this.arg4, (String) this.arg3, (Function0) this.arg5, scaffoldComposer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                return Unit.INSTANCE;
            case 11:
                Composer reviewComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ((Social) this.arg1).Review((Modifier) this.arg2, (ImageVector) this.arg4, (String) this.arg3, (List) this.arg5, reviewComposer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                return Unit.INSTANCE;
            default:
                // Reached by kind 12 and by any kind outside 0 to 11, which then throws only if
                // its slots do not cast to MapControls' types.
                Composer mapControlsComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                MapComponentsKt.MapControls((Modifier) this.arg3, (ImageVector) this.arg1, (Function0) this.arg2, (ImageVector) this.arg4, (Function0) this.arg5, mapControlsComposer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                return Unit.INSTANCE;
        }
    }
}
