/*
 * Defines a demo help component that registers three screens under id strings: a main menu, a
 * first section that exercises the help-screen building blocks, and an empty second section. The
 * main screen marks an entry as selected by comparing the selected id with those same strings.
 * Each main-screen entry builds a HelpActionCallback from the component and an index. The first
 * section gives each link an action object built from the component, the context and an index, and
 * remembers it so recomposition reuses the same instance.
 */
package com.garmin.android.apps.ui.catalog.library.help.screens

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.patterns.help.HelpScreen
import com.garmin.android.apps.ui.patterns.help.HelpScreenComponent
import com.garmin.android.apps.ui.patterns.help.HelpScreenScope
import com.garmin.android.apps.ui.patterns.help.MainHelpScreen
import com.garmin.android.apps.ui.patterns.text.withLinks
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

class AboutHelpScreenComponentDemo : HelpScreenComponent() {

    /**
     * Each Screen pairs an id, a title and composable content; only the default entry uses the
     * selected screen id, which it forwards to the main screen.
     */
    override fun createScreens(context: Context): List<Screen> {
        return listOf(
            Screen("DEFAULT_ACTION", context.getString(R.string.lbl_help)) { selectedScreen ->
                setupMainScreen(selectedScreen)
            },
            Screen("ACTION_1", "Section 1 Title") {
                setupAction1Screen()
            },
            Screen("ACTION_2", "Section 2 Title") {
                setupAction2Screen()
            },
        )
    }

    @Composable
    fun setupAction1Screen() {
        val context = LocalContext.current
        HelpScreen {
            Title(R.string.main_help_action_1)
            val introWithLinkAccessibilityLabel = stringResource(R.string.main_help_intro_with_link)
            // Handlers with indexes 0 and 1 are kept in list order for withLinks; remember keyed
            // on the component and the context rebuilds a handler only when one of those changes.
            val linkClickHandlers: ImmutableList<() -> Unit> = persistentListOf(
                remember(this@AboutHelpScreenComponentDemo, context) {
                    AboutHelpLinkAction(this@AboutHelpScreenComponentDemo, context, 0)
                },
                remember(this@AboutHelpScreenComponentDemo, context) {
                    AboutHelpLinkAction(this@AboutHelpScreenComponentDemo, context, 1)
                }
            )
            Intro(introWithLinkAccessibilityLabel.withLinks(linkClickHandlers))
            ParagraphHeading()
            Paragraph(R.string.simple_paragraph_description)
            // Indexes continue at 2 here and 3 for the ClickableLink below, so the four
            // AboutHelpLinkAction instances in this screen get the distinct indexes 0 to 3.
            ParagraphWithLink(
                url = "https://www.lipsum.com/",
                onClick = remember(this@AboutHelpScreenComponentDemo, context) {
                    AboutHelpLinkAction(this@AboutHelpScreenComponentDemo, context, 2)
                }
            )
            // These handlers are AboutLinkAction rather than AboutHelpLinkAction, so their indexes
            // start again at 0.
            ParagraphWithMultipleLinks(
                Modifier,
                clickHandlers = persistentListOf(
                    remember(this@AboutHelpScreenComponentDemo, context) {
                        AboutLinkAction(this@AboutHelpScreenComponentDemo, context, 0)
                    },
                    remember(this@AboutHelpScreenComponentDemo, context) {
                        AboutLinkAction(this@AboutHelpScreenComponentDemo, context, 1)
                    }
                )
            )
            ClickableLink(
                onClick = remember(this@AboutHelpScreenComponentDemo, context) {
                    AboutHelpLinkAction(this@AboutHelpScreenComponentDemo, context, 3)
                }
            )
        }
    }

    @Composable
    fun setupAction2Screen() {
        // The content lambda is empty, so this section adds no body content to HelpScreen.
        val screen: @Composable HelpScreenScope.() -> Unit = {
        }
        HelpScreen(screen)
    }

    @Composable
    fun setupMainScreen(selectedScreen: String?) {
        MainHelpScreen {
            HeaderSection {
                Title(R.string.main_help_title)
                Intro()
            }
            ActionSection {
                // The selected flags compare against the same id strings declared in
                // createScreens. Renaming one side without the other leaves the entry never
                // selected.
                SubAction(
                    selected = selectedScreen == "ACTION_1",
                    onClick = remember(this@AboutHelpScreenComponentDemo) {
                        HelpActionCallback(this@AboutHelpScreenComponentDemo, 0)
                    },
                    titleResId = R.string.main_help_action_1
                )
                SubAction(
                    selected = selectedScreen == "ACTION_2",
                    onClick = remember(this@AboutHelpScreenComponentDemo) {
                        HelpActionCallback(this@AboutHelpScreenComponentDemo, 1)
                    },
                    titleResId = R.string.main_help_action_2
                )
            }
        }
    }

}
