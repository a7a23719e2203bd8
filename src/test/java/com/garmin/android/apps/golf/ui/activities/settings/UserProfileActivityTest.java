package com.garmin.android.apps.golf.ui.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO;
import com.garmin.android.apps.golf.ui.activities.FullScreenMessageActivity;
import com.garmin.android.apps.golf.ui.activities.scorecards.ScorecardGlobalPrivacyActivity;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

public class UserProfileActivityTest extends SignedInAppScreens {

    /**
     * Profile: the screen shows the signed-in user's profile (one without a birthday); Edit opens the edit screen on
     * it, where a chosen gender is shown and kept in the profile to save.
     */
    @Test
    public void profileIsShownAndEditTakesAChosenGender() throws Exception {
        UserProfileEditActivity edit = launch(edit(launch(new Intent(app, UserProfileActivity.class))));
        click(edit, R.id.user_gender);
        chooseItem(1);
        assertEquals(edit.getString(R.string.lbl_gender_male), ((TextView) edit.findViewById(R.id.user_gender)).getText().toString());
        assertEquals("MALE", edit.profileData.getUserSettingsDTO().userData.gender);
        assertTrue(edit.hasChanges);
    }

    /**
     * Profile: its rows lead where the code says: data consent to the data consent settings, the help icon to the
     * profile help page, and the scorecard sharing row to the scorecard privacy choice on the loaded profile.
     */
    @Test
    public void rowsOpenTheirScreens() throws Exception {
        Activity profile = launch(new Intent(app, UserProfileActivity.class));
        shown(profile);
        click(profile, R.id.data_consent_option);
        assertEquals(DataConsentSettingsActivity.class.getName(),
                Shadows.shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        click(profile, R.id.personal_info_help);
        Intent help = Shadows.shadowOf(profile).getNextStartedActivity();
        assertEquals(FullScreenMessageActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(profile.getString(R.string.lbl_profile_help), help.getStringExtra("EXTRA_PAGE_TITLE"));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.share_scorecard_layout).getVisibility());
        click(profile, R.id.share_scorecard_layout);
        Intent privacy = Shadows.shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(ScorecardGlobalPrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(UserBizMgr.getSignedInUserDisplayNameFromCache(),
                privacy.<SocialProfileDTO>getParcelableExtra("key.social.profile").displayName);
    }

    /**
     * Avatar: the edit screen's photo choice "avatar" opens the avatar grid; the first avatar picked there is handed
     * back to the edit screen as its drawable.
     */
    @Test
    public void pickedAvatarIsHandedBackToTheEditScreen() throws Exception {
        UserProfileEditActivity edit = launch(edit(launch(new Intent(app, UserProfileActivity.class))));
        click(edit, R.id.profile_picture_container);
        chooseItem(2);
        Intent avatars = Shadows.shadowOf(edit).getNextStartedActivityForResult().intent;
        ChooseAvatarActivity grid = launch(avatars);
        RecyclerView list = grid.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_avatar_image).performClick();
        assertTrue(grid.isFinishing());

        Shadows.shadowOf(edit).receiveResult(avatars, Shadows.shadowOf(grid).getResultCode(), Shadows.shadowOf(grid).getResultIntent());
        assertEquals(Integer.valueOf(R.drawable.avatar_0), edit.getSelectedAvatarId());
    }

    /**
     * Crop: a photo picked from the gallery goes to the crop screen; Done writes the square crop to a file whose Uri is
     * handed back to the edit screen.
     */
    @Test
    public void galleryPhotoIsCroppedAndHandedBackToTheEditScreen() throws Exception {
        UserProfileEditActivity edit = launch(edit(launch(new Intent(app, UserProfileActivity.class))));
        click(edit, R.id.profile_picture_container);
        chooseItem(1);
        Intent gallery = Shadows.shadowOf(edit).getNextStartedActivityForResult().intent;
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = Shadows.shadowOf(edit).getNextStartedActivityForResult().intent;
        CropImageActivity cropScreen = launch(crop);
        waitFor(() -> ((ImageView) cropScreen.findViewById(R.id.cropImageView)).getDrawable() != null);
        click(cropScreen, R.id.buttonDone);
        waitFor(cropScreen::isFinishing);

        Shadows.shadowOf(edit).receiveResult(crop, Shadows.shadowOf(cropScreen).getResultCode(), Shadows.shadowOf(cropScreen).getResultIntent());
        Bitmap cropped = BitmapFactory.decodeFile(edit.getSelectedImageUri().getPath());
        assertEquals(cropped.getWidth(), cropped.getHeight());
    }

    /** Waits for the profile screen to show the signed-in user. */
    private static void shown(Activity profile) throws Exception {
        TextView displayName = profile.findViewById(R.id.user_display_name);
        waitFor(() -> UserBizMgr.getSignedInUserDisplayNameFromCache().equals(displayName.getText().toString()));
    }

    /** Waits for the profile screen to show the signed-in user and hands back the intent its Edit action starts. */
    private static Intent edit(Activity profile) throws Exception {
        shown(profile);
        Shadows.shadowOf(profile).clickMenuItem(R.id.action_edit);
        Intent intent = Shadows.shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(UserProfileEditActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Clicks the view and runs the main looper, which lets ButterKnife take the next click. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks the item at the position in the list of the choice dialog shown last (not an error dialog). */
    private static void chooseItem(int position) {
        ListView items = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null) {
                items = ((AlertDialog) dialog).getListView();
            }
        }
        items.performItemClick(null, position, items.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("condition not met in ten seconds", condition.call());
    }
}
