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
 * Function2 over five object slots and two ints, dispatched on kind. Each constructor maps its
 * parameters to different slots, so a kind's case only works when built with the constructor whose
 * mapping it expects.
 */
public final class ComponentContentLambda implements Function2 {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final int changed;
    public final int flags;
    public final int kind;

    /**
     * Slot map: obj to arg1, obj2 to arg2, obj3 to arg4, str to arg3, obj5 to arg5.
     */
    public ComponentContentLambda(Object obj, Object obj2, Object obj3, String str, Object obj5, int i, int i2, int i3) {
        this.kind = i3;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg4 = obj3;
        this.arg3 = str;
        this.arg5 = obj5;
        this.flags = i;
        this.changed = i2;
    }

    /**
     * Slot map: obj to arg2, str to arg3, str2 to arg1, then obj2 and obj3 to arg4 and arg5.
     */
    public ComponentContentLambda(Object obj, String str, String str2, Object obj2, Object obj3, int i, int i2, int i3) {
        this.kind = i3;
        this.arg2 = obj;
        this.arg3 = str;
        this.arg1 = str2;
        this.arg4 = obj2;
        this.arg5 = obj3;
        this.flags = i;
        this.changed = i2;
    }

    /**
     * Slot map: obj to arg3, obj2 to arg1, obj3 to arg2. Most cases read arg3, arg1, arg2, arg4,
     * arg5 in that order, so the callee sees obj to obj5 in constructor order. For example, case 6
     * gets Modifier, Mode, List, Function1, Function2.
     */
    public ComponentContentLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2, int i3) {
        this.kind = i3;
        this.arg3 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg4 = obj4;
        this.arg5 = obj5;
        this.flags = i;
        this.changed = i2;
    }

    /**
     * Kind 8 keeps parameter order, and case 8 reads arg1 to arg5 straight through.
     */
    public ComponentContentLambda(Modifier modifier, CloseIconButtonSize closeIconButtonSize, String str, MutableInteractionSource mutableInteractionSource, Function0 function0, int i, int i2) {
        this.kind = 8;
        this.arg1 = modifier;
        this.arg2 = closeIconButtonSize;
        this.arg3 = str;
        this.arg4 = mutableInteractionSource;
        this.arg5 = function0;
        this.flags = i;
        this.changed = i2;
    }

    /**
     * For kind 5 the int i lands in flags and is passed to singlePlayerRow as a plain value before
     * str4. Only changed carries the composition mask.
     */
    public ComponentContentLambda(Modifier modifier, String str, String str2, String str3, int i, String str4, int i2) {
        this.kind = 5;
        this.arg5 = modifier;
        this.arg3 = str;
        this.arg1 = str2;
        this.arg2 = str3;
        this.flags = i;
        this.arg4 = str4;
        this.changed = i2;
    }

    /**
     * Case 2 reads arg2, arg3, arg4, arg1, arg5, which restores this parameter order.
     */
    public ComponentContentLambda(NavHostController navHostController, String str, Modifier modifier, String str2, Function1 function1, int i, int i2) {
        this.kind = 2;
        this.arg2 = navHostController;
        this.arg3 = str;
        this.arg4 = modifier;
        this.arg1 = str2;
        this.arg5 = function1;
        this.flags = i;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                String str = (String) this.arg3;
                String str2 = (String) this.arg1;
                String str3 = (String) this.arg2;
                String str4 = (String) this.arg4;
                String str5 = (String) this.arg5;
                int i = this.flags;
                // Which int gets bit 0 set depends on kind. It is flags here and in kinds 3 and 6
                // to 12, and changed in kinds 4 and 5. In kinds 1 and 2 neither is changed, and
                // both go through as stored together with the runtime Integer.
                PlayOnPCLandingScreenKt.NumberedRow(str, str2, str3, str4, str5, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), this.changed);
                return Unit.INSTANCE;
            case 1:
                return ContextMenuUiKt.g((PopupPositionProvider) this.arg3, (Function0) this.arg1, (Modifier) this.arg2, (ContextMenuColors) this.arg4, (Function1) this.arg5, this.flags, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return NavHostKt.m((NavHostController) this.arg2, (String) this.arg3, (Modifier) this.arg4, (String) this.arg1, (Function1) this.arg5, this.flags, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                String str6 = (String) this.arg3;
                String str7 = (String) this.arg1;
                TextStyle textStyle = (TextStyle) this.arg4;
                TextStyle textStyle2 = (TextStyle) this.arg5;
                int i2 = this.flags;
                ((ActivityScoreComponent) this.arg2).scoreWithText(str6, str7, textStyle, textStyle2, composer3, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.changed);
                return Unit.INSTANCE;
            case 4:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                // flags is an ordinary argument here, placed before the composer, and changed is
                // the mask.
                ActivityWinnerPlayerBannerWithBorderKt.WinnerPlayerBannerWithBorder((Modifier) this.arg3, (GolfScoringType) this.arg1, (List) this.arg2, (List) this.arg4, (MutableIntState) this.arg5, this.flags, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                Modifier modifier = (Modifier) this.arg5;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                LeaderboardSinglePlayerRowKt.singlePlayerRow(modifier, (String) this.arg3, (String) this.arg1, (String) this.arg2, this.flags, (String) this.arg4, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unused; kept for its class-initialization side effect.
                float contentPadding = ShotListKt.ContentPadding;
                ShotListKt.ShotList((Modifier) this.arg3, (Mode) this.arg1, (List) this.arg2, (Function1) this.arg4, (Function2) this.arg5, composer6, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                return Unit.INSTANCE;
            case 7:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                ((BottomSheet.Header) this.arg3).closableHeaderContent((RowScope) this.arg1, (Function3) this.arg2, (Descriptor) this.arg4, (Function0) this.arg5, composer7, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                return Unit.INSTANCE;
            case 8:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                CustomButtonsKt.CloseIconButton((Modifier) this.arg1, (CloseIconButtonSize) this.arg2, (String) this.arg3, (MutableInteractionSource) this.arg4, (Function0) this.arg5, composer8, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                return Unit.INSTANCE;
            case 9:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                EmptyStateKt.emptyStateWithShield((ImageVector) this.arg2, (String) this.arg3, (String) this.arg1, (Modifier) this.arg4, (Function2) this.arg5, composer9, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                return Unit.INSTANCE;
            case 10:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                ((FeatureUpdate) this.arg1).Scaffold((Function2) this.arg2, (Function2) this.arg4, (String) this.arg3, (Function0) this.arg5, composer10, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                return Unit.INSTANCE;
            case 11:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                ((Social) this.arg1).Review((Modifier) this.arg2, (ImageVector) this.arg4, (String) this.arg3, (List) this.arg5, composer11, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                return Unit.INSTANCE;
            // Every kind from 12 up, and any negative kind, renders MapControls.
            default:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                MapComponentsKt.MapControls((Modifier) this.arg3, (ImageVector) this.arg1, (Function0) this.arg2, (ImageVector) this.arg4, (Function0) this.arg5, composer12, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                return Unit.INSTANCE;
        }
    }
}
