/*
 * Opens the membership details screen as a new task and keeps advancing it, with 50 ms of
 * main-looper time and a 50 ms real pause per round, until it finishes or 40 rounds pass. It then
 * reads the text of every Compose root in its window and checks that neither the settings title
 * nor the plan heading was shown.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.compose.ui.platform.ViewRootForTest;

import com.garmin.android.apps.golf.ComposeNodes;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class MembershipDetailsTabScreenActivityTest extends SignedInAppScreens {

    /**
     * Membership details: opened as a subscription notification opens it, for a user whom billing reports unpaid, the
     * screen has no membership to show and closes without showing its tabs.
     */
    @Test
    public void unpaidUserIsSentBackFromTheMembershipDetails() throws Exception {
        Activity activity = launch(new Intent(app, MembershipDetailsTabScreenActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The real sleep gives other threads time to finish, since idling the looper runs only
        // main-thread work; the loop stops at the first round that finds the activity finishing.
        for (int i = 0; i < 40 && !activity.isFinishing(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(activity.isFinishing());
        List<String> shown = new ArrayList<>();
        // Texts from the unmerged semantics tree of each root are all added to the same list.
        for (ViewRootForTest root : ComposeNodes.roots(activity.getWindow().getDecorView(), new ArrayList<>())) {
            ComposeNodes.texts(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), shown);
        }
        assertFalse(shown.contains(activity.getString(R.string.settings_title)));
        assertFalse(shown.contains(activity.getString(R.string.your_plan)));
    }
}
