/*
 * Shows the simple alert dialog inside defaultTheme and finds its window through ShadowDialog. It
 * walks the Compose semantics trees in that window to read texts and to invoke the click action of
 * the Delete button. The helpers turn a view hierarchy into semantics roots, flatten each tree,
 * and pair each clickable node with the texts beneath it. Counters captured by the callbacks show
 * which action ran.
 */
package com.garmin.android.apps.ui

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
import com.garmin.android.apps.ui.theme.defaultTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogTest {

    @Test
    fun alertDialogShowsItsTextAndTheConfirmActionConfirms() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var confirmed = 0
        var cancelled = 0
        activity.setContent {
            defaultTheme {
                Dialog.simpleAlertDialog(
                    title = "Delete round?",
                    message = "This cannot be undone.",
                    confirmButtonText = "Delete",
                    onConfirm = { confirmed++ },
                    cancelText = "Cancel",
                    onDismiss = { cancelled++ },
                )
            }
        }
        settle()
        // The dialog has its own window, so the activity's decor view would not hold these texts.
        // If no dialog was shown, getLatestDialog gives null and the !! throws.
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(texts(root).containsAll(listOf("Delete round?", "This cannot be undone.", "Cancel", "Delete")))

        // contains matches whole text items, so only a clickable whose texts include exactly
        // "Delete" is chosen. This excludes the Cancel button.
        clickables(root).first { it.second.contains("Delete") }.first
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()

        assertEquals(1, confirmed)
        assertEquals(0, cancelled)
    }

    /**
     * idleFor moves the looper clock forward two seconds, so delayed tasks such as animations run,
     * not only tasks already due.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun roots(view: View): List<SemanticsNode> = when {
        // The unmerged tree keeps a button's label as a separate child node, which is how texts
        // under a clickable are found.
        view is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first preorder: each node comes before its descendants.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun textOf(node: SemanticsNode) =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(view: View) = roots(view).flatMap { all(it) }.flatMap { textOf(it) }

    /**
     * Every clickable is paired with its own texts and those of its descendants. A nested
     * clickable appears both on its own and inside its parent's text list.
     */
    private fun clickables(view: View) = roots(view).flatMap { all(it) }
        .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        .map { it to all(it).flatMap { n -> textOf(n) } }
}
