/*
 * Builds the typography catalog page. typographyLambda lays out a vertically scrolling column of
 * headers and sample rows. TypographyScreen places that column inside catalogScaffoldToolbar, with
 * a back action that pops the navigation stack. The three display styles are listed once, through
 * typeLargeRow. The eight other styles are listed four times through typeRow: first unchanged,
 * then with medium weight, secondary color and primary color applied. Each row takes its style,
 * code-style label and sample text from a TypeExample.
 */
package com.garmin.android.apps.ui.catalog.library

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.garmin.android.apps.ui.catalog.catalogScaffoldToolbar
import com.garmin.android.apps.ui.catalog.headerInfo
import com.garmin.android.apps.ui.catalog.typeLargeRow
import com.garmin.android.apps.ui.catalog.typeRow
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

// Scrollable catalog page listing every text style, plain and with its modifiers.
internal val typographyLambda: @Composable () -> Unit = {
    val scrollState = rememberScrollState()
    Column(modifier = Modifier
        .verticalScroll(scrollState)
        .safeDrawingPadding(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The labels follow the design-system names rather than the Material style names, so
        // displayLarge is shown as "Display XLarge". These rows appear in one section only.
        val displayRows = listOf(
            TypeExample(DefaultType.displayLarge, "Gds.defaultType.DisplayXlarge", "Display XLarge"),
            TypeExample(DefaultType.displayMedium, "Gds.defaultType.DisplayLarge", "Display Large"),
            TypeExample(DefaultType.displaySmall, "Gds.defaultType.DisplayMedium", "Display Medium"),
        )

        // All four sections below iterate this one list, so adding or removing an entry changes
        // every section. The Overline sample is uppercased here, so it reads "OVERLINE".
        val typeRows = listOf(
            TypeExample(DefaultType.headlineLarge, "Gds.defaultType.Title1", "Title 1"),
            TypeExample(DefaultType.titleLarge, "Gds.defaultType.Title2", "Title 2"),
            TypeExample(DefaultType.titleMedium, "Gds.defaultType.Title3", "Title 3"),
            TypeExample(DefaultType.titleSmall, "Gds.defaultType.Body1", "Body 1"),
            TypeExample(DefaultType.bodyLarge, "Gds.defaultType.Body2", "Body 2"),
            TypeExample(DefaultType.labelLarge, "Gds.defaultType.Caption", "Caption "),
            TypeExample(DefaultType.labelMedium, "Gds.defaultType.Overline", "Overline".uppercase()),
            TypeExample(DefaultType.labelSmall, "Gds.defaultType.Label", "Label"),
        )

        // Headers and rows are emitted into the column in call order, so the sections appear on
        // screen in the order of these calls.
        headerInfo("Display")
        displayRows.forEach { row ->
            typeLargeRow(style = row.style, text = row.text, example = row.example)
        }

        // This section draws each style exactly as defined, and its labels carry no suffix.
        headerInfo("Regular")
        typeRows.forEach {row ->
            typeRow(style = row.style, text = row.text, example = row.example)
        }

        headerInfo("Medium")
        // The label gets the modifier call appended, e.g. "Gds.defaultType.Title1.medium()", while the
        // sample text stays the same.
        typeRows.forEach {row ->
            typeRow(style = row.style.withMediumWeight(), text = row.text + ".medium()", example = row.example)
        }

        // The labels gain ".secondaryColor()", e.g. "Gds.defaultType.Body1.secondaryColor()".
        headerInfo("Secondary Text Color")
        typeRows.forEach {row ->
            typeRow(style = row.style.withSecondaryColor(), text = row.text + ".secondaryColor()", example = row.example)
        }

        // The style is passed through withPrimaryColor, but its label reads ".defaultColor()",
        // matching this header.
        headerInfo("Default Text Color [defaultColor()] optional")
        typeRows.forEach {row ->
            typeRow(style = row.style.withPrimaryColor(), text = row.text + ".defaultColor()", example = row.example)
        }
    }
}

/**
 * The nav icon pops the back stack, and the theme picker callback passes straight through. The
 * page itself is typographyLambda.
 */
@Composable
fun TypographyScreen(
    navController: NavHostController,
    onThemePicker: () -> Unit
) = catalogScaffoldToolbar(
    title = "Typography",
    onBackClick = { navController.popBackStack() },
    onThemePicker = onThemePicker,
    content = typographyLambda,
)
