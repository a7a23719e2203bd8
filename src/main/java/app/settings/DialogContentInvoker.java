/*
 * Captures the arguments of one of four composable UI calls and replays that call when invoked
 * with a Composer and a changed value. Each constructor fixes the variant and packs its parameters
 * into the same set of generic fields. invoke casts the fields for that variant back to their real
 * types, recomputes the two changed-flag words from the captured ones, makes the call and returns
 * Unit. The changed value passed to invoke only has its type checked, so every replay uses the
 * flags captured at construction.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.garmin.android.apps.golf.v3.profile.settings.systemofmeasurement.SingleChoiceDialogKt;
import com.garmin.android.apps.ui.Banner;
import com.garmin.android.apps.ui.ListRow;
import com.garmin.android.apps.ui.patterns.dialogs.DatePickerDialogKt;
import com.garmin.android.apps.ui.semantics.Descriptor;

import java.util.Calendar;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class DialogContentInvoker implements Function2 {

    /**
     * These slots are shared by all variants, and their roles shift with it. content holds a
     * String in variant 0, a Banner in 1, an ImageVector in 2 and a List in 3, and invoke casts
     * each back to match.
     */
    public final Object content;
    public final Object modifier;
    public final Object icon;
    public final Object iconType;
    public final Function action;
    public final String title;
    public final String subtitle;
    public final Object label;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    /**
     * Only changedFlags gets bit 0 forced on in invoke. changedFlagsSecond goes through
     * updateChangedFlags as captured, and defaultFlags is passed on untouched.
     */
    public final int changedFlags;
    public final int changedFlagsSecond;
    public final int defaultFlags;

    /**
     * Each constructor sets a constant from 0 to 3, and the field is final, so one instance
     * replays the same call every time.
     */
    public final int variant;

    /**
     * Variant 0 puts the two lists in modifier and icon, and the two strings that follow action in
     * label and content. invoke reads them back from those same slots.
     */
    public DialogContentInvoker(String title, String subtitle, ImmutableList modifier, ImmutableList icon, Object iconType, boolean enabled, Function1 action, String label, Function0 onClick, String content, Function0 onLongClick, int changedFlags, int changedFlagsSecond, int defaultFlags) {
        this.variant = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.icon = icon;
        this.iconType = iconType;
        this.enabled = enabled;
        this.action = action;
        this.label = label;
        this.onClick = onClick;
        this.content = content;
        this.onLongClick = onLongClick;
        this.changedFlags = changedFlags;
        this.changedFlagsSecond = changedFlagsSecond;
        this.defaultFlags = defaultFlags;
    }

    public DialogContentInvoker(com.garmin.android.apps.ui.Banner content, Modifier modifier, ImageVector icon, Banner.IconType iconType, kotlin.jvm.functions.Function2 action, String title, String subtitle, String label, boolean enabled, Function0 onClick, Function0 onLongClick, int changedFlags, int changedFlagsSecond, int defaultFlags) {
        this.variant = 1;
        this.content = content;
        this.modifier = modifier;
        this.icon = icon;
        this.iconType = iconType;
        this.action = action;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changedFlags = changedFlags;
        this.changedFlagsSecond = changedFlagsSecond;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Variant 2 stores the ListRow that receives the call in label, and the two Function2 values
     * in iconType and action. invoke passes those two on in that order, after enabled.
     */
    public DialogContentInvoker(ListRow label, String title, String subtitle, ImageVector content, Modifier modifier, Descriptor icon, boolean enabled, kotlin.jvm.functions.Function2 iconType, kotlin.jvm.functions.Function2 action, Function0 onClick, Function0 onLongClick, int changedFlags, int changedFlagsSecond, int defaultFlags) {
        this.variant = 2;
        this.label = label;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.modifier = modifier;
        this.icon = icon;
        this.enabled = enabled;
        this.iconType = iconType;
        this.action = action;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changedFlags = changedFlags;
        this.changedFlagsSecond = changedFlagsSecond;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Variant 3 puts the three Calendar values in modifier, icon and iconType. They come back out
     * in that order, after the List held in content.
     */
    public DialogContentInvoker(boolean enabled, String title, String subtitle, Function0 onClick, String label, Function0 onLongClick, List content, Calendar modifier, Calendar icon, Calendar iconType, Function1 action, int changedFlags, int changedFlagsSecond, int defaultFlags) {
        this.variant = 3;
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.label = label;
        this.onLongClick = onLongClick;
        this.content = content;
        this.modifier = modifier;
        this.icon = icon;
        this.iconType = iconType;
        this.action = action;
        this.changedFlags = changedFlags;
        this.changedFlagsSecond = changedFlagsSecond;
        this.defaultFlags = defaultFlags;
    }

    /**
     * composerArg must be a Composer and changedArg a Number. A null or a different type throws
     * before any call is made.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;

        // Each cast below matches the type its constructor accepted, so none can fail. A null
        // field passes its cast and is handed to the callee as null.
        switch( variant ) {
            case 0:
                kotlinx.collections.immutable.ImmutableList choices = (kotlinx.collections.immutable.ImmutableList) modifier;
                kotlinx.collections.immutable.ImmutableList choiceValues = (kotlinx.collections.immutable.ImmutableList) icon;
                Function1 onSelect = (Function1) action;
                String confirmText = (String) label;
                String dismissText = (String) content;
                composer = (androidx.compose.runtime.Composer) composerArg;
                ((Number)changedArg).intValue();
                // changedArg is unboxed only to check its type. Its value is ignored, and the flags
                // passed on come from the captured fields. Example: a captured changedFlags of 6
                // becomes 7 before updateChangedFlags, and bit 0 on an odd value stays set.
                int firstFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags|1);
                // Unlike the first word, this one keeps whatever bit 0 it was captured with, so a
                // captured 6 goes in as updateChangedFlags(6).
                int secondFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsSecond);
                // iconType is the one slot this branch passes on without a cast, as a plain Object
                // between choiceValues and enabled.
                SingleChoiceDialogKt.SingleChoiceDialogWithConfirm(title, subtitle, choices, choiceValues, iconType, enabled, onSelect, confirmText, onClick, dismissText, onLongClick, composer, firstFlags, secondFlags, defaultFlags);
                return Unit.INSTANCE;
            case 1:
                Banner banner = (Banner) content;
                Modifier bannerModifier = (Modifier) modifier;
                ImageVector bannerIcon = (ImageVector) icon;
                Banner.IconType bannerIconType = (Banner.IconType) iconType;

                Function2 bannerAction = (Function2) action;
                String bannerLabel = (String) label;

                composer = (Composer) composerArg;
                ((Number)changedArg).intValue();
                int bannerFirstFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags|1);
                int bannerSecondFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsSecond);
                // Content is called on the stored banner, so a null content field throws
                // NullPointerException here, after both flag words are computed.
                banner.Content(bannerModifier, bannerIcon, bannerIconType, bannerAction, title, subtitle, bannerLabel, enabled, onClick, onLongClick, composer, bannerFirstFlags, bannerSecondFlags, defaultFlags);
                return Unit.INSTANCE;
            case 2:
                ListRow row = (ListRow) label;
                ImageVector rowIcon = (ImageVector) content;
                Modifier rowModifier = (Modifier) modifier;
                Descriptor descriptor = (Descriptor) icon;
                kotlin.jvm.functions.Function2 leadingContent = (kotlin.jvm.functions.Function2) iconType;
                kotlin.jvm.functions.Function2 trailingContent = (kotlin.jvm.functions.Function2) action;
                composer = (Composer) composerArg;
                ((Number)changedArg).intValue();
                int rowFirstFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags|1);
                int rowSecondFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsSecond);
                // As in the banner branch, a null label field leaves no row to call TwoLine on, so
                // it throws NullPointerException.
                row.TwoLine(title, subtitle, rowIcon, rowModifier, descriptor, enabled, leadingContent, trailingContent, onClick, onLongClick, composer, rowFirstFlags, rowSecondFlags, defaultFlags);
                return Unit.INSTANCE;
            // No constructor sets a value other than 0 to 3, so only variant 3 reaches this
            // branch.
            default:
                String dismissButtonText = (String) label;
                List monthNames = (List) content;
                Calendar initialDate = (Calendar) modifier;
                Calendar minDate = (Calendar) icon;
                Calendar maxDate = (Calendar) iconType;
                Function1 onDateSelected = (Function1) action;
                composer = (Composer) composerArg;
                ((Number)changedArg).intValue();
                int pickerFirstFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags|1);
                int pickerSecondFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsSecond);
                // The two Function0 slots go out in constructor order: onClick after subtitle, and
                // onLongClick after the dismiss string.
                DatePickerDialogKt.DatePickerDialog(enabled, title, subtitle, onClick, dismissButtonText, onLongClick, monthNames, initialDate, minDate, maxDate, onDateSelected, composer, pickerFirstFlags, pickerSecondFlags, defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
