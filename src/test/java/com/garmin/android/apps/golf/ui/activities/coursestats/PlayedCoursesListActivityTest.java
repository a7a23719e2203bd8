package com.garmin.android.apps.golf.ui.activities.coursestats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.SearchForCourseActivity;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

public class PlayedCoursesListActivityTest extends StartedAppScreens {

    /** Played-courses stats: with no round played the list shows its empty state, whose Get started opens course search. */
    @Test
    public void noPlayedCourseLeadsToCourseSearch() throws Exception {
        PlayedCoursesListActivity activity = launch(new Intent(app, PlayedCoursesListActivity.class));
        for (int i = 0; i < 50 && activity.playedCourses == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        View emptyState = activity.binding.scorecardList.v3EmptyStateView;
        assertEquals(View.VISIBLE, emptyState.getVisibility());
        assertEquals(View.GONE, activity.binding.scorecardList.recyclerView.getVisibility());
        assertEquals(activity.getString(R.string.no_course_stats_available),
                activity.binding.scorecardList.v3EmptyStateView.getTitle());


        ShadowActivity shadow = Shadows.shadowOf(activity);
        shadow.clearNextStartedActivities();
        click(emptyState, activity.getString(R.string.golf_lbl_get_started));
        ShadowLooper.idleMainLooper();
        assertEquals(SearchForCourseActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Clicks the Compose node of the view's semantics that shows the text. */
    private static void click(View composeHost, String text) {
        List<SemanticsNode> nodes = new ArrayList<>();
        nodes.add(((ViewRootForTest) ((ViewGroup) composeHost).getChildAt(0)).getSemanticsOwner().getRootSemanticsNode());
        while (!nodes.isEmpty()) {
            SemanticsNode node = nodes.remove(0);
            nodes.addAll(node.getChildren());
            List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && texts != null
                    && texts.get(0).getText().equals(text)) {
                node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                return;
            }
        }
        throw new AssertionError("no clickable " + text);
    }
}
