/*
 * Reaches a help section in two ways. The first composes the About demo's SetupHelpScreen with a
 * real nav controller and taps a section. The second launches the help activity by class name with
 * an intent that names the section. Both read the semantics trees under the activity's decor view:
 * roots gathers one unmerged root per Compose view, all flattens it, and texts and clickables
 * collect labels or clickable nodes paired with their texts.
 */
package com.garmin.android.apps.ui

import android.app.Application
import android.content.Intent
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
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.catalog.library.help.HelpScreenFeaturesDemo
import com.garmin.android.apps.ui.catalog.library.help.screens.AboutHelpScreenComponentDemo
import com.garmin.android.apps.ui.patterns.layout.ContentType
import com.garmin.android.apps.ui.theme.defaultTheme
import org.junit.Assert.assertEquals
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
class HelpScreenTest {

    @Test
    fun helpScreenOpensTheSectionThatIsTapped() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val demo = AboutHelpScreenComponentDemo()
        // Assigned during composition, so reading it before the first settle would throw
        // UninitializedPropertyAccessException.
        lateinit var navController: NavHostController
        activity.setContent {
            defaultTheme {
                navController = rememberNavController()
                demo.SetupHelpScreen(navController, ContentType.SINGLE_PANE)
            }
        }
        settle()
        // The label comes from string resources, so the tap follows the text actually shown.
        val section = activity.getString(R.string.main_help_action_1)
        // Takes the first clickable whose texts include the label, and throws
        // NoSuchElementException if there is none.
        val entry = clickables(activity.window.decorView).first { it.second.contains(section) }.first

        entry.config[SemanticsActions.OnClick].action!!.invoke()
        settle()

        assertEquals("ACTION_1", navController.currentDestination?.route)
        // findTitle maps the current route back to a title, so this checks that the route and the
        // demo's section data agree.
        assertEquals("Section 1 Title", demo.findTitle(navController.currentDestination?.route))
        assertTrue(texts(activity.window.decorView).contains("Simple Link"))
    }

    @Test
    fun helpActivityOpensTheSectionNamedInItsIntent() {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName("com.garmin.android.apps.ui.catalog.library.help.HelpActivity") as Class<ComponentActivity>
        // TYPE selects the demo and EXTRA_ACTION selects the section. This is the same route the
        // first test reaches by tapping, so both tests expect the same title and link.
        val intent = Intent()
            .putExtra("TYPE", HelpScreenFeaturesDemo.ABOUT)
            .putExtra("EXTRA_ACTION", "ACTION_1")
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        settle()

        val shown = texts(activity.window.decorView)
        // Passing the whole list as the message prints everything on screen when the check fails.
        assertTrue(shown.toString(), shown.contains("Section 1 Title"))
        assertTrue(shown.toString(), shown.contains("Simple Link"))
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun roots(view: View): List<SemanticsNode> = when {
        view is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        // Only a ViewGroup is descended. A ViewRootForTest contributes its semantics root and is
        // not searched further.
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun textOf(node: SemanticsNode) =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(view: View) = roots(view).flatMap { all(it) }.flatMap { textOf(it) }

    private fun clickables(view: View) = roots(view).flatMap { all(it) }
        .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        .map { it to all(it).flatMap { n -> textOf(n) } }
}
