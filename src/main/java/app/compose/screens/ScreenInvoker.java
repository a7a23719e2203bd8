/*
 * Repeats one of nine composable calls from stored arguments when invoked with a Composer and an
 * Integer. Each typed constructor fixes id and puts its arguments into the six shared Object
 * fields in its own order. The general constructor takes id from its caller and is the only way to
 * reach id 5 or the default branch. invoke switches on id, casts the fields back to the types that
 * branch's target expects, and calls it. The field names do not describe their contents: one field
 * holds a String in one case and a Modifier or callback in another.
 */
package app.compose.screens;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material.DismissState;
import androidx.compose.material.SwipeToDismissKt;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.garmin.android.apps.golf.v3.activity.leaderboard.LeaderboardSignInPlayerRowKt;
import com.garmin.android.apps.golf.v3.badge.BadgeEmptyStateKt;
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.ManageE6ConnectionScreenKt;
import com.garmin.android.apps.ui.TitleBarKt;
import com.garmin.android.apps.ui.patterns.GenesisScreenKt;
import com.garmin.android.apps.ui.patterns.chipgroup.ChipGroupKt;
import com.garmin.android.apps.ui.patterns.chipgroup.selection.ChipSelectionStrategy;
import com.garmin.android.apps.ui.patterns.picker.DateTimePickerKt;
import com.garmin.android.apps.ui.semantics.Descriptor;

import java.util.Set;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

// Recomposes one of several composables; id selects which one and how the stored values are passed.
public final class ScreenInvoker implements Function2 {
    /**
     * Selects the branch in invoke. Every constructor except the general one sets it to a fixed
     * value.
     */
    public final int id;
    /**
     * What this holds depends on id. In cases 0, 3 and 7 it is an ordinary argument of the target.
     * In cases 4, 5, 6 and the default it is the mask that gets bit 0 set. In cases 1 and 2 it
     * goes to the one-letter target together with defaultFlags.
     */
    public final int changedFlags;
    /**
     * The six Object fields have no fixed type. Only the constructor and the invoke branch that
     * share an id agree on what each field holds, so a change to one side must be matched on the
     * other.
     */
    public final Object content;
    public final Object items;
    public final Object secondaryItems;
    public final Object extra;
    public final Object callback;
    public final Object trailing;
    /**
     * Counterpart of changedFlags. In cases 0, 3 and 7 it is the mask that gets bit 0 set. In
     * cases 4, 5, 6 and the default it is passed through unchanged as the last argument.
     */
    public final int defaultFlags;

    /**
     * Builds the id 2 variant. The leading int lands in changedFlags and is passed first to
     * ScaffoldKt.a in invoke.
     */
    public ScreenInvoker(int changedFlags, Function2 content, Function3 items, Function2 secondaryItems, Function2 extra, WindowInsets callback, Function2 trailing, int defaultFlags) {
        this.id = 2;
        this.changedFlags = changedFlags;
        this.content = content;
        this.items = items;
        this.secondaryItems = secondaryItems;
        this.extra = extra;
        this.callback = callback;
        this.trailing = trailing;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Builds the id 1 variant. The DismissState goes in content and the Set in secondaryItems, and
     * case 1 reads them back from the same slots.
     */
    public ScreenInvoker(DismissState content, Modifier items, Set secondaryItems, Function1 callback, Function3 extra, Function3 trailing, int changedFlags, int defaultFlags) {
        this.id = 1;
        this.content = content;
        this.items = items;
        this.secondaryItems = secondaryItems;
        this.callback = callback;
        this.extra = extra;
        this.trailing = trailing;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Builds the id 4 variant. Here extra holds the Modifier and callback holds the ImageVector,
     * which matches the casts in case 4.
     */
    public ScreenInvoker(Modifier extra, ImageVector callback, String content, String items, String secondaryItems, Function0 trailing, int changedFlags, int defaultFlags) {
        this.id = 4;
        this.extra = extra;
        this.callback = callback;
        this.content = content;
        this.items = items;
        this.secondaryItems = secondaryItems;
        this.trailing = trailing;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Builds the id 3 variant. changedFlags is an ordinary argument that invoke places after the
     * third string of the row call, and defaultFlags carries the mask.
     */
    public ScreenInvoker(Modifier callback, String content, String items, String secondaryItems, int changedFlags, String extra, String trailing, int defaultFlags) {
        this.id = 3;
        this.callback = callback;
        this.content = content;
        this.items = items;
        this.secondaryItems = secondaryItems;
        this.changedFlags = changedFlags;
        this.extra = extra;
        this.trailing = trailing;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Builds the id 7 variant for the picker. The two lists go in items and secondaryItems, and
     * changedFlags becomes the fourth picker argument.
     */
    public ScreenInvoker(Modifier content, ImmutableList items, ImmutableList secondaryItems, int changedFlags, Function1 callback, Function1 extra, Function1 trailing, int defaultFlags) {
        this.id = 7;
        this.content = content;
        this.items = items;
        this.secondaryItems = secondaryItems;
        this.changedFlags = changedFlags;
        this.callback = callback;
        this.extra = extra;
        this.trailing = trailing;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Builds the id 6 variant. The icon sits in extra and the button callback sits in callback.
     */
    public ScreenInvoker(ImageVector extra, String content, String items, String secondaryItems, Function0 callback, Function2 trailing, int changedFlags, int defaultFlags) {
        this.id = 6;
        this.extra = extra;
        this.content = content;
        this.items = items;
        this.secondaryItems = secondaryItems;
        this.callback = callback;
        this.trailing = trailing;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * General form: every field and the id come from the caller without checks. A mismatch between
     * id and the argument types only shows up as a ClassCastException when invoke casts the
     * fields.
     */
    public ScreenInvoker(final Object content, final Object items, final Object secondaryItems, final Object extra, final Object callback, final Function trailing, final int changedFlags, final int defaultFlags, final int id) {
        this.id = id;
        this.content = content;
        this.items = items;
        this.secondaryItems = secondaryItems;
        this.extra = extra;
        this.callback = callback;
        this.trailing = trailing;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Builds the id 0 variant. The value-change callback is stored in callback and the
     * FocusManager in trailing.
     */
    public ScreenInvoker(String content, Function1 callback, String items, String secondaryItems, String extra, FocusManager trailing, int changedFlags, int defaultFlags) {
        this.id = 0;
        this.content = content;
        this.callback = callback;
        this.items = items;
        this.secondaryItems = secondaryItems;
        this.extra = extra;
        this.trailing = trailing;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // Each branch casts the stored fields first. A field of the wrong type for its id throws
        // ClassCastException before any composable is called.
        switch (this.id) {
            case 0: {
                final String value = (String) this.content;
                final Function1 onValueChange = (Function1) this.callback;
                final String label = (String) this.items;
                final String placeholder = (String) this.secondaryItems;
                final String errorText = (String) this.extra;
                final FocusManager focusManager = (FocusManager) this.trailing;
                final Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // In this branch bit 0 is set on defaultFlags, not on changedFlags, so a stored 8
                // becomes 9 before updateChangedFlags adjusts it.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags | 0x1);
                ManageE6ConnectionScreenKt.ManageE6ConnectionScreen(value, onValueChange, label, placeholder, errorText, focusManager, this.changedFlags, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                final DismissState state = (DismissState) this.content;
                final Modifier modifier = (Modifier) this.items;
                final Set directions = (Set) this.secondaryItems;
                final Function1 dismissThresholds = (Function1) this.callback;
                final Function3 background = (Function3) this.extra;
                final Function3 dismissContent = (Function3) this.trailing;
                final Composer composer = (Composer) p1;
                // Cases 1 and 2 differ from the other branches. They pass the incoming Integer on
                // and return the target's result instead of Unit.INSTANCE.
                final int intValue = (Integer) p2;
                return SwipeToDismissKt.f(state, modifier, directions, dismissThresholds,
                        background, dismissContent, this.changedFlags, this.defaultFlags, composer, intValue);
            }
            case 2: {
                final Function2 topBar = (Function2) this.content;
                final Function3 bodyContent = (Function3) this.items;
                final Function2 snackbarHost = (Function2) this.secondaryItems;
                final Function2 floatingActionButton = (Function2) this.extra;
                final WindowInsets contentWindowInsets = (WindowInsets) this.callback;
                final Function2 bottomBar = (Function2) this.trailing;
                final Composer composer = (Composer) p1;
                final int intValue = (Integer) p2;
                // Both stored masks are passed here unchanged, and no bit is set.
                return ScaffoldKt.a(this.changedFlags, topBar, bodyContent, snackbarHost, floatingActionButton, contentWindowInsets, bottomBar, this.defaultFlags, composer, intValue);
            }
            case 3: {
                final Modifier modifier = (Modifier) this.callback;
                final String title = (String) this.content;
                final String subtitle = (String) this.items;
                final String description = (String) this.secondaryItems;
                final String buttonText = (String) this.extra;
                final String contentDescription = (String) this.trailing;
                final Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Flags are handled as in case 0: defaultFlags gets bit 0, and changedFlags stays
                // an ordinary argument in the middle of the call.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags | 0x1);
                LeaderboardSignInPlayerRowKt.LeaderboardSignInPlayerRow(modifier, title, subtitle,
                        description, this.changedFlags, buttonText, contentDescription, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                final Modifier modifier = (Modifier) this.extra;
                final ImageVector icon = (ImageVector) this.callback;
                final String title = (String) this.content;
                final String description = (String) this.items;
                final String buttonText = (String) this.secondaryItems;
                final Function0 onClick = (Function0) this.trailing;
                final Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                final float iconSize = BadgeEmptyStateKt.IconSize;
                // From case 4 on, the roles swap. changedFlags gets bit 0 and defaultFlags is
                // passed last unchanged, so a changedFlags of 2 becomes 3.
                BadgeEmptyStateKt.BadgeEmptyState(modifier, icon, title, description, buttonText, onClick, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            // No typed constructor sets id 5, so this branch runs only for objects built with the
            // general constructor.
            case 5: {
                final ImageVector icon = (ImageVector) this.content;
                final Descriptor descriptor = (Descriptor) this.items;
                final Function0 onNavigate = (Function0) this.secondaryItems;
                final Function2 title = (Function2) this.extra;
                final WindowInsets windowInsets = (WindowInsets) this.callback;
                final Function3 actions = (Function3) this.trailing;
                final Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                TitleBarKt.TitleBar(icon, descriptor, onNavigate, title, windowInsets, actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1),
                        this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                final ImageVector icon = (ImageVector) this.extra;
                final String title = (String) this.content;
                final String description = (String) this.items;
                final String buttonText = (String) this.secondaryItems;
                final Function0 onButtonClick = (Function0) this.callback;
                final Function2 screenContent = (Function2) this.trailing;
                final Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                GenesisScreenKt.GenesisScreen(icon, title, description, buttonText, onButtonClick,
                        screenContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                final Modifier modifier = (Modifier) this.content;
                final ImmutableList weekdays = (ImmutableList) this.items;
                final ImmutableList selectedDays = (ImmutableList) this.secondaryItems;
                final Function1 onFirstChange = (Function1) this.callback;
                final Function1 onSecondChange = (Function1) this.extra;
                final Function1 onDayToggled = (Function1) this.trailing;
                final Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Case 7 again sets bit 0 on defaultFlags, and changedFlags is passed as the
                // fourth picker argument.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags | 0x1);
                DateTimePickerKt.dayTimePicker(modifier, weekdays, selectedDays, this.changedFlags,
                        onFirstChange, onSecondChange, onDayToggled, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Reached by any id outside 0 to 7, which only the general constructor can produce. It
            // builds a chip group.
            default: {
                final ImmutableList chips = (ImmutableList) this.content;
                final ChipSelectionStrategy strategy = (ChipSelectionStrategy) this.items;
                final LazyListState state = (LazyListState) this.secondaryItems;
                final Modifier modifier = (Modifier) this.extra;
                final PaddingValues contentPadding = (PaddingValues) this.callback;
                final Function2 chipContent = (Function2) this.trailing;
                final Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                ChipGroupKt.ChipGroup(chips, strategy, state, modifier, contentPadding, chipContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1),
                        this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
