/*
 * Checks that, once a watch of a product the app does not know is linked, the missing-permission
 * broadcast makes the app post a permission notification. Tapping that notification opens
 * RequestPermissionsActivity.
 */
package com.garmin.android.apps.golf.receiver

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.StandInWatchLink
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens
import com.garmin.android.apps.golf.ui.activities.permissions.RequestPermissionsActivity
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.android.util.broadcastMissingPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import standin.device.GolfDeviceStandIn
import kotlin.concurrent.thread

/** The started app's receiver of the smart notifications' missing-permission broadcast, registered at start-up. */
class GNCSPermissionsNeededReceiverTest : StartedAppScreens() {

    /** With a watch of a product the app does not know connected, missing phone permissions are asked for. */
    @Test
    fun missingPermissionsOfAnUnknownWatchAreAskedFor() {
        val standIn = GolfDeviceStandIn()
        // The device row is saved on a worker thread and joined before the link is made, so the
        // row is in the database when the link comes up.
        thread {
            // Saved under standIn.unitId so the row matches the watch that is linked next.
            DeviceDAO.getInstance().saveQuery.saveGcDevice("006-B9999-00", "9999", standIn.unitId, null, "", true,
                null, null, null, "Watch", "Pat's watch", "", false, true, null, "00:11:22:33:44:55", 1, null, null,
                null, HashMap(), null, 0, emptyList())
        }.join()
        val manager = StandInWatchLink.link(app, standIn)

        broadcastMissingPermissions(app)
        // Delivers the broadcast to the receiver and runs the posting it triggers.
        ShadowLooper.idleMainLooper()
        val notifications = Shadows.shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val asked = notifications.getNotification(28)
        assertNotNull("no permission notification", asked)
        assertEquals(app.getString(R.string.permission_required),
            asked.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The shadow PendingIntent exposes the intent it wraps, which names the activity a tap
        // would open.
        val opens = Shadows.shadowOf(asked.contentIntent).savedIntent
        assertEquals(RequestPermissionsActivity::class.java.name, opens.component!!.className)
        manager.terminate()
    }
}
