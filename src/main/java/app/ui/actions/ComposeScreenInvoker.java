/*
 * Holds a string and a changed-flags value so that one of 21 text-taking composables can be called
 * again with a given Composer. invoke casts its arguments, picks the target by kind, and passes
 * the composer, the rebuilt flags and the stored text in that order. The flags always come from
 * the stored changedBase, never from the Integer passed to invoke. Each case returns
 * Unit.INSTANCE, so the composable's own output never reaches the caller.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.ShotCapsulesKt;
import com.garmin.android.apps.golf.v3.activity.ActivityCardKt;
import com.garmin.android.apps.golf.v3.activity.ActivityListKt;
import com.garmin.android.apps.golf.v3.activity.scorecard.components.TableCellsKt;
import com.garmin.android.apps.golf.v3.activity.statistics.StatisticsCardKt;
import com.garmin.android.apps.golf.v3.activity.whatsnew.WhatsNewScreenKt;
import com.garmin.android.apps.golf.v3.course.downloaded.DownloadCourseScreenKt;
import com.garmin.android.apps.golf.v3.profile.userprofile.privacy.PrivacyScreenKt;
import com.garmin.android.apps.golf.v3.startActivity.GolfSimWeeklyTournamentLandingScreen2xKt;
import com.garmin.android.apps.golf.v3.ui.common.SectionListHeaderKt;
import com.garmin.android.apps.golf.v3.ui.widget.ActivityBottomBarKt;
import com.garmin.android.apps.golf.v3.ui.widget.LargeActivityBottomBarKt;
import com.garmin.android.apps.ui.catalog.CatalogComponentsKt;
import com.garmin.android.apps.ui.catalog.library.examples.SliderExamplesKt;
import com.garmin.android.apps.ui.catalog.library.examples.SocialExamplesKt;
import com.garmin.android.apps.ui.catalog.library.examples.icons.IconsExamplesKt;
import com.garmin.android.partner.datasharing.ui.common.ConsentCapabilitiesViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts one of several text-taking composables, selected by {@code kind}. */
public final class ComposeScreenInvoker implements Function2 {
    /**
     * Values 0 to 19 select a specific composable. Every other value, including negative ones,
     * falls through to IconExampleLabel.
     */
    public final int kind;

    public final String text;

    /**
     * Flags captured when the invoker was built. invoke sets bit 0 on them with OR and passes the
     * result through updateChangedFlags.
     */
    public final int changedBase;

    /**
     * Stores its arguments as given with no range check, so an unexpected kind only shows up later
     * as the default branch.
     */
    public ComposeScreenInvoker(String text, int changedBase, int kind) {
        this.kind = kind;
        this.text = text;
        this.changedBase = changedBase;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        int changed = this.changedBase;
        String text = this.text;
        Composer composer = (Composer) composerObject;
        // The cast happens before the switch, so a second argument that is not an Integer throws
        // ClassCastException whatever kind is.
        Integer changedValue = (Integer) changedObject;
        switch (kind) {
            case 0:
                // Unboxing fails on a null argument, and the resulting int is discarded.
                changedValue.intValue();
                // Unlike ChartComposeInvoker, the flags come before the text here. For changedBase
                // 4, the flags argument is updateChangedFlags(5).
                StatisticsCardKt.StatisticsCardTitle(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), text);
                return Unit.INSTANCE;
            case 1:
                changedValue.intValue();
                ConsentCapabilitiesViewKt.CapabilityHeader(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), text);
                return Unit.INSTANCE;
            case 2:
                changedValue.intValue();
                ActivityBottomBarKt.ActivityBottomBarLabel(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), text);
                return Unit.INSTANCE;
            case 3:
                changedValue.intValue();
                LargeActivityBottomBarKt.LargeActivityBottomBarLabel(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), text);
                return Unit.INSTANCE;
            case 4:
                changedValue.intValue();
                ShotCapsulesKt.ShotCapsuleLabel(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), text);
                return Unit.INSTANCE;
            case 5:
                changedValue.intValue();
                ActivityCardKt.ActivityCardTitle(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), text);
                return Unit.INSTANCE;
            case 6:
                changedValue.intValue();
                ActivityListKt.ActivityListHeader(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), text);
                return Unit.INSTANCE;
            case 7:
                changedValue.intValue();
                // Cases 7 to 9 all call into TableCellsKt, so the same text renders as a header,
                // text or label cell depending only on kind.
                TableCellsKt.HeaderCell(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), text);
                return Unit.INSTANCE;
            case 8:
                changedValue.intValue();
                TableCellsKt.TextCell(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), text);
                return Unit.INSTANCE;
            case 9:
                changedValue.intValue();
                TableCellsKt.LabelCell(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), text);
                return Unit.INSTANCE;
            case 10:
                changedValue.intValue();
                WhatsNewScreenKt.WhatsNewTitle(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), text);
                return Unit.INSTANCE;
            case 11:
                changedValue.intValue();
                DownloadCourseScreenKt.DownloadCourseHeader(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), text);
                return Unit.INSTANCE;
            case 12:
                changedValue.intValue();
                // Cases 12 and 13 both call into PrivacyScreenKt and differ only in the function
                // called.
                PrivacyScreenKt.PrivacySectionHeader(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), text);
                return Unit.INSTANCE;
            case 13:
                changedValue.intValue();
                PrivacyScreenKt.PrivacyDescription(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), text);
                return Unit.INSTANCE;
            case 14:
                changedValue.intValue();
                float coverHeight = GolfSimWeeklyTournamentLandingScreen2xKt.coverHeight;
                GolfSimWeeklyTournamentLandingScreen2xKt.TournamentTitle(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), text);
                return Unit.INSTANCE;
            case 15:
                // This case uses getClass instead of intValue. It still throws on a null argument,
                // but it does not unbox.
                changedValue.getClass();
                SectionListHeaderKt.SectionListHeader(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), text);
                return Unit.INSTANCE;
            case 16:
                changedValue.intValue();
                // Cases 16 to 20 call into the ui.catalog packages. Apart from the target, they
                // behave like the earlier cases.
                CatalogComponentsKt.CatalogSectionTitle(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), text);
                return Unit.INSTANCE;
            case 17:
                changedValue.intValue();
                SliderExamplesKt.SliderExampleTitle(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), text);
                return Unit.INSTANCE;
            case 18:
                changedValue.intValue();
                // Cases 17 and 18 both call into SliderExamplesKt and differ only in the function
                // called.
                SliderExamplesKt.SliderExampleLabel(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), text);
                return Unit.INSTANCE;
            case 19:
                changedValue.intValue();
                SocialExamplesKt.SocialExampleTitle(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), text);
                return Unit.INSTANCE;
            default:
                // Reached for kind 20 and for any value outside 0 to 19.
                changedValue.intValue();
                // As in every branch, Unit.INSTANCE is returned, so callers never receive a value
                // from the composable.
                IconsExamplesKt.IconExampleLabel(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), text);
                return Unit.INSTANCE;
        }
    }
}
