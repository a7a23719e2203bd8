/*
 * Captures the arguments of one of twelve composable calls so that invoke can call that same
 * composable again with a new Composer. Each constructor sets kind to its own fixed number from 0
 * to 11. It stores its arguments in the generic slots modifier, source, content, extra and state,
 * plus enabled and the saved changed mask. invoke switches on kind, casts each slot back to the
 * type that constructor took, and passes them in the callee's order. A change to a constructor's
 * slot mapping must therefore be matched in its case.
 */
package app.composables;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.state.ToggleableState;

import com.garmin.android.apps.golf.enums.ShareActivityOptionEnum;
import com.garmin.android.apps.golf.v3.activity.MultiplayerRoundShareCardKt;
import com.garmin.android.apps.golf.v3.activity.solrino.SolriNoTableEditClubBottomSheetKt;
import com.garmin.android.apps.golf.v3.badge.BadgeRelatedActivitiesPageKt;
import com.garmin.android.apps.golf.v3.playcourse.ActivityRoundSettingMenuBottomSheetKt;
import com.garmin.android.apps.golf.v3.profile.userprofile.privacy.PrivacyScreenKt;
import com.garmin.android.apps.golf.v3.profile.userprofile.privacy.PrivacyScreenViewModel;
import com.garmin.android.apps.golf.v3.shotMap.GolferClubSelectionViewKt;
import com.garmin.android.apps.golf.v3.ui.widget.ShotMapMenuListKt;
import com.garmin.android.apps.ui.AppListCardsKt;
import com.garmin.android.apps.ui.Button;
import com.garmin.android.apps.ui.patterns.dialogs.Dialog;
import com.garmin.android.apps.ui.semantics.Descriptor;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenLambda implements Function2 {
    // Selects which composable this restart lambda calls again.
    public final int kind;
    /**
     * Typed Object because the contents depend on kind: kind 9 keeps a String here, kind 7 a
     * PrivacyScreenViewModel, and kind 11 the Dialog that invoke calls renderSlotMessage on.
     */
    public final Object modifier;
    public final Object source;
    public final Object content;
    public final Object extra;
    public final Object state;
    /**
     * Its position in the replayed call varies: first for kinds 1, 3 and 5, second for kinds 0, 6
     * and 8, and sixth for kinds 4 and 9.
     */
    public final boolean enabled;
    /**
     * Kinds 1 and 2 pass this mask on untouched. Every other kind ORs in 1 and runs it through
     * updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Kind 0 replays ShotMapMenu. The four Function0 arguments fill state, source, content and
     * extra in the order given, and invoke passes them back in that order.
     */
    public ScreenLambda(Modifier modifier, boolean enabled, Function0 state, Function0 source, Function0 content, Function0 extra, int changedFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.state = state;
        this.source = source;
        this.content = content;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 9 replays AppListCard. The four Strings fill modifier, state, source and content, and
     * invoke reads them back in that order, so the slot names say nothing about each String.
     */
    public ScreenLambda(String modifier, String state, String source, String content, Descriptor extra, boolean enabled, int changedFlags) {
        this.kind = 9;
        this.modifier = modifier;
        this.state = state;
        this.source = source;
        this.content = content;
        this.extra = extra;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 4 replays SolriNoTableEditClubBottomSheet. The Long goes in modifier, and enabled
     * is passed last.
     */
    public ScreenLambda(Long modifier, String source, List content, Function1 extra, Function0 state, boolean enabled, int changedFlags) {
        this.kind = 4;
        this.modifier = modifier;
        this.source = source;
        this.content = content;
        this.extra = extra;
        this.state = state;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 7 replays PrivacyScreen. The view model goes in modifier, the option enum in extra, and
     * the three callbacks in state, source and content.
     */
    public ScreenLambda(PrivacyScreenViewModel modifier, ShareActivityOptionEnum extra, boolean enabled, Function0 state, Function0 source, Function0 content, int changedFlags) {
        this.kind = 7;
        this.modifier = modifier;
        this.extra = extra;
        this.enabled = enabled;
        this.state = state;
        this.source = source;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 5 replays BadgeRelatedActivitiesPage. The List goes in modifier, the Function1 values
     * in content then extra, and the Function0 values in state then source.
     */
    public ScreenLambda(boolean enabled, List modifier, Function1 content, Function1 extra, Function0 state, Function0 source, int changedFlags) {
        this.kind = 5;
        this.enabled = enabled;
        this.modifier = modifier;
        this.content = content;
        this.extra = extra;
        this.state = state;
        this.source = source;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 6 keeps its Long in extra, unlike kinds 4 and 8, which keep theirs in modifier.
     */
    public ScreenLambda(Modifier modifier, boolean enabled, Long extra, Function0 state, Function0 source, Function0 content, int changedFlags) {
        this.kind = 6;
        this.modifier = modifier;
        this.enabled = enabled;
        this.extra = extra;
        this.state = state;
        this.source = source;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 2 keeps the slider state in state and both Function3 values in content then extra.
     * invoke hands these, with the raw changed mask, straight to SliderKt.q.
     */
    public ScreenLambda(Modifier modifier, SliderState state, boolean enabled, MutableInteractionSource source, Function3 content, Function3 extra, int changedFlags) {
        this.kind = 2;
        this.modifier = modifier;
        this.state = state;
        this.enabled = enabled;
        this.source = source;
        this.content = content;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 10 stores the Button in source. invoke calls primaryLeadingText on it and passes the
     * other slots as that call's arguments.
     */
    public ScreenLambda(Button source, Function2 content, String extra, Modifier modifier, boolean enabled, Function0 state, int changedFlags) {
        this.kind = 10;
        this.source = source;
        this.content = content;
        this.extra = extra;
        this.modifier = modifier;
        this.enabled = enabled;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 3 replays MultiplayerRoundShareCard. The ArrayList goes in source, and invoke casts it
     * back to ArrayList rather than List. The two Lists go in content then extra.
     */
    public ScreenLambda(boolean enabled, String modifier, ArrayList source, List content, List extra, Function0 state, int changedFlags) {
        this.kind = 3;
        this.enabled = enabled;
        this.modifier = modifier;
        this.source = source;
        this.content = content;
        this.extra = extra;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 8 replays GolferClubSelectionView, with the Long in modifier and the two Lists in
     * source then content.
     */
    public ScreenLambda(Long modifier, boolean enabled, List source, List content, Function1 extra, Function0 state, int changedFlags) {
        this.kind = 8;
        this.modifier = modifier;
        this.enabled = enabled;
        this.source = source;
        this.content = content;
        this.extra = extra;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 11 stores the Dialog in modifier as the receiver of renderSlotMessage. The three
     * Function2 slots become that call's first three arguments.
     */
    public ScreenLambda(Dialog modifier, Function2 source, Function2 content, Function2 extra, boolean enabled, Function0 state, int changedFlags) {
        this.kind = 11;
        this.modifier = modifier;
        this.source = source;
        this.content = content;
        this.extra = extra;
        this.enabled = enabled;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 1 stores the two Stroke values in content then extra. invoke passes them in that order
     * after the CheckboxColors held in source.
     */
    public ScreenLambda(boolean enabled, ToggleableState state, Modifier modifier, CheckboxColors source, Stroke content, Stroke extra, int changedFlags) {
        this.kind = 1;
        this.enabled = enabled;
        this.state = state;
        this.modifier = modifier;
        this.source = source;
        this.content = content;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    /**
     * Receives the Composer and an Integer. Every kind except 1 and 2 returns Unit. Kinds 1 and 2
     * return whatever their callee returns. A null or non-Integer second argument throws before
     * any composable is called.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Unit unit;
        int flags;
        switch (this.kind) {
            case 0:
                ((Integer) changed).getClass();
                float menuWidth = ShotMapMenuListKt.menuWidth;
                // Setting bit 0 turns a saved mask of 4 (0b100) into 5 (0b101) before
                // updateChangedFlags adapts it for this call.
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                unit = Unit.INSTANCE;
                ShotMapMenuListKt.ShotMapMenu((Modifier) this.modifier, this.enabled, (Function0) this.state, (Function0) this.source, (Function0) this.content, (Function0) this.extra, (Composer) composer, flags);
                return unit;
            case 1:
                // Here the saved mask goes in unchanged. The incoming Integer is unboxed and
                // passed as the last argument, and the callee's result is returned as is.
                return CheckboxKt.h(this.enabled, (ToggleableState) this.state, (Modifier) this.modifier, (CheckboxColors) this.source, (Stroke) this.content, (Stroke) this.extra, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                // Same pattern as kind 1: changedFlags and the unboxed Integer are both passed
                // without updateChangedFlags.
                return SliderKt.q((Modifier) this.modifier, (SliderState) this.state, this.enabled, (MutableInteractionSource) this.source, (Function3) this.content, (Function3) this.extra, this.changedFlags, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                ((Integer) changed).getClass();
                unit = Unit.INSTANCE;
                // The mask is updated inside the argument list rather than through flags, with the
                // same OR-with-1 step.
                MultiplayerRoundShareCardKt.MultiplayerRoundShareCard(this.enabled, (String) this.modifier, (ArrayList) this.source, (List) this.content, (List) this.extra, (Function0) this.state, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            case 4:
                ((Integer) changed).intValue();
                unit = Unit.INSTANCE;
                SolriNoTableEditClubBottomSheetKt.SolriNoTableEditClubBottomSheet((Long) this.modifier, (String) this.source, (List) this.content, (Function1) this.extra, (Function0) this.state, this.enabled, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            case 5:
                ((Integer) changed).intValue();
                unit = Unit.INSTANCE;
                BadgeRelatedActivitiesPageKt.BadgeRelatedActivitiesPage(this.enabled, (List) this.modifier, (Function1) this.content, (Function1) this.extra, (Function0) this.state, (Function0) this.source, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            case 6:
                ((Integer) changed).getClass();
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                unit = Unit.INSTANCE;
                ActivityRoundSettingMenuBottomSheetKt.ActivityRoundSettingMenuBottomSheet((Modifier) this.modifier, this.enabled, (Long) this.extra, (Function0) this.state, (Function0) this.source, (Function0) this.content, (Composer) composer, flags);
                return unit;
            case 7:
                ((Integer) changed).getClass();
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                unit = Unit.INSTANCE;
                PrivacyScreenKt.PrivacyScreen((PrivacyScreenViewModel) this.modifier, (ShareActivityOptionEnum) this.extra, this.enabled, (Function0) this.state, (Function0) this.source, (Function0) this.content, (Composer) composer, flags);
                return unit;
            case 8:
                ((Integer) changed).getClass();
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                unit = Unit.INSTANCE;
                GolferClubSelectionViewKt.GolferClubSelectionView((Long) this.modifier, this.enabled, (List) this.source, (List) this.content, (Function1) this.extra, (Function0) this.state, (Composer) composer, flags);
                return unit;
            case 9:
                ((Integer) changed).getClass();
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                unit = Unit.INSTANCE;
                AppListCardsKt.AppListCard((String) this.modifier, (String) this.state, (String) this.source, (String) this.content, (Descriptor) this.extra, this.enabled, (Composer) composer, flags);
                return unit;
            case 10:
                ((Integer) changed).getClass();
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                unit = Unit.INSTANCE;
                ((Button) this.source).primaryLeadingText((Function2) this.content, (String) this.extra, (Modifier) this.modifier, this.enabled, (Function0) this.state, (Composer) composer, flags);
                return unit;
            // Only kind 11 reaches this branch, since kind is final and the constructors set only
            // the values 0 to 11.
            default:
                ((Integer) changed).getClass();
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                unit = Unit.INSTANCE;
                ((Dialog) this.modifier).renderSlotMessage((Function2) this.source, (Function2) this.content, (Function2) this.extra, this.enabled, (Function0) this.state, (Composer) composer, flags);
                return unit;
        }
    }
}
