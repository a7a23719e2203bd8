/*
 * Renders FeedbackScreen in a bare ComponentActivity with callbacks that record each event as a
 * string, then checks the order of those events. Clicks work through the Compose semantics tree.
 * roots walks the view hierarchy down to each Compose root, and all flattens every semantics node
 * below it. click then invokes the OnClick action of the first clickable node whose subtree shows
 * the given text. settle runs two seconds of main-looper time after the first render and after
 * each click.
 */
package com.garmin.android.apps.golf.v3.feedback

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.theme.defaultTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackScreenTest {

    @Test
    fun aRatingIsReportedAndDontAskAgainResolvesBeforeLeaving() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val events = mutableListOf<String>()
        activity.setContent {
            defaultTheme {
                FeedbackScreen(
                    onOptionSelected = { events += "option $it" },
                    onDefer = { events += "defer" },
                    onResolve = { events += "resolve" },
                    onNavigateUp = { events += "up" },
                )
            }
        }
        settle()

        click(activity, activity.getString(R.string.lbl_great))
        click(activity, activity.getString(R.string.button_dont_ask_again))

        // Great is reported as Satisfied. Don't ask again must call resolve and then up, in that
        // order, and never defer.
        assertEquals(listOf("option ${FeedbackOption.Satisfied}", "resolve", "up"), events)
    }

    private fun click(activity: ComponentActivity, text: String) {
        // The unmerged tree is searched, so a label is a child of its clickable node, and a match
        // within the subtree is enough. Nodes are searched depth first, and first throws if no
        // clickable node shows the text.
        val node = roots(activity.window.decorView).flatMap { all(it) }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .first { node -> all(node).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } }
        // The OnClick action's lambda is nullable, hence the !!.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /**
     * idleFor advances the paused main looper's clock by two seconds and runs the tasks that fall
     * due, including delayed ones.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun roots(view: View): List<SemanticsNode> = when {
        view is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
