/*
 * Stores one captured argument, a changed bitmask and an opcode. On invoke it calls again the
 * function chosen by the opcode, passing that argument, the Composer and updated flags. Opcodes 0
 * to 27 each have their own branch, and any other value falls to the ListRow branch. Most branches
 * only unbox the Integer argument, set bit 0 of the captured bitmask, pass it through
 * updateChangedFlags and return Unit. Opcodes 6 to 10 instead hand the raw bitmask, the Composer
 * and the Integer to a helper and return its result unchanged.
 */
package app.ui.actions;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import com.garmin.android.apps.golf.ui.activities.consent.GDPRConsentActivity;
import com.garmin.android.apps.golf.ui.activities.scorecards.club_performance.ClubPerformanceActivity;
import com.garmin.android.apps.golf.v3.activity.data.BeginnerPerformanceStats;
import com.garmin.android.apps.golf.v3.activity.data.SolriNoClubData;
import com.garmin.android.apps.golf.v3.activity.data.InvitedPlayerData;
import com.garmin.android.apps.golf.v3.activity.data.LeaderboardScorecard;
import com.garmin.android.apps.golf.v3.activity.data.PerformanceStats;
import com.garmin.android.apps.golf.v3.activity.data.PlayerPerformanceStats;
import com.garmin.android.apps.golf.v3.activity.solrino.AverageCarryDistanceListRowKt;
import com.garmin.android.apps.golf.v3.activity.solrino.ChartLegend;
import com.garmin.android.apps.golf.v3.activity.solrino.FakeG82Data;
import com.garmin.android.apps.golf.v3.activity.solrino.IndicationBarChartKt;
import com.garmin.android.apps.golf.v3.activity.leaderboard.InvitedPlayerRowKt;
import com.garmin.android.apps.golf.v3.activity.leaderboard.LeaderboardScorecardTableKt;
import com.garmin.android.apps.golf.v3.activity.statistics.StatisticsBricksKt;
import com.garmin.android.apps.golf.v3.activity.whatsnew.WhatsNewScreenKt;
import com.garmin.android.apps.golf.v3.activity.whatsnew.WhatsNewSectionModel;
import com.garmin.android.apps.golf.v3.badge.BadgeViewKt;
import com.garmin.android.apps.golf.v3.badge.data.EarnedBadge;
import com.garmin.android.apps.golf.v3.childaccounts.ChildAccountsScreenKt;
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperRemoteConfigScreenKt;
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperRemoteConfigViewModel;
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperSettingsScreenKt;
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription;
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.WhatsIncludedTabContentKt;
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackScreenKt;
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackViewModel;
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.E6ScreenData;
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.E6ScreenKt;
import com.garmin.android.apps.golf.v3.subscription.SubscriptionPurchaseActivity;
import com.garmin.android.apps.golf.v3.ui.common.GolfSnackbarHostKt;
import com.garmin.android.apps.golf.v3.ui.widget.ContextMenuItemData;
import com.garmin.android.apps.golf.v3.ui.widget.IconCircleKt;
import com.garmin.android.apps.golf.v3.ui.widget.ShotMapMenuListKt;
import com.garmin.android.apps.ui.BottomSheet;
import com.garmin.android.apps.ui.ListRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.joda.time.DateTime;

/**
 * Restart lambda shared by several composables: re-invokes the composable selected by
 * {@code $opcode} with the captured argument and the updated changed flags.
 */
public final class ScreenContentLambda implements Function2 {
    /**
     * Values 0 to 27 have dedicated cases; anything else, negative numbers included, runs the
     * ListRow branch.
     */
    public final int $opcode;
    /**
     * Sole captured argument; the opcode fixes its required type, for example PerformanceStats for
     * 0 and Painter for 4. A mismatch throws ClassCastException at the cast in invoke.
     */
    public final Object $content;
    /**
     * Most branches send changed | 1 through updateChangedFlags, while opcodes 6 to 10 pass this
     * value as it is.
     */
    public final int $$changed;

    /**
     * Nothing checks here that content matches opcode, so a wrong pairing only fails when invoke
     * runs.
     */
    public ScreenContentLambda(Object content, int changed, int opcode) {
        this.$opcode = opcode;
        this.$content = content;
        this.$$changed = changed;
    }

    /**
     * o must be the Composer and o1 a boxed Integer. Outside opcodes 6 to 10 the Integer's value
     * is discarded, but unboxing or getClass still throws if it is null.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        // Copied into locals once so every branch reads the same three values.
        int opcode = this.$opcode;
        int changed = this.$$changed;
        Object content = this.$content;
        switch (opcode) {
            // With a captured bitmask of 4 the bricks call receives updateChangedFlags(5); the
            // same arithmetic holds in every branch using changed | 1.
            case 0:
                {
                    PerformanceStats stats = (PerformanceStats) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    StatisticsBricksKt.PerformanceStatsBricks(stats, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            // Each statistics branch casts to its own stats class, and the three differ only in
            // which bricks function gets the object.
            case 1:
                {
                    PlayerPerformanceStats stats = (PlayerPerformanceStats) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    StatisticsBricksKt.PlayerPerformanceStatsBricks(stats, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            // Third statistics variant; content must be BeginnerPerformanceStats or the cast
            // throws before any drawing call.
            case 2:
                {
                    BeginnerPerformanceStats stats = (BeginnerPerformanceStats) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    StatisticsBricksKt.BeginnerPerformanceStatsBricks(stats, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            // The E6 screen data is passed whole; the screen function receives nothing else from
            // this object.
            case 3:
                {
                    E6ScreenData data = (E6ScreenData) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    E6ScreenKt.E6Screen(data, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            // A Painter captured at creation is reused on each run, so the icon stays fixed for
            // the life of this instance.
            case 4:
                {
                    Painter painter = (Painter) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    IconCircleKt.IconCircle(painter, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    ContextMenuItemData data = (ContextMenuItemData) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // reading the field makes sure the file class is initialized
                    float menuItemPadding = ShotMapMenuListKt.MenuItemPadding;
                    // The padding read above is not passed on; the menu item receives only its
                    // data and the flags.
                    ShotMapMenuListKt.ContextMenuItem(data, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            // From here to opcode 10 the raw bitmask goes without bit 0 set, the Integer is passed
            // rather than discarded, and the helper's return value is returned directly.
            case 6:
                return InfiniteTransition.a((InfiniteTransition) content, changed, (Composer) o, (Integer) o1);
            // Same forwarding as opcode 6, with content cast to PagerLazyLayoutItemProvider.
            case 7:
                return PagerLazyLayoutItemProvider.a((PagerLazyLayoutItemProvider) content, changed, (Composer) o, (Integer) o1);
            // Same forwarding, but content is a TextFieldSelectionManager handed to a top-level
            // function of CoreTextFieldKt rather than one on its own class.
            case 8:
                return CoreTextFieldKt.j((TextFieldSelectionManager) content, changed, (Composer) o, (Integer) o1);
            // Same forwarding with content cast to TextLinkScope.
            case 9:
                return TextLinkScope.m((TextLinkScope) content, changed, (Composer) o, (Integer) o1);
            // Same forwarding, with a DialogNavigator as content and a top-level function of
            // DialogHostKt as target.
            case 10:
                return DialogHostKt.b((DialogNavigator) content, changed, (Composer) o, (Integer) o1);
            case 11:
                {
                    // Content is the activity itself, and the screen is called as an instance
                    // method on it rather than as a top-level function.
                    GDPRConsentActivity activity = (GDPRConsentActivity) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // The static value goes into a local that nothing uses; the call below does
                    // not take it.
                    int stability = GDPRConsentActivity.stability;
                    activity.ConsentScreen(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    // Same receiver pattern as opcode 11, with the club performance activity as
                    // content.
                    ClubPerformanceActivity activity = (ClubPerformanceActivity) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int stability = ClubPerformanceActivity.stability;
                    activity.ClubPerformanceScreen(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    // The average carry distance row receives the club data object and the flags,
                    // nothing more.
                    SolriNoClubData data = (SolriNoClubData) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    AverageCarryDistanceListRowKt.AverageCarryDistanceListRow(data, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    // The ChartLegend is drawn through the Legend function of the bar chart file.
                    ChartLegend legend = (ChartLegend) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    IndicationBarChartKt.Legend(legend, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    // An invited player row is rebuilt from one InvitedPlayerData.
                    InvitedPlayerData data = (InvitedPlayerData) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    InvitedPlayerRowKt.InvitedPlayerRow(data, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    LeaderboardScorecard scorecard = (LeaderboardScorecard) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // reading the field makes sure the file class is initialized
                    float cellWidth = LeaderboardScorecardTableKt.CellWidth;
                    // The cell width read above is not passed; only the scorecard and flags reach
                    // the table.
                    LeaderboardScorecardTableKt.LeaderboardScorecardTable(scorecard, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    // One WhatsNewSectionModel per instance, so each section needs its own lambda
                    // with the same opcode.
                    WhatsNewSectionModel model = (WhatsNewSectionModel) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    WhatsNewScreenKt.WhatsNewSection(model, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    // The earned badge view takes only the badge; the size read below is not
                    // passed on.
                    EarnedBadge badge = (EarnedBadge) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // reading the field makes sure the file class is initialized
                    float badgeSize = BadgeViewKt.BadgeSize;
                    BadgeViewKt.EarnedBadgeView(badge, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    // The ColumnScope is passed as an ordinary first argument, so the rebuilt
                    // content stays inside the scope it was first given.
                    ColumnScope scope = (ColumnScope) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    ChildAccountsScreenKt.ChildAccountsContent(scope, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    // The view model instance is reused on each run, so state it holds survives
                    // the re-invocation.
                    DeveloperRemoteConfigViewModel model = (DeveloperRemoteConfigViewModel) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    DeveloperRemoteConfigScreenKt.DeveloperRemoteConfigScreen(model, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    // A joda DateTime captured once; the setting shows that same instant each time
                    // this instance runs.
                    DateTime time = (DateTime) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    DeveloperSettingsScreenKt.DateTimeSetting(time, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    // The type is the nested FakeData class of FakeG82Data, not the outer class.
                    FakeG82Data.FakeData data = (FakeG82Data.FakeData) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    DeveloperSettingsScreenKt.FakeDataSetting(data, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    // The active subscription is fixed at creation, so a new subscription value
                    // needs a new instance.
                    ActiveSubscription subscription = (ActiveSubscription) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    WhatsIncludedTabContentKt.WhatsIncludedTabContent(subscription, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    // The feedback view model is passed whole, like the remote config view model
                    // of opcode 20.
                    FeedbackViewModel model = (FeedbackViewModel) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    FeedbackScreenKt.FeedbackScreen(model, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    // Third activity-receiver branch; PurchaseScreen is an instance method of the
                    // captured activity.
                    SubscriptionPurchaseActivity activity = (SubscriptionPurchaseActivity) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    // Read into an unused local, as in opcodes 11 and 12.
                    int stability = SubscriptionPurchaseActivity.stability;
                    activity.PurchaseScreen(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    // The SnackbarHostState is handed to the host composable, which receives only
                    // the state and flags.
                    SnackbarHostState state = (SnackbarHostState) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    GolfSnackbarHostKt.GolfSnackbarHost(state, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    // Content is called as a method on the captured sheet, so the sheet object
                    // supplies its own layout.
                    BottomSheet sheet = (BottomSheet) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    sheet.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Reached by every opcode outside 0 to 27; content must then be a ListRow,
                    // whose own Content method is called.
                    ListRow row = (ListRow) content;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    row.Content(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
