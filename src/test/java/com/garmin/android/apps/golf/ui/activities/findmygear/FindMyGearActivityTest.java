/*
 * Robolectric tests of find my gear, covering several paths. One loads the club stored in the Room
 * database and follows the location-permission dialog to the insufficient-permissions screen and
 * back. Others cover the help screen's answers and notification link, the DAO's last-seen update
 * with no hole, and clearing location data after the activity is recreated. The shared helpers
 * seed a club with a last-seen place, and every database call runs on a separate thread that is
 * joined before the test continues, because Room by default refuses queries on the main thread.
 * The corner helper samples a view's drawn pixel so that selection can be checked by what is
 * actually drawn.
 */
package com.garmin.android.apps.golf.ui.activities.findmygear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.StartAppTest;
import com.garmin.android.apps.golf.db.GolfDatabase;
import com.garmin.android.apps.golf.db.entity.PlayerClubEntity;
import com.garmin.android.apps.golf.db.entity.conversion.PlayerClubConverter;
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.List;

public class FindMyGearActivityTest extends StartedAppScreens {

    /** Find my gear without location access loads the club the app holds, asks for location, and on a no leads on. */
    @Test
    public void loadsHeldGearAndAsksForLocation() throws Exception {
        // The club is seeded before launch so the screen's first load can find it.
        storeLastSeenClub(app);
        FindMyGearActivity activity = launch(new Intent(app, FindMyGearActivity.class));
        assertEquals(activity.getString(R.string.golf_lbl_find_my_gear), activity.getTitle().toString());
        // Polls at most 100 times, 50 ms apart (about 5 s). Null means nothing has loaded yet; an
        // empty list would also end the wait and then fail the size check.
        for (int i = 0; i < 100 && activity.getViewModel().getTrackedGearsLiveData().getValue() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        List<ITrackableGear> gears = activity.getViewModel().getTrackedGearsLiveData().getValue();
        assertNotNull("the gear never loaded", gears);
        assertEquals(1, gears.size());
        assertEquals("Seven iron", gears.get(0).getGearName());

        // No location permission is granted in this test, so the permissions dialog is expected to
        // be showing right after launch.
        SensitivePermissionsDialog dialog = (SensitivePermissionsDialog) activity.getPermissionsDialog();
        assertTrue(dialog.requireDialog().isShowing());
        // The secondary button is the "no" answer; idling then runs the click's posted work before
        // the started activity is read.
        dialog.requireView().findViewById(R.id.secondaryActionBtn).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(InsufficientPermissionsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Insufficient permissions: location granted from its switch reopens find my gear for the same device, round. */
    @Test
    public void grantingLocationReturnsToFindMyGear() throws Exception {
        // With the rationale flag true, the switch click below is expected to end in a
        // fine-location permission request.
        Shadows.shadowOf(app.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        // The round start time is cast to Serializable, which makes putExtra store it as a boxed
        // Long; getLongExtra still reads it back as a long below.
        InsufficientPermissionsActivity activity = launch(new Intent(app, InsufficientPermissionsActivity.class)
                .putExtra("extra.device.modelName", "Approach CT10")
                .putExtra("extra.device.unitId", "3990000001")
                .putExtra("extra.roundStartTime", (Serializable) 1_700_000_000_000L));
        assertEquals(activity.getString(R.string.golf_fmg_precise_location_access_title),
                ((TextView) activity.findViewById(R.id.location_permission_label)).getText().toString());

        activity.findViewById(R.id.location_permission_switch).performClick();
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        // The permission is granted in the shadow before the result is delivered, so any check the
        // screen makes agrees with the granted result array.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});

        // The forwarded intent must carry the model name, unit id and round start time from the
        // incoming intent.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FindMyGearActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Approach CT10", next.getStringExtra("extra.device.modelName"));
        assertEquals("3990000001", next.getStringExtra("extra.device.unitId"));
        assertEquals(1_700_000_000_000L, next.getLongExtra("extra.roundStartTime", -1));
        assertTrue(activity.isFinishing());
    }

    /**
     * Find my gear help, from the permissions screen's help item: the thumbs sit apart, each tap selects the one tapped
     * and shows it chosen (the other not), and notification settings.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void helpTakesOneAnswerAndLinksToNotificationSettings() throws Exception {
        InsufficientPermissionsActivity permissions = launch(new Intent(app, InsufficientPermissionsActivity.class)
                .putExtra("extra.device.modelName", "Approach CT10")
                .putExtra("extra.device.unitId", "3990000001"));
        // performIdentifierAction returns true only when the help item was found and handled.
        assertTrue(permissions.getMToolbar().getMenu().performIdentifierAction(R.id.actionHelp, 0));
        Intent help = Shadows.shadowOf(permissions).getNextStartedActivity();
        // Launching the intent the permissions screen started makes the help screen's extras, such
        // as the model name, come from that screen.
        FindMyGearHelpActivity activity = launch(help);
        assertEquals(activity.getString(R.string.lbl_help), activity.getTitle().toString());
        assertEquals("Approach CT10", activity.getModelName());

        TextView up = activity.findViewById(R.id.thumbs_up_btn);
        TextView down = activity.findViewById(R.id.thumbs_down_btn);
        TextView link = activity.findViewById(R.id.allow_app_notifications_link);
        // Idling lets layout finish, so the visible rectangles measured below are real.
        ShadowLooper.idleMainLooper();
        // The thumbs and the link are shown apart, each with its word: none covers another.
        Rect upRect = new Rect(), downRect = new Rect(), linkRect = new Rect();
        // getGlobalVisibleRect returns false for a view that is not visible on screen, so all
        // three views must be showing.
        assertTrue(up.getGlobalVisibleRect(upRect) && down.getGlobalVisibleRect(downRect) && link.getGlobalVisibleRect(linkRect));
        // Each pair is tested, so no view overlaps either of the other two.
        assertFalse(Rect.intersects(upRect, downRect) || Rect.intersects(upRect, linkRect) || Rect.intersects(downRect, linkRect));
        assertEquals(activity.getString(R.string.lbl_yes), up.getText().toString());
        assertEquals(activity.getString(R.string.lbl_no), down.getText().toString());
        assertEquals(activity.getString(R.string.golf_btn_notification_settings), link.getText().toString());
        up.performClick();
        assertTrue(up.isSelected());
        assertFalse(down.isSelected());
        // A non-zero corner means the selected thumb draws something at its top-left pixel, while
        // the unselected one draws nothing there; this relies on native graphics mode.
        assertNotEquals(0, corner(up));
        assertEquals(0, corner(down));
        down.performClick();
        assertTrue(down.isSelected());
        assertFalse(up.isSelected());
        assertNotEquals(0, corner(down));
        assertEquals(0, corner(up));

        link.performClick();
        Intent settings = Shadows.shadowOf(activity).getNextStartedActivity();
        // The settings intent names this app's package, so the system opens this app's
        // notification settings.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    /** A club's last-seen place and time updated with no hole are stored, the hole as none. */
    @Test
    public void lastSeenUpdateWithoutAHoleIsStored() throws Exception {
        storeLastSeenClub(app);
        GolfDatabase db = GolfDatabase.getInstance(app);
        PlayerClubEntity[] stored = new PlayerClubEntity[1];
        Thread write = new Thread(() -> {
            // Id 7 is the club storeLastSeenClub seeds; the final null is the hole.
            db.getPlayerClubDAO().updateLastSeen(7L, 38.90, -94.72, 2_000_000_000L, null);
            stored[0] = db.getPlayerClubDAO().getById(7L);
        });
        write.start();
        write.join();
        assertNotNull("the update was lost", stored[0]);
        // A delta of 0 demands exactly the latitude that was written.
        assertEquals(38.90, stored[0].lastSeenLatitude, 0);
        assertEquals(2_000_000_000L, (long) stored[0].lastSeen);
        // A null hole must stay null and not become 0.
        assertNull(stored[0].lastSeenOnHole);
    }

    /**
     * Clearing all location data on a phone of usual size, with the confirmation showing when the screen turns: the
     * confirmation shows again, and its clear all clears the club's last-seen place.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void clearConfirmedAfterTheScreenTurnsClearsTheLastSeenPlace() throws Exception {
        storeLastSeenClub(app);
        StartAppTest.placePhoneAt(38.86, -94.80);
        // Background location is granted here, unlike the first test, where having no location
        // access led to the permissions dialog.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        ActivityController<FindMyGearActivity> controller = start(new Intent(app, FindMyGearActivity.class));
        // The clear button is tapped before the recreate, so the confirmation is already showing
        // when the screen turns.
        StartAppTest.shown(controller.get(), R.id.clear_location_button).performClick();

        // recreate destroys the instance and builds a new one, as a screen turn does; the
        // confirmation must come back through the fragment manager.
        FindMyGearActivity turned = controller.recreate().get();
        // Waits at most 200 idles for the recreated screen to load its gear.
        for (int i = 0; i < 200 && turned.getViewModel().getTrackedGearsLiveData().getValue() == null; i++) {
            AppWindows.idle();
        }
        // The dialog is found by its fragment tag, and its AlertDialog gives access to the message
        // and the buttons.
        AlertDialog confirmation = (AlertDialog) ((DialogFragment) turned.getSupportFragmentManager()
                .findFragmentByTag("ConfirmationDialog")).requireDialog();
        assertTrue(confirmation.isShowing());
        assertEquals(app.getString(R.string.golf_lbl_clear_location_confirmation),
                ((TextView) confirmation.findViewById(android.R.id.message)).getText().toString());
        // The positive button is clear all.
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PlayerClubEntity[] stored = new PlayerClubEntity[1];
        // Each pass idles, then reads the row on a new thread; the loop ends once the row has been
        // read and its lastSeen is null, or after 200 passes.
        for (int i = 0; i < 200 && (stored[0] == null || stored[0].lastSeen != null); i++) {
            AppWindows.idle();
            Thread read = new Thread(() -> stored[0] = GolfDatabase.getInstance(app).getPlayerClubDAO().getById(7L));
            read.start();
            read.join();
        }
        assertNull("the last-seen place was kept", stored[0].lastSeen);
    }

    /** The colour that the view draws at its top left corner (0 where it draws nothing there). */
    static int corner(View view) {
        // The bitmap is sized to the view, so the view must already be laid out:
        // Bitmap.createBitmap rejects a width or height of 0.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // In ARGB_8888 a pixel the view never painted stays fully transparent, which reads as 0.
        return drawn.getPixel(0, 0);
    }

    /** Stores a club whose sensor was last seen, as the app does when a club location arrives. */
    static void storeLastSeenClub(Application app) throws InterruptedException {
        // Id 7, "Seven iron" and type 9 are the values the other tests read back.
        storeLastSeenClub(app, 7L, "Seven iron", 9);
    }

    /** Stores a club of the user's with the sensor-tracked place where it was last seen. */
    static void storeLastSeenClub(Application app, long id, String name, int type) throws InterruptedException {
        PlayerClubDTO club = new PlayerClubDTO();
        club.setId(id);
        club.setName(name);
        club.setClubTypeId(type);
        club.setRetired(false);
        club.setDeleted(false);
        // The sensor id comes from the club id, for example "sensor-7".
        club.setSensorUuid("sensor-" + id);
        GolfDatabase db = GolfDatabase.getInstance(app);
        Thread write = new Thread(() -> {
            // The insert must come before updateLastSeen, which changes the existing row by id.
            db.getPlayerClubDAO().insert(PlayerClubConverter.toEntity(club));
            // The place is 38.85, -94.80 on hole 3, with last-seen time 1_000_000_000.
            db.getPlayerClubDAO().updateLastSeen(id, 38.85, -94.80, 1_000_000_000L, (short) 3);
        });
        write.start();
        // Joining makes the club stored before the caller goes on; an interrupt while waiting is
        // passed up to the caller.
        write.join();
    }
}
