package com.garmin.android.apps.golf.ui.activities.pairsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.StandInWatchPairing;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.activities.StandInWatchLink;
import com.garmin.android.deviceinterface.HandshakeBroadcaster;
import com.garmin.android.gfdi.framework.DeviceManager;
import com.garmin.device.filetransfer.core.result.BatchTransferEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.device.GolfDeviceStandIn;

/** Sync now on the devices screen, with the user's watch connected. */
public class SyncNowTest extends SignedInAppScreens {

    /**
     * Job: a round played on a Sync 2 watch (configuration flag 90) goes to the app when the user taps Sync now: the app
     * lists the watch's files, reads the round's FIT file over the watch's Multi-Link transport pipe and uploads it,
     * so the round is saved on the back end. The upload flags the round on the watch, so a second Sync now finds it
     * left out of the watch's list.
     */
    @Test
    public void syncNowBringsTheWatchsRoundToTheApp() throws Exception {
        GolfDeviceStandIn watch = new GolfDeviceStandIn(375, 3_900_000_001L, Set.of(5, 22, 90));
        View syncNow = syncNowOnTheDevicesScreen(watch);
        // The app's own word that a sync has ended, with its result.
        List<Object> ended = new CopyOnWriteArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ended.add(intent.getSerializableExtra("EXTRA_SYNC_RESULT"));
            }
        }, new IntentFilter("ACTION_SYNC_COMPLETE"));
        // hole 1: 3 strokes, 1 putt; hole 2: 7 strokes, 2 putts
        watch.playRound(1001, 1_100_000_000L, new int[][] {{1, 3, 1}, {2, 7, 2}});
        syncNow.performClick();

        JsonObject card = scorecardsOnTheBackEnd(1).getAsJsonArray("scorecardSummaries").get(0).getAsJsonObject();
        assertEquals("2024-11-08T11:33:20Z", card.get("startTime").getAsString());
        assertEquals(10, card.get("strokes").getAsInt());

        // Once that sync has ended, a second Sync now finds nothing more: the watch's list leaves the round out.
        for (long end = System.currentTimeMillis() + 20_000; !ended.contains(BatchTransferEvent.SUCCESS);
                Thread.sleep(50)) {
            assertTrue("the sync never ended: " + ended, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
        int listings = watch.getActivityListings().size();
        syncNow.performClick();
        for (long end = System.currentTimeMillis() + 20_000; watch.getActivityListings().size() == listings;
                Thread.sleep(50)) {
            assertTrue("the second Sync now never listed the watch's activities", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of(), watch.getActivityListings().get(listings));
        manager.terminate();
    }

    /** Two rounds on the watch both reach the back end in one Sync now: the first one's upload holds back no other. */
    @Test
    public void syncNowBringsEachOfTheWatchsRoundsToTheApp() throws Exception {
        GolfDeviceStandIn watch = new GolfDeviceStandIn(375, 3_900_000_001L, Set.of(5, 22, 90));
        View syncNow = syncNowOnTheDevicesScreen(watch);
        watch.playRound(1001, 1_100_000_000L, new int[][] {{1, 3, 1}, {2, 7, 2}});
        watch.playRound(1002, 1_100_090_000L, new int[][] {{1, 4, 2}});
        syncNow.performClick();

        JsonArray cards = scorecardsOnTheBackEnd(2).getAsJsonArray("scorecardSummaries");
        assertEquals(Set.of(10, 4), Set.of(cards.get(0).getAsJsonObject().get("strokes").getAsInt(),
                cards.get(1).getAsJsonObject().get("strokes").getAsInt()));
        manager.terminate();
    }

    private DeviceManager manager;

    /** The watch's Sync now on the devices screen, once the watch has connected. */
    private View syncNowOnTheDevicesScreen(GolfDeviceStandIn watch) throws Exception {
        // The app comes to the foreground on its devices screen (its sync of connected watches finds none), then the
        // watch connects, and the user comes back to the screen (from the notification shade: paused and resumed).
        ActivityController<UserDevicesActivity> screen = start(new Intent(app, UserDevicesActivity.class));
        StandInWatchLink.linkMultiLink(app, watch);
        StandInWatchPairing.pair(app, watch);
        // A paired watch is registered to the account, as the pairing does: the devices screen's reconcile with the
        // back end forgets a stored watch that the back end does not list.
        send(server, "POST", "/device-service/deviceregistration/device", "{\"deviceId\": " + watch.getUnitId()
                + ", \"partNumber\": \"006-B4000-00\", \"productDisplayName\": \"Golf device stand-in\"}");
        manager = DeviceManager.register(app, StandInWatchLink.MAC_ADDRESS, 2);
        HandshakeBroadcaster.notifyHandshakeCompleted(manager.getProfile());
        UserDevicesActivity activity = screen.pause().resume().get();
        ListView list = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame_layout).requireView()
                .findViewById(android.R.id.list);
        View syncNow = null;
        for (long end = System.currentTimeMillis() + 20_000; syncNow == null; Thread.sleep(50)) {
            assertTrue("the watch's Sync now never showed", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < list.getChildCount(); i++) {
                View found = list.getChildAt(i).findViewById(R.id.sync_now_layout);
                syncNow = found != null && found.getVisibility() == View.VISIBLE ? found : syncNow;
            }
        }
        return syncNow;
    }

    /** The back end's scorecards, once it holds {@code count} of them. */
    private JsonObject scorecardsOnTheBackEnd(int count) throws Exception {
        JsonObject cards = null;
        for (long end = System.currentTimeMillis() + 30_000; cards == null || cards.get("totalRows").getAsInt() < count;
                Thread.sleep(100)) {
            assertTrue("the watch's rounds never reached the back end: " + cards, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            cards = JsonParser.parseString(new String(new URL("http://127.0.0.1:" + server.port()
                    + "/gcs-golfcommunity/api/v2/scorecard/summary?per-page=10&page=1").openStream().readAllBytes(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        }
        return cards;
    }
}
