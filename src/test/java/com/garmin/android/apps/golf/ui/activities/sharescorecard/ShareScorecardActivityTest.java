/*
 * Runs the share scorecard screen end to end against the local back end. postRound uploads an
 * 18-hole round over HTTP and returns its id. The round's details are read back through a blocking
 * coroutine call, and the first scorecard and course snapshot go into the extra the screen is
 * launched with. Each test waits for the template list's adapter, presses Share and checks the
 * chooser intent the activity started. The tap helper relies on real layout, which comes from the
 * configured screen size and the native graphics mode.
 */
package com.garmin.android.apps.golf.ui.activities.sharescorecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO;
import com.garmin.android.apps.golf.dto.gcs.sharescorecard.ShareScorecardDTO;
import com.garmin.android.apps.golf.enums.ScorecardTemplate;
import com.garmin.android.apps.golf.ui.adapters.sharescorecard.ShareScorecardListAdapter;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.v3.activity.navigation.ScorecardDetailsJsonDtoKt;
import com.google.gson.JsonParser;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@Config(qualifiers = "w360dp-h640dp-xhdpi")
// Drawn for real, so that the captured cards differ as they show.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareScorecardActivityTest extends SignedInAppScreens {

    /** Share scorecard, for a round loaded from the back end: gross and net cards drawn, Share sends the one picked with a tap. */
    @Test
    public void sharesThePickedCardOfABackEndRound() throws Exception {
        // The round has to be stored first, so that the lookup below finds it by the id the back
        // end returned.
        long id = postRound();
        // runBlocking lets Java call the suspending lookup: the lambda passes its continuation on.
        // Java sees runBlocking's result as Object, so it is cast.
        ScorecardDetailsJsonDTO details = (ScorecardDetailsJsonDTO) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE,
                (scope, c) -> ScorecardDetailsJsonDtoKt.findScorecardDetailsJsonDto(id, c));
        // Only the first scorecard and the first course snapshot are shared, and the third
        // argument is left null.
        ShareScorecardDTO share = new ShareScorecardDTO(details.scorecardDetails[0], details.courseSnapshots[0], null);
        ShareScorecardActivity activity = launch(new Intent(app, ShareScorecardActivity.class)
                .putExtra("SHARESCORECARD_DTO", share));
        // Runs the main looper up to 50 times, 50 ms apart (about 2.5 s), until the template list
        // has an adapter. It stops without failing on a timeout, and the asserts below then fail
        // instead.
        for (int i = 0; i < 50 && activity.getMTemplateRecyclerView().getAdapter() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        View gross = activity.findViewById(R.id.holes_scorecard_template_container_gross);
        assertEquals("Cedar Hollow Golf Club - North", text(gross, R.id.course_name));
        // 72 follows from postRound: hole h scores 3 + h % 3, so the 18 holes give six each of 4,
        // 5 and 3, and 6 × 12 = 72.
        assertEquals("72", text(gross, R.id.strokes_value));
        assertEquals(2, activity.getMTemplateRecyclerView().getAdapter().getItemCount());
        // findViewById returns the first matching label under the list, which belongs to the first
        // template, Gross.
        assertEquals(activity.getString(R.string.golf_lbl_gross),
                text(activity.getMTemplateRecyclerView(), R.id.template_type_text));

        activity.findViewById(R.id.share_scorecard_button).performClick();
        // Robolectric records each started intent, and this call takes the next one, so a later
        // call sees the next Share.
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser only wraps the real send intent, which it carries in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        List<ScorecardTemplate> templates = ((ShareScorecardListAdapter) activity.getMTemplateRecyclerView()
                .getAdapter()).getTemplateList();
        // sameAs compares pixels. Before any tap, the first template, Gross, is the one that gets
        // shared.
        assertTrue(sharedImage(send).sameAs(templates.get(0).getSnapshot()));

        // A tap on the shown Net card picks it: it is marked, Gross no longer is, and Share sends the Net card.
        tap(activity, R.string.golf_lbl_net);
        // The picked template's label turns orange_70 and the others turn secondary_text. label
        // finds each one by the string it shows.
        assertEquals(activity.getColor(R.color.orange_70), label(activity, R.string.golf_lbl_net).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.secondary_text),
                label(activity, R.string.golf_lbl_gross).getCurrentTextColor());
        activity.findViewById(R.id.share_scorecard_button).performClick();
        // The second Share starts a new chooser, which holds the image of the newly picked card.
        Bitmap net = sharedImage(Shadows.shadowOf(activity).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT));
        assertTrue(net.sameAs(templates.get(1).getSnapshot()));
        // Without this check, the assert above would also pass if both snapshots were the same
        // picture.
        assertFalse(net.sameAs(templates.get(0).getSnapshot()));
    }

    /** The picture that the send intent hands on. */
    private Bitmap sharedImage(Intent send) throws IOException {
        // The image is read back through the content resolver from the EXTRA_STREAM URI, so this
        // also checks that the URI resolves. decodeStream gives null if the stream holds no image.
        return BitmapFactory.decodeStream(app.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    /** The template list's label that shows the string. */
    private static TextView label(ShareScorecardActivity activity, int text) {
        RecyclerView list = activity.getMTemplateRecyclerView();
        // Only the list's current child views are searched, so the template must be bound and laid
        // out. Otherwise the AssertionError names the missing string.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.template_type_text);
            if (label.getText().toString().equals(activity.getString(text))) {
                return label;
            }
        }
        throw new AssertionError("no template shows " + activity.getString(text));
    }

    /** Taps the middle of the shown template that shows the text, as a user does. */
    private static void tap(ShareScorecardActivity activity, int text) {
        TextView label = label(activity, text);
        // Without a shown label that has a size, the computed centre would land off the label and
        // the tap would miss.
        assertTrue(label.isShown() && label.getWidth() > 0 && label.getHeight() > 0);
        int[] at = new int[2];
        // The decor view fills the window, so window coordinates are the ones its
        // dispatchTouchEvent expects.
        label.getLocationInWindow(at);
        float x = at[0] + label.getWidth() / 2f;
        float y = at[1] + label.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a short tap. Idling afterwards
        // lets the posted click handling run.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The app picked in the share sheet that Share opens is kept (ShareScorecardTargetReceiver). */
    @Test
    public void theAppPickedInTheShareSheetIsKept() throws Exception {
        long id = postRound();
        ScorecardDetailsJsonDTO details = (ScorecardDetailsJsonDTO) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE,
                (scope, c) -> ScorecardDetailsJsonDtoKt.findScorecardDetailsJsonDto(id, c));
        // The setup is the same as in the first test: post a round, read its details and launch
        // with the first scorecard.
        ShareScorecardActivity activity = launch(new Intent(app, ShareScorecardActivity.class).putExtra(
                "SHARESCORECARD_DTO", new ShareScorecardDTO(details.scorecardDetails[0], details.courseSnapshots[0], null)));
        for (int i = 0; i < 50 && activity.getMTemplateRecyclerView().getAdapter() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The chooser intent is taken only after the click, because the click is what starts it.
        activity.findViewById(R.id.share_scorecard_button).performClick();
        // Where SDK 35's createChooser keeps the given intent sender (Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER, hidden).
        IntentSender chosen = Shadows.shadowOf(activity).getNextStartedActivity()
                .getParcelableExtra("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER");

        // The system's share sheet reports the picked app through the chooser's intent sender.
        chosen.sendIntent(app, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                new ComponentName("com.example.chat", "com.example.chat.ShareActivity")), null, null);
        // Idling delivers the broadcast that the intent sender triggers before the stored package
        // name is read.
        ShadowLooper.idleMainLooper();
        assertEquals("com.example.chat", ShareScorecardTargetReceiver.Companion.getChosenPackageName());
    }

    /** The text of the parent's text view with that id. */
    private static String text(View parent, int id) {
        // Fails with a ClassCastException if the view is not a TextView, and with a
        // NullPointerException if the id is absent under the parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Keeps an 18-hole stroke-play round on the back end, as the user's watch uploads one, and gives its id. */
    private long postRound() throws IOException {
        // The request goes to the local test server on its port, at the scorecard path that the
        // app's back-end client uses.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/gcs-golfcommunity/api/v2/scorecard").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        StringBuilder holes = new StringBuilder();
        // Builds the holes array. The separator leaves out the comma before the first entry, and
        // holes 1, 2 and 3 score 4, 5 and 3, a pattern that repeats.
        for (int h = 1; h <= 18; h++) {
            holes.append(h == 1 ? "" : ", ").append("{\"number\": ").append(h)
                    .append(", \"strokes\": ").append(3 + h % 3).append('}');
        }
        connection.getOutputStream().write(("{\"courseGlobalId\": 1001, \"scoreType\": \"STROKE_PLAY\", "
                + "\"roundType\": \"ALL\", \"startTime\": \"2026-05-01T09:00:00.000Z\", "
                + "\"endTime\": \"2026-05-01T13:00:00.000Z\", \"holes\": [" + holes + "]}")
                .getBytes(StandardCharsets.UTF_8));
        // Reading the response code sends the request. Any status other than 200 fails the test
        // before the body is parsed.
        assertEquals(200, connection.getResponseCode());
        // The response body is a JSON array, and the new round's id is the id field of its first
        // object.
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong();
    }
}
