/*
 * Drives the catalog activity through its semantics trees. It reads every text under the decor
 * view, taps clickables by their first text, and uses the back dispatcher to return home. Expected
 * names come from componentExamples and tokenExamples, so the assertions follow the lists the
 * catalog draws from. Each tap and back press is followed by settle, so the next screen is
 * composed before texts are read.
 */
package com.garmin.android.apps.ui.catalog

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.garmin.android.apps.ui.catalog.library.componentExamples
import com.garmin.android.apps.ui.catalog.library.tokenExamples
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreviewCatalogActivityTest {

    /** The catalog opens on its sections, lists its components, and a tapped component opens its example. */
    @Test
    fun catalogListsItsComponentsAndOpensTheTappedExample() {
        val activity = Robolectric.buildActivity(PreviewCatalogActivity::class.java).setup().get()
        settle()
        val root = activity.window.decorView
        val home = texts(root)
        assertTrue(home.toString(), home.containsAll(listOf("Acme Design System", "Colors", "Components")))

        click(root, "Components")
        // The assertFalse at the end needs this example to differ from Buttons; if Buttons came
        // first in the list, the test would fail.
        val first = componentExamples.first()
        val buttons = componentExamples.first { it.name == "Buttons" }
        val list = texts(root)
        assertTrue(list.toString(), list.containsAll(listOf(first.name, first.description, buttons.name)))

        click(root, buttons.name)
        val shown = texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf(buttons.name, "Primary", "Secondary", "Tertiary")))
        // The first example's name no longer being shown proves that the list screen was replaced,
        // not just scrolled.
        assertFalse(shown.toString(), shown.contains(first.name))
    }

    /** Each section card on the home screen opens its section, and back returns home. */
    @Test
    fun homeSectionCardsOpenTheirSections() {
        val activity = Robolectric.buildActivity(PreviewCatalogActivity::class.java).setup().get()
        settle()
        val root = activity.window.decorView
        // Each card is paired with a text that only its section shows. For Dimensions the card and
        // content texts are the same, so the check depends on the home title being gone.
        val sections = listOf("Colors" to tokenExamples.first().name, "Dimensions" to "Dimensions",
            "Typography" to "Display XLarge", "Iconography" to "Icons")
        for ((card, content) in sections) {
            click(root, card)
            val shown = texts(root)
            assertTrue(shown.toString(), shown.contains(content) && !shown.contains("Acme Design System"))
            // Returning home after each card lets the next iteration find its card on the home
            // screen.
            activity.onBackPressedDispatcher.onBackPressed()
            settle()
        }
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun click(view: View, label: String) {
        // Only the first text in a clickable's subtree is compared. A card with a label followed
        // by a description still matches, while a clickable whose label is not its first text does
        // not. No match throws NoSuchElementException.
        val node = roots(view).flatMap { all(it) }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .first { all(it).flatMap { n -> textOf(n) }.firstOrNull() == label }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun roots(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun textOf(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(view: View) = roots(view).flatMap { all(it) }.flatMap { textOf(it) }
}
