/*
 * Wraps one Function0 and a changed bitmask. When invoked with a Composer, it renders one of many
 * single-argument composables chosen by $dispatch and hands each one the same Function0 as its
 * only argument. The single constructor stores all three values, and invoke reads them without
 * changing them, so repeated calls render the same target. The second invoke argument is ignored
 * in every branch, and every branch returns Unit. The values 27 and 28, and every value outside 0
 * to 28, all end in FeedbackReminderDialog.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.activity.ActivityRoundSettingInfoBottomSheetKt;
import com.garmin.android.apps.golf.v3.activity.GolfActivityDetailsScreenKt;
import com.garmin.android.apps.golf.v3.activity.MapColorsInfoBottomSheetKt;
import com.garmin.android.apps.golf.v3.activity.statistics.EmptyStatsViewKt;
import com.garmin.android.apps.golf.v3.activity.whatsnew.WhatsNewScreenKt;
import com.garmin.android.apps.golf.v3.badge.BadgeRelatedActivitiesPageKt;
import com.garmin.android.apps.golf.v3.badge.BadgesCardKt;
import com.garmin.android.apps.golf.v3.course.downloaded.DownloadCourseScreenKt;
import com.garmin.android.apps.golf.v3.course.downloaded.EditCourseScreenKt;
import com.garmin.android.apps.golf.v3.playcourse.ActivityRoundSettingMenuBottomSheetKt;
import com.garmin.android.apps.golf.v3.profile.settings.AccessibilityScreenKt;
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperRemoteConfigScreenKt;
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.MembershipRegionErrorScreenKt;
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackReminderUtilKt;
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.AwesomeGolfLandingScreenKt;
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.CreativeGolfLandingScreenKt;
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.GSProLandingScreenKt;
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.GolfClubLandingScreenKt;
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.ManageE6ConnectionScreenKt;
import com.garmin.android.apps.golf.v3.ui.dialog.InstallGCMDialogKt;
import com.garmin.android.apps.golf.v3.ui.dialog.UpgradeGCMDialogKt;
import com.garmin.android.apps.golf.v3.ui.widget.BluetoothNotTurnOnBannerKt;
import com.garmin.android.apps.golf.v3.ui.widget.DeviceNotPairedBannerKt;
import com.garmin.android.apps.golf.v3.ui.widget.PermissionNeededBannerKt;
import com.garmin.android.partner.datasharing.ui.common.ErrorViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenDispatchLambda implements Function2 {
   /**
    * Passed unchanged as the first argument to whichever composable is chosen; no branch calls it
    * here.
    */
   public final Function0 content;
   /**
    * Stored once at construction; each invoke derives the flags from it afresh and does not save
    * the result.
    */
   public final int changed;
   // Selects which composable this lambda renders.
   public final int $dispatch;

   /**
    * No argument is checked, so any int is accepted as $dispatch; the parameter order ($changed,
    * $dispatch, $content) differs from the order of the fields.
    */
   public ScreenDispatchLambda(final int $changed, final int $dispatch, final Function0 $content) {
      this.$dispatch = $dispatch;
      this.content = $content;
      this.changed = $changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      // The cast throws ClassCastException if the first argument is anything but a Composer;
      // flagsArg is never read.
      Composer $composer = (Composer) composerArg;
      switch (this.$dispatch) {
         // Each branch ORs bit 0 into changed before updateChangedFlags, so a stored 0 is passed
         // as updateChangedFlags(1) and a stored 4 as updateChangedFlags(5).
         case 0:
            EmptyStatsViewKt.EmptyStatsView(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         // Cases 1 to 5 call five landing and connection screens from the othersimulators package.
         case 1:
            AwesomeGolfLandingScreenKt.AwesomeGolfLandingScreen(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 2:
            CreativeGolfLandingScreenKt.CreativeGolfLandingScreen(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 3:
            GSProLandingScreenKt.GSProLandingScreen(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 4:
            GolfClubLandingScreenKt.GolfClubLandingScreen(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 5:
            ManageE6ConnectionScreenKt.ManageE6ConnectionScreen(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         // Case 6 is the only target imported from the partner.datasharing package rather than the
         // app's own screens.
         case 6:
            ErrorViewKt.ErrorView(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         // Cases 7 and 8 call two composables from the ui.dialog package, and cases 9 to 11 call
         // three from ui.widget.
         case 7:
            InstallGCMDialogKt.InstallGCMDialog(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 8:
            UpgradeGCMDialogKt.UpgradeGCMDialog(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 9:
            BluetoothNotTurnOnBannerKt.BluetoothNotTurnOnBanner(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 10:
            DeviceNotPairedBannerKt.DeviceNotPairedBanner(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 11:
            PermissionNeededBannerKt.PermissionNeededBanner(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         // Cases 12, 13 and 14 call three different functions of
         // ActivityRoundSettingInfoBottomSheetKt, so the case number alone decides which one
         // renders.
         case 12:
            ActivityRoundSettingInfoBottomSheetKt.tournamentModeInfoBottomSheet(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 13:
            ActivityRoundSettingInfoBottomSheetKt.shareScorecardInfoBottomSheet(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 14:
            ActivityRoundSettingInfoBottomSheetKt.courseHandicapInfoBottomSheet(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         // Cases 15 and 16 come from two more files of the activity package, alongside the sheets
         // of 12 to 14.
         case 15:
            GolfActivityDetailsScreenKt.NoInternetConnectionView(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 16:
            MapColorsInfoBottomSheetKt.mapColorsInfoBottomSheet(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         // Cases 17 to 26 each call one function from the whatsnew, badge, course, playcourse and
         // profile settings files.
         case 17:
            WhatsNewScreenKt.WhatsNewButton(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 18:
            BadgeRelatedActivitiesPageKt.TitleBar(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 19:
            BadgesCardKt.noBadgeView(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 20:
            DownloadCourseScreenKt.LocationPermissionStateView(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         // Cases 21 and 22 likewise pick between two functions of EditCourseScreenKt.
         case 21:
            EditCourseScreenKt.noCourseBar(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 22:
            EditCourseScreenKt.emptyCourseStateView(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 23:
            ActivityRoundSettingMenuBottomSheetKt.TopMenuBar(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 24:
            AccessibilityScreenKt.AccessibilityScreen(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 25:
            DeveloperRemoteConfigScreenKt.TopAppBar(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 26:
            MembershipRegionErrorScreenKt.MembershipRegionErrorScreen(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         // Cases 27 and 28 and the default make the identical call, so any $dispatch of 27 or
         // more, or below 0, renders FeedbackReminderDialog.
         case 27:
            FeedbackReminderUtilKt.FeedbackReminderDialog(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 28:
            FeedbackReminderUtilKt.FeedbackReminderDialog(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         default:
            FeedbackReminderUtilKt.FeedbackReminderDialog(this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
      }
      // Reached after every branch; no target's result is used.
      return Unit.INSTANCE;
   }
}
