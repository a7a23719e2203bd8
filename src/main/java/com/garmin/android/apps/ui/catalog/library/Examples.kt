/*
 * Builds the catalog's fixed example lists for components, icons, tokens and screens. Each entry
 * pairs a numeric id, a display name and a description with either a composable lambda or, for
 * ActivityExample, a lambda that turns a Context into an Intent. Every id comes from nextId, which
 * reads and bumps the shared idCounter. The ids therefore depend on the order in which the
 * top-level properties are initialized, which is their order here. The component and screen lists
 * are sorted by name after their ids are drawn and are then wrapped as ImmutableList, while the
 * icon and token lists keep their written order.
 */
package com.garmin.android.apps.ui.catalog.library

import android.content.Intent
import com.garmin.android.apps.ui.catalog.library.examples.AnchoredButtonStackExamples
import com.garmin.android.apps.ui.catalog.library.examples.BadgeExamples
import com.garmin.android.apps.ui.catalog.library.examples.BannerExamples
import com.garmin.android.apps.ui.catalog.library.examples.BottomSheetExamples
import com.garmin.android.apps.ui.catalog.library.examples.ButtonExamples
import com.garmin.android.apps.ui.catalog.library.examples.CalendarWeekExamples
import com.garmin.android.apps.ui.catalog.library.examples.CardsExamples
import com.garmin.android.apps.ui.catalog.library.examples.ChipExamples
import com.garmin.android.apps.ui.catalog.library.examples.ChipSelectionExamples
import com.garmin.android.apps.ui.catalog.library.examples.CustomButtonsSamples
import com.garmin.android.apps.ui.catalog.library.examples.DatePagerExamples
import com.garmin.android.apps.ui.catalog.library.examples.DateRangeBarExamples
import com.garmin.android.apps.ui.catalog.library.examples.DialogExamples
import com.garmin.android.apps.ui.catalog.library.examples.DropdownExamples
import com.garmin.android.apps.ui.catalog.library.examples.EmptyStateExamples
import com.garmin.android.apps.ui.catalog.library.examples.FeatureUpdateExamples
import com.garmin.android.apps.ui.catalog.library.examples.FormsExamples
import com.garmin.android.apps.ui.catalog.library.examples.GalleryPagerExamples
import com.garmin.android.apps.ui.catalog.library.examples.GaugesSamples
import com.garmin.android.apps.ui.catalog.library.examples.GenesisScreenExamples
import com.garmin.android.apps.ui.catalog.library.examples.HintTooltipExamples
import com.garmin.android.apps.ui.catalog.library.examples.IconIndicatorExamples
import com.garmin.android.apps.ui.catalog.library.examples.LegendBarExamples
import com.garmin.android.apps.ui.catalog.library.examples.ListExamples
import com.garmin.android.apps.ui.catalog.library.examples.ListInputExamples
import com.garmin.android.apps.ui.catalog.library.examples.MapComponentsExample2
import com.garmin.android.apps.ui.catalog.library.examples.MapCompassExamples
import com.garmin.android.apps.ui.catalog.library.examples.PagerExamples
import com.garmin.android.apps.ui.catalog.library.examples.PickerExamples
import com.garmin.android.apps.ui.catalog.library.examples.ProgressIndicatorExamples
import com.garmin.android.apps.ui.catalog.library.examples.PromotionExamples
import com.garmin.android.apps.ui.catalog.library.examples.SegmentedControlExamples
import com.garmin.android.apps.ui.catalog.library.examples.SnackbarExamples
import com.garmin.android.apps.ui.catalog.library.examples.SwipeExamples
import com.garmin.android.apps.ui.catalog.library.examples.SwitchColorExamples
import com.garmin.android.apps.ui.catalog.library.examples.TableExamples
import com.garmin.android.apps.ui.catalog.library.examples.TagExamples
import com.garmin.android.apps.ui.catalog.library.examples.TextTabExamples
import com.garmin.android.apps.ui.catalog.library.examples.TitleBarExamples
import com.garmin.android.apps.ui.catalog.library.examples.UtilityBannerExamples
import com.garmin.android.apps.ui.catalog.library.examples.UtilityButtonSamples
import com.garmin.android.apps.ui.catalog.library.examples.chartExamples
import com.garmin.android.apps.ui.catalog.library.examples.columnAnchoredButtonStackExamples
import com.garmin.android.apps.ui.catalog.library.examples.dataBricksExamples
import com.garmin.android.apps.ui.catalog.library.examples.icons.ActivityIconExample
import com.garmin.android.apps.ui.catalog.library.examples.icons.AllIconExample
import com.garmin.android.apps.ui.catalog.library.examples.icons.AppIconExample
import com.garmin.android.apps.ui.catalog.library.examples.icons.FeaturesIconExample
import com.garmin.android.apps.ui.catalog.library.examples.mapComponentsExamples
import com.garmin.android.apps.ui.catalog.library.examples.showSliderExamples
import com.garmin.android.apps.ui.catalog.library.examples.socialExamples
import com.garmin.android.apps.ui.catalog.library.examples.templates.ReportsPagerExampleActivity
import com.garmin.android.apps.ui.catalog.library.help.HelpActivity
import com.garmin.android.apps.ui.catalog.library.help.HelpScreenFeaturesDemo
import com.garmin.android.apps.ui.catalog.library.navigation.NavigationTransitionsSample
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Shared counter behind every nextId call; it starts at 1, so the first example built gets id 1.
 * It must stay above the four lists, because top-level properties in one Kotlin file are
 * initialized from top to bottom, and a list placed above this line would read the counter before
 * its initializer had run. It is a public var, so any other write to it or any extra nextId call
 * made during initialization shifts the ids of every entry built afterwards.
 */
var idCounter = 1
/**
 * Returns the counter's current value and then increments it, because idCounter++ is a postfix
 * increment: with the counter at 1, the call returns 1 and leaves 2 behind. Traced through the
 * lists in file order, componentExamples takes ids 1 to 21, iconExamples 22 to 25, tokenExamples
 * 26 to 28 and screenExamples 29 to 57, which leaves the counter at 58. Inserting or removing an
 * entry in an earlier list renumbers every entry after it, including entries in later lists, so a
 * stored id stays valid only while list contents and order are unchanged.
 */
fun nextId() = idCounter++

val componentExamples: ImmutableList<Example> = listOf(

    VerticalScrollExample(
        id = nextId(),
        name = "Buttons",
        description = "Buttons serve as the primary engagement drivers in flow-based and high-importance screens.",
        realContent = { ButtonExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Utility Buttons",
        description = "App Utility Buttons are for specific use cases when an action a customer may take is optional or not part of a stepped flow. These are and should be used infrequently.",
        realContent = { UtilityButtonSamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Custom Buttons",
        description = "",
        realContent = { CustomButtonsSamples() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Bottom Sheet",
        description = "Alternative to a menu or a dialog and prevents the user from interacting with the rest of the app",
        content = { BottomSheetExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Cards",
        description = "[Update description]",
        realContent = { CardsExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Chips",
        description = "Allow the user to filter certain information.",
        realContent = { ChipExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Data Bricks",
        description = "Used to call out key data.",
        realContent = { dataBricksExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "List Rows",
        description = "Lists are groups of items with actions, shown using text and icons.",
        realContent = { ListExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "List Row Input",
        description = "For validated user alphanumeric entry using forms.",
        realContent = { ListInputExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "List/Card Swipe",
        description = "Swipe examples for list and cards",
        realContent = { SwipeExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Tag",
        description = "Label with highlight background ",
        realContent = { TagExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Slider",
        description = "",
        realContent = { showSliderExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Forms",
        description = "[Update description]",
        realContent = { FormsExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Dropdown",
        description = "Dropdown selection",
        realContent = { DropdownExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Progress Indicator",
        description = "Shows progress along a line.",
        realContent = { ProgressIndicatorExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Banner",
        description = "Combine text with icons and potentially a call to action to orient a user within a new experience and direct them toward action.",
        realContent = { BannerExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Badge",
        description = "Displays an icon and a name. The badge can be earned or not, and can display a label indicating that it is new.",
        realContent = { BadgeExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Utility Banner",
        description = "Communicates important information about the state of the entire product or surface\u2014for example, the status of a page, section, dialog, or card. ",
        realContent = { UtilityBannerExamples() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Snackbar",
        description = "Short messages with an optional action that show up at the bottom of the screen.",
        content = { SnackbarExamples() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Gauges",
        description = "Arc (Horseshoe) and Donut chart gauges",
        content = { GaugesSamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Icon Indicators",
        description = "Used as map markers, chart markers / decorations and lists.",
        realContent = { IconIndicatorExamples() }
    )
).sortedBy { it.name }.toImmutableList()

/**
 * Icon pages are built after componentExamples, so their ids continue at 22 and run to 25 in
 * written order. componentExamples is sorted by name after its ids are drawn, so it starts with
 * Badge (id 17) followed by Banner (id 16). This list, by contrast, is neither sorted nor
 * converted, so "All" stays first and the declared type is a plain List rather than ImmutableList.
 * Building an entry only stores its content lambda, so none of these composables run while the
 * list is initialized.
 */
val iconExamples: List<Example> = listOf(

    NoScrollExample(
        id = nextId(),
        name = "All",
        description = "",
        content = { AllIconExample() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Activity",
        description = "Individual Sport Icons",
        content = { ActivityIconExample() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Application",
        description = "User Interface Icons",
        content = { AppIconExample() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Features",
        description = "Feature Specific Icons",
        content = { FeaturesIconExample() }
    )
)

/**
 * Token and palette pages take ids 26 to 28 in written order and, like iconExamples, stay unsorted
 * as a plain List. "Data Viz Palette" and "Global Palette" carry identical description text, so
 * only the name and id tell them apart. InteractionTokens, DataWizColors and GlobalPalette are
 * used without an import, so they resolve from this same package.
 */
val tokenExamples: List<Example> = listOf(

    VerticalScrollExample(
        id = nextId(),
        name = "Interaction Tokens",
        description = "Interaction tokens are applied to common interactions and components",
        realContent = { InteractionTokens() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Data Viz Palette",
        description = "All colors are derived from the Global Palette.",
        realContent = { DataWizColors() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Global Palette",
        description = "All colors are derived from the Global Palette.",
        realContent = { GlobalPalette() }
    )
)

/**
 * Screen-level examples take ids 29 to 57 in written order and are then sorted by name, so the
 * displayed order differs from id order. The sort compares strings by character code and is
 * case-sensitive: "Map Compass" sorts before "Map Components" because 'a' precedes 'o' after the
 * shared "Map Comp". Likewise, in componentExamples, "List Row Input" precedes "List Rows" and
 * "List/Card Swipe" because a space has a lower code than 's' or '/'. The two ActivityExample
 * entries build an Intent from the given Context to a separate activity, and Help Screens also
 * adds HelpScreenFeaturesDemo.ABOUT under the literal extra key "TYPE".
 */
val screenExamples: ImmutableList<Example> = listOf(

    VerticalScrollExample(
        id = nextId(),
        name = "Title Bar",
        description = "",
        realContent = { TitleBarExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Empty State",
        description = "First use, user cleared, no results, and errors",
        realContent = { EmptyStateExamples() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Genesis Screen",
        description = "A page view gateway to a feature that still needs to be set up and let the user know there are more steps to get started. ",
        content = { GenesisScreenExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Dialogs",
        description = "",
        realContent = { DialogExamples() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Pickers",
        description = "",
        content = { PickerExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Hint Tooltip",
        description = "Hint tooltips are used to present helpful information the first time a user visits a feature/screen.",
        realContent = { HintTooltipExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Table",
        description = "",
        realContent = { TableExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Tabs",
        description = "",
        realContent = { TextTabExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Chip Selection",
        description = "Groupings of chips and related samples for the selection strategies.",
        realContent = { ChipSelectionExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Segmented Control",
        description = "Segmented control to limit the results on a dashboard to data that falls in certain groupings.",
        realContent = { SegmentedControlExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Social",
        description = "Header, Footer, Review",
        realContent = { socialExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Promotion",
        description = "Upsell Banner, Promotion Announcement",
        realContent = { PromotionExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Legend",
        description = "Used as a legend for charts and maps.",
        realContent = { LegendBarExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Map Components",
        description = "Map Tooltip",
        realContent = { mapComponentsExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Map Compass",
        description = "Interactive compass showing map orientation with auto-hide functionality",
        realContent = { MapCompassExamples() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Column AnchoredButtonStack",
        description = "Custom Column with Anchored Button Stack",
        content = { columnAnchoredButtonStackExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Anchored Button Stack",
        description = "Fixed buttons used where there is a large amount of content.",
        realContent = { AnchoredButtonStackExamples() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Feature Update List",
        description = "Promotes key updates to existing features as part of the Feature Awareness flow.",
        content = { FeatureUpdateExamples() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Map Example",
        description = "",
        content = { MapComponentsExample2() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Date Range Bar",
        description = "Segmented control to limit the results on a dashboard to data that falls in certain date and time groupings.",
        realContent = { DateRangeBarExamples() }
    ),

    ActivityExample(
        id = nextId(),
        name = "Help Screens",
        description = "",
        getNavIntent = { Intent(it, HelpActivity::class.java).putExtra("TYPE", HelpScreenFeaturesDemo.ABOUT) }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Pager Navigation",
        description = "Pager navigation with Range Control",
        content = { PagerExamples() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Date Pager Navigation",
        description = "Date Pager navigation with Range Control",
        content = { DatePagerExamples() }
    ),

    ActivityExample(
        id = nextId(),
        name = "Reports Date Pager Navigation",
        description = "Date Pager navigation with reports data loading",
        getNavIntent = { Intent(it, ReportsPagerExampleActivity::class.java) }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Switch Color",
        description = "Switch color examples",
        realContent = { SwitchColorExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Navigation with Transitions",
        description = "Navigation with transitions demo",
        realContent = { NavigationTransitionsSample() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Chart",
        description = "Chart components",
        realContent = { chartExamples() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Media Gallery",
        description = "Pager for media gallery",
        content = { GalleryPagerExamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Calendar Week",
        description = "This component represents a 7-Day week. ",
        realContent = { CalendarWeekExamples() }
    )

).sortedBy { it.name }.toImmutableList()
