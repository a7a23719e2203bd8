/*
 * Holds the arguments of one composable call so that Compose can run that call again when its
 * scope restarts. A constructor stores three values, a boolean, the caller's changed mask and a
 * kind number. invoke is called with a Composer and a flags Integer; it switches on kind, casts
 * the stored values to the types the chosen composable expects, and calls that composable with the
 * boolean and a mask derived from the stored one. The constructor overloads differ only in
 * parameter order and declared types, so the field an argument lands in depends on which overload
 * was used.
 */
package app.compose.content;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.CheckboxColors;
import androidx.compose.material.CheckboxKt;
import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.state.ToggleableState;

import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO;
import com.garmin.android.apps.golf.enums.ShareActivityOptionEnum;
import com.garmin.android.apps.golf.ui.activities.settings.IUpdateBirthdateViewModel;
import com.garmin.android.apps.golf.ui.activities.settings.UpdateBirthdateViewKt;
import com.garmin.android.apps.golf.v3.ShotCapsulesKt;
import com.garmin.android.apps.golf.v3.activity.data.PlayerRoundScoringData;
import com.garmin.android.apps.golf.v3.activity.enums.ParSumType;
import com.garmin.android.apps.golf.v3.activity.leaderboard.LeaderboardScorecardTableKt;
import com.garmin.android.apps.golf.v3.activity.scorecard.components.ColumnsKt;
import com.garmin.android.apps.golf.v3.activity.scorecard.components.MatchScoringKt;
import com.garmin.android.apps.golf.v3.activity.scorecard.components.SkinsScoringKt;
import com.garmin.android.apps.golf.v3.badge.BadgeDetailPageKt;
import com.garmin.android.apps.golf.v3.badge.TonedBadgeImageKt;
import com.garmin.android.apps.golf.v3.profile.ProfileCardKt;
import com.garmin.android.apps.golf.v3.profile.mybag.ClubFamilyListModalBottomSheetKt;
import com.garmin.android.apps.golf.v3.profile.mybag.ClubListRowKt;
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.ProductSupportScreenKt;
import com.garmin.android.apps.golf.v3.profile.settings.notifications.NotificationViewModel;
import com.garmin.android.apps.golf.v3.profile.settings.notifications.NotificationsScreenKt;
import com.garmin.android.apps.golf.v3.profile.userprofile.privacy.ShareActivityScreenKt;
import com.garmin.android.apps.golf.v3.ui.common.ButtonsKt;
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBarKt;
import com.garmin.android.apps.ui.ListRow;
import com.garmin.android.apps.ui.catalog.theme.ColorMode;
import com.garmin.android.apps.ui.catalog.theme.TextDirection;
import com.garmin.android.apps.ui.catalog.theme.ThemeMode;
import com.garmin.android.apps.ui.catalog.theme.ThemePickerKt;
import com.garmin.android.apps.ui.patterns.help.HelpScreenScope;
import com.garmin.android.apps.ui.patterns.map.MapComponentsKt;
import com.garmin.android.apps.ui.theme.Colors;
import com.garmin.android.apps.ui.theme.ThemeKt;
import com.garmin.android.partner.datasharing.ui.ConnectedAppsListActivity;
import com.garmin.android.partner.datasharing.ui.ConnectedAppsProvider;
import com.garmin.android.partner.datasharing.ui.common.ConsentCapabilitiesViewKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Recomposition callback that re-invokes one of several composables taking three values and a flag,
 * selected by {@code kind}.
 */
public final class ComposeActionLambda implements Function2 {
    /**
     * Selects the branch of invoke. Values 0 through 26 each have their own branch, and any other
     * value, including negatives, reaches the default branch that calls Theme. Three constructors
     * fix it to 14, 12 or 16, and the rest take it from the caller.
     */
    public final int kind;
    /**
     * First stored argument. Its runtime type depends on kind: for example a String label for kind
     * 0, a Modifier for kind 2 and a SocialProfileDTO for kind 11. A value of the wrong type makes
     * the cast in invoke throw ClassCastException.
     */
    public final Object primary;
    /**
     * The single boolean handed to every branch's callee, at a position that varies per callee:
     * second for ConsentCapabilitySwitchRow, fourth for NotificationsScreen and first for
     * ProductSupportScreen and Theme.
     */
    public final boolean flag;
    /**
     * Third stored argument. Most branches cast it, but kind 10 passes it on as a plain Object to
     * TonedBadgeImage.
     */
    public final Object tertiary;
    /**
     * Second stored argument. In kinds 3, 8, 10, 18, 20, 21 and 25 it comes ahead of primary,
     * either as the callee's first parameter or as the receiver the composable is called on.
     */
    public final Object secondary;
    /**
     * Changed mask captured from the original call. Every rerun derives its mask from this value
     * rather than from the flags passed to invoke, except kinds 1 and 2, which forward both.
     */
    public final int changedBits;

    /**
     * The overloads from here on assign the same six fields and differ only in parameter order and
     * declared types, so call sites can pass arguments in their own order. The overload chosen
     * changes only which field each argument is stored in; invoke behaves the same way for a given
     * kind and field contents.
     */
    public ComposeActionLambda(boolean flag, Object primary, Object secondary, Object tertiary, int changedBits, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.changedBits = changedBits;
    }

    public ComposeActionLambda(Object primary, boolean flag, Object secondary, Object tertiary, int changedBits, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.flag = flag;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.changedBits = changedBits;
    }

    public ComposeActionLambda(Object primary, Object secondary, Object tertiary, boolean flag, int changedBits, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.flag = flag;
        this.changedBits = changedBits;
    }

    /**
     * Declares primary as String, the type the String-casting branches expect in that field; the
     * other fields stay untyped.
     */
    public ComposeActionLambda(Object secondary, String primary, boolean flag, Object tertiary, int changedBits, int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
        this.flag = flag;
        this.tertiary = tertiary;
        this.changedBits = changedBits;
    }

    public ComposeActionLambda(Object secondary, boolean flag, String primary, Object tertiary, int changedBits, int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.flag = flag;
        this.primary = primary;
        this.tertiary = tertiary;
        this.changedBits = changedBits;
    }

    public ComposeActionLambda(Object primary, Object secondary, boolean flag, Function tertiary, int changedBits, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
        this.tertiary = tertiary;
        this.changedBits = changedBits;
    }

    /**
     * Fixes kind to 14, the ProductSupportScreen branch, which reads the list from primary, the
     * item callback from tertiary and the back action from secondary.
     */
    public ComposeActionLambda(boolean flag, List primary, Function1 tertiary, Function0 secondary, int changedBits) {
        this.kind = 14;
        this.flag = flag;
        this.primary = primary;
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.changedBits = changedBits;
    }

    /**
     * Fixes kind to 12, the ClubFamilyListModalBottomSheet branch. The Function2 is stored in
     * secondary and the Function1 in tertiary, which matches the casts in that branch.
     */
    public ComposeActionLambda(Function0 primary, Function1 tertiary, Function2 secondary, boolean flag, int changedBits) {
        this.kind = 12;
        this.primary = primary;
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.flag = flag;
        this.changedBits = changedBits;
    }

    /**
     * Fixes kind to 16, the ShareActivityScreen branch, storing the option-change callback as
     * tertiary and the back action as secondary.
     */
    public ComposeActionLambda(ShareActivityOptionEnum primary, boolean flag, Function1 tertiary, Function0 secondary, int changedBits) {
        this.kind = 16;
        this.primary = primary;
        this.flag = flag;
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (kind) {
            case 0:
                {
                    String label = (String) primary;
                    SwitchColors colors = (SwitchColors) secondary;
                    Function1 onCheckedChange = (Function1) tertiary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).intValue();
                    // The flags value is only cast and unboxed on the line above, which throws if
                    // it is null or not an Integer. The forwarded mask comes from changedBits with
                    // its lowest bit set, so a stored 6 (binary 110) becomes 7 before
                    // updateChangedFlags adjusts it.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    ConsentCapabilitiesViewKt.ConsentCapabilitySwitchRow(label, this.flag, colors, onCheckedChange, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ToggleableState state = (ToggleableState) primary;
                    Modifier modifier = (Modifier) secondary;
                    CheckboxColors colors = (CheckboxColors) tertiary;
                    Composer composer = (Composer) composerObject;
                    int flags = (Integer) flagsObject;
                    // Unlike most branches, this one forwards changedBits and the incoming flags
                    // as two separate ints and returns whatever the callee returns instead of
                    // Unit.
                    return CheckboxKt.d(this.flag, state, modifier, colors, this.changedBits, composer, flags);
                }
            case 2:
                {
                    Modifier modifier = (Modifier) primary;
                    AnalogTimePickerState state = (AnalogTimePickerState) secondary;
                    TimePickerColors colors = (TimePickerColors) tertiary;
                    Composer composer = (Composer) composerObject;
                    int flags = (Integer) flagsObject;
                    // Same shape as kind 1: the flags Integer is unboxed and forwarded alongside
                    // changedBits, and the callee's result is returned directly.
                    return TimePickerKt.q(modifier, state, colors, this.flag, this.changedBits, composer, flags);
                }
            case 3:
                {
                    IUpdateBirthdateViewModel model = (IUpdateBirthdateViewModel) secondary;
                    String text = (String) primary;
                    Function0 onNavigateBack = (Function0) tertiary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // Here secondary, not primary, is the first argument, and the String held in
                    // primary comes after flag.
                    UpdateBirthdateViewKt.UpdateBirthdateView(model, this.flag, text, onNavigateBack, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Modifier modifier = (Modifier) primary;
                    Function0 onClick = (Function0) secondary;
                    Function3 content = (Function3) tertiary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    // getClass on the boxed flags only rejects null without unboxing; a
                    // non-Integer has already failed at the cast. The mask is then built from
                    // changedBits exactly as in kind 0.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    ShotCapsulesKt.ShotCapsules(modifier, this.flag, onClick, content, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    RowScope scope = (RowScope) primary;
                    ParSumType type = (ParSumType) secondary;
                    List list = (List) tertiary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    float ignored = LeaderboardScorecardTableKt.defaultSpacing;
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // The column receives the row scope first, then flag, then the par-sum type
                    // and the list from tertiary.
                    LeaderboardScorecardTableKt.LeaderboardParSumColumn(scope, this.flag, type, list, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    RowScope scope = (RowScope) primary;
                    ParSumType type = (ParSumType) secondary;
                    PlayerRoundScoringData data = (PlayerRoundScoringData) tertiary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // Same argument layout as kind 5, but the last value is a
                    // PlayerRoundScoringData instead of a list.
                    ColumnsKt.ParSumColumn(scope, this.flag, type, data, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    PlayerRoundScoringData firstData = (PlayerRoundScoringData) primary;
                    PlayerRoundScoringData secondData = (PlayerRoundScoringData) secondary;
                    Integer integer = (Integer) tertiary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // tertiary is cast to the boxed Integer, so a stored null passes the cast and
                    // reaches MatchScoringRow as null. flag follows the three data arguments.
                    MatchScoringKt.MatchScoringRow(firstData, secondData, integer, this.flag, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    RowScope scope = (RowScope) secondary;
                    String label = (String) primary;
                    PlayerRoundScoringData data = (PlayerRoundScoringData) tertiary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // The row scope is read from secondary and the label from primary, the reverse
                    // of the field order kind 6 uses.
                    SkinsScoringKt.SkinsScoringColumn(scope, this.flag, label, data, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    TopAppBarScrollBehavior behavior = (TopAppBarScrollBehavior) primary;
                    Function0 firstAction = (Function0) secondary;
                    Function0 secondAction = (Function0) tertiary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).intValue();
                    float ignored = BadgeDetailPageKt.defaultSpacing;
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // The two actions are passed in field order, secondary then tertiary, after
                    // the scroll behavior and flag.
                    BadgeDetailPageKt.BadgeDetailTopBar(behavior, this.flag, firstAction, secondAction, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Modifier modifier = (Modifier) secondary;
                    String badgeName = (String) primary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // tertiary is passed on without a cast, so a value of any type reaches
                    // TonedBadgeImage and a mismatch is not caught in this branch.
                    TonedBadgeImageKt.TonedBadgeImage(modifier, badgeName, this.flag, this.tertiary, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    SocialProfileDTO dto = (SocialProfileDTO) primary;
                    Function0 onCardClicked = (Function0) secondary;
                    Modifier modifier = (Modifier) tertiary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // The card click action comes from secondary and the Modifier from tertiary,
                    // the latter passed after the callback.
                    ProfileCardKt.ProfileCard(dto, this.flag, onCardClicked, modifier, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    Function0 onCancel = (Function0) primary;
                    Function1 onNavigateToAddClubFamilyScreen = (Function1) tertiary;
                    Function2 onNavigateToAddClub = (Function2) secondary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // Arguments go in the order primary, tertiary, secondary, which is why the
                    // kind 12 constructor stores the Function1 in tertiary and the Function2 in
                    // secondary.
                    ClubFamilyListModalBottomSheetKt.ClubFamilyListModalBottomSheet(onCancel, onNavigateToAddClubFamilyScreen, onNavigateToAddClub, this.flag, composer,
                            changedFlags);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    Long clubId = (Long) primary;
                    Integer integer = (Integer) secondary;
                    Function1 onClubSelect = (Function1) tertiary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // The Long and Integer casts accept null, so null values from primary and
                    // secondary reach ClubListRow as they are.
                    ClubListRowKt.ClubListRow(clubId, integer, this.flag, onClubSelect, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    List deviceData = (List) primary;
                    Function1 onItemClick = (Function1) tertiary;
                    Function0 onBack = (Function0) secondary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // flag goes first here, ahead of the list from primary.
                    ProductSupportScreenKt.ProductSupportScreen(this.flag, deviceData, onItemClick, onBack, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    Function0 onBack = (Function0) primary;
                    Function0 onNavigateToSmartNotifications = (Function0) secondary;
                    NotificationViewModel model = (NotificationViewModel) tertiary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // Both actions come first, from primary and secondary, then the view model
                    // from tertiary, with flag fourth.
                    NotificationsScreenKt.NotificationsScreen(onBack, onNavigateToSmartNotifications, model, this.flag, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    ShareActivityOptionEnum shareOption = (ShareActivityOptionEnum) primary;
                    Function1 onOptionChange = (Function1) tertiary;
                    Function0 onNavigateBack = (Function0) secondary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // The option from primary and flag lead; the callbacks follow in the order
                    // tertiary, secondary, as the kind 16 constructor stored them.
                    ShareActivityScreenKt.ShareActivityScreen(shareOption, this.flag, onOptionChange, onNavigateBack, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    String label = (String) primary;
                    Modifier modifier = (Modifier) secondary;
                    Function0 onClick = (Function0) tertiary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // flag sits between the Modifier and the click action.
                    ButtonsKt.ActionButton(label, modifier, this.flag, onClick, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    Painter painter = (Painter) secondary;
                    String label = (String) primary;
                    Function0 onClick = (Function0) tertiary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    float ignored = GolfTitleBarKt.defaultSpacing;
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // The painter comes from secondary and is passed first, ahead of the label
                    // held in primary.
                    GolfTitleBarKt.TitleBarIconButton(painter, label, this.flag, onClick, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    String title = (String) primary;
                    Function0 onClick = (Function0) secondary;
                    Function2 content = (Function2) tertiary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    float ignored = GolfTitleBarKt.defaultSpacing;
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // content is a Function2 stored in tertiary and passed last before the
                    // composer.
                    GolfTitleBarKt.GolfTitleBar(title, this.flag, onClick, content, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    ListRow row = (ListRow) secondary;
                    String label = (String) primary;
                    String secondaryLabel = (String) tertiary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // LabelRow is called on the ListRow held in secondary, so a null secondary
                    // throws NullPointerException here instead of at a cast.
                    row.LabelRow(label, this.flag, secondaryLabel, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    ConnectedAppsListActivity activity = (ConnectedAppsListActivity) secondary;
                    String title = (String) primary;
                    ConnectedAppsProvider provider = (ConnectedAppsProvider) tertiary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    int ignored = ConnectedAppsListActivity.requestCode;
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // ConnectedAppsContent is an instance method on the activity held in
                    // secondary; the title and provider follow around flag.
                    activity.ConnectedAppsContent(title, this.flag, provider, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    Modifier modifier = (Modifier) primary;
                    ThemeMode mode = (ThemeMode) secondary;
                    Function1 onChange = (Function1) tertiary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    float ignored = ThemePickerKt.defaultSpacing;
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // The ThemeModePicker, ColorModePicker and TextDirectionPicker branches share
                    // one layout: Modifier, the selected mode, flag, then the change callback.
                    ThemePickerKt.ThemeModePicker(modifier, mode, this.flag, onChange, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    Modifier modifier = (Modifier) primary;
                    ColorMode mode = (ColorMode) secondary;
                    Function1 onChange = (Function1) tertiary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    float ignored = ThemePickerKt.defaultSpacing;
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    ThemePickerKt.ColorModePicker(modifier, mode, this.flag, onChange, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    Modifier modifier = (Modifier) primary;
                    TextDirection direction = (TextDirection) secondary;
                    Function1 onChange = (Function1) tertiary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    float ignored = ThemePickerKt.defaultSpacing;
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    ThemePickerKt.TextDirectionPicker(modifier, direction, this.flag, onChange, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    HelpScreenScope scope = (HelpScreenScope) secondary;
                    String text = (String) primary;
                    Function0 onClick = (Function0) tertiary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    HelpScreenScope ignored = HelpScreenScope.INSTANCE;
                    // HelpLink takes the mask and composer first and flag last, the reverse of
                    // most branches. The mask is computed inline in the same way.
                    scope.HelpLink(RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), composer, text, onClick, this.flag);
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    Modifier modifier = (Modifier) primary;
                    ImageVector vector = (ImageVector) secondary;
                    Function0 fabAction = (Function0) tertiary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // The icon vector precedes flag, and the action from tertiary is passed after
                    // it.
                    MapComponentsKt.MapFAB(modifier, vector, this.flag, fabAction, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            // Reached for kind 27 and for every value outside 0 to 26. It calls Theme with flag
            // first, then the two Colors and the content lambda.
            default:
                {
                    Colors firstColors = (Colors) primary;
                    Colors secondColors = (Colors) secondary;
                    Function2 content = (Function2) tertiary;
                    Composer composer = (Composer) composerObject;
                    ((Integer) flagsObject).getClass();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    ThemeKt.Theme(this.flag, firstColors, secondColors, content, composer, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
