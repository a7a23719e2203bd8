package com.garmin.android.apps.ui.catalog.library

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Shared by every list in this file, so ids stay unique across components, icons, tokens and
 * screens. Top-level properties of one file are initialized in declaration order. This is
 * therefore set to 1 before any list below draws from it. Reading it or calling nextId from
 * elsewhere first runs all the list initializers below.
 */
var idCounter = 1
/**
 * Post-increment returns the current value and then advances, so the first call yields 1. Once
 * this file has initialized, the lists hold 57 ids: components 1 to 21, icons 22 to 25, tokens 26
 * to 28 and screens 29 to 57. The next call then returns 58. Inserting, removing or moving an
 * entry shifts the id of every entry built after it. This includes entries in later lists.
 */
fun nextId() = idCounter++

val componentExamples: ImmutableList<Example> = listOf(

    VerticalScrollExample(
        id = nextId(),
        name = "Buttons",
        description = "Buttons serve as the primary engagement drivers in flow-based and high-importance screens.",
        content = { buttons() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Utility Buttons",
        description = "App Utility Buttons are for specific use cases when an action a customer may take is optional or not part of a stepped flow. These are and should be used infrequently.",
        content = { utility_buttons() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Custom Buttons",
        description = "",
        content = { custom_buttons() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Bottom Sheet",
        description = "Alternative to a menu or a dialog and prevents the user from interacting with the rest of the app",
        content = { bottom_sheet_examples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Cards",
        description = "[Update description]",
        content = { card_examples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Chips",
        description = "Allow the user to filter certain information.",
        content = { chips() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Data Bricks",
        description = "Used to call out key data.",
        content = { data_bricks_examples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "List Rows",
        description = "Lists are groups of items with actions, shown using text and icons.",
        content = { list_rows_examples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "List Row Input",
        description = "For validated user alphanumeric entry using forms.",
        content = { list_row_input() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "List/Card Swipe",
        description = "Swipe examples for list and cards",
        content = { list_card_swipe() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Tag",
        description = "Label with highlight background ",
        content = { tag_examples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Slider",
        description = "",
        content = { slider_examples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Forms",
        description = "[Update description]",
        content = { forms_section_examples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Dropdown",
        description = "Dropdown selection",
        content = { dropdown_menu() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Progress Indicator",
        description = "Shows progress along a line.",
        content = { progress_section_examples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Banner",
        description = "Combine text with icons and potentially a call to action to orient a user within a new experience and direct them toward action.",
        content = { banner_examples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Badge",
        description = "Displays an icon and a name. The badge can be earned or not, and can display a label indicating that it is new.",
        content = { badges_examples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Utility Banner",
        description = "Communicates important information about the state of the entire product or surface\u2014for example, the status of a page, section, dialog, or card. ",
        content = { utility_banner_examples() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Snackbar",
        description = "Short messages with an optional action that show up at the bottom of the screen.",
        content = { snackbar_example() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Gauges",
        description = "Arc (Horseshoe) and Donut chart gauges",
        content = { gauge_examples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Icon Indicators",
        description = "Used as map markers, chart markers / decorations and lists.",
        content = { location_markers_examples() }
    )
).sortedBy { it.name }.toImmutableList()

/**
 * Ids here continue from the component list, 22 to 25, because that list is built first. Unlike
 * the component and screen lists, this one is neither sorted nor converted to an immutable list.
 * Entries keep declaration order, so "All" stays first.
 */
val iconExamples: List<Example> = listOf(

    NoScrollExample(
        id = nextId(),
        name = "All",
        description = "",
        content = { icon_group_examples(IconGroup.ALL) }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Activity",
        description = "Individual Sport Icons",
        content = { icon_group_examples(IconGroup.ACTIVITY) }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Application",
        description = "User Interface Icons",
        content = { icon_group_examples(IconGroup.APPLICATION) }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Features",
        description = "Feature Specific Icons",
        content = { icon_group_examples(IconGroup.FEATURES) }
    )
)

/**
 * Takes ids 26 to 28. Left unsorted, so the palettes appear in the order written rather than
 * alphabetically.
 */
val tokenExamples: List<Example> = listOf(

    VerticalScrollExample(
        id = nextId(),
        name = "Interaction Tokens",
        description = "Interaction tokens are applied to common interactions and components",
        content = { interaction_tokens() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Data Viz Palette",
        description = "All colors are derived from the Global Palette.",
        content = { data_viz_palette_examples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Global Palette",
        description = "All colors are derived from the Global Palette.",
        content = { global_palette_tokens() }
    )
)

/**
 * Built last, taking ids 29 to 57. Every id is assigned while the list is being built, before
 * sortedBy runs. So, as with the component list, ids follow declaration order and not the
 * alphabetical order the final list has. A position in the list and an id are not interchangeable.
 * sortedBy is stable and compares names with case-sensitive String ordering, where uppercase
 * letters sort before lowercase ones. Scrolling, non-scrolling and ActivityExample entries are
 * mixed here and sorted together.
 */
val screenExamples: ImmutableList<Example> = listOf(

    VerticalScrollExample(
        id = nextId(),
        name = "Title Bar",
        description = "",
        content = { page_header_examples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Empty State",
        description = "First use, user cleared, no results, and errors",
        content = { empty_states() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Genesis Screen",
        description = "A page view gateway to a feature that still needs to be set up and let the user know there are more steps to get started. ",
        content = { genesis_screen() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Dialogs",
        description = "",
        content = { dialog_examples() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Pickers",
        description = "",
        content = { picker_examples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Hint Tooltip",
        description = "Hint tooltips are used to present helpful information the first time a user visits a feature/screen.",
        content = { hint_tooltip_examples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Table",
        description = "",
        content = { table_examples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Tabs",
        description = "",
        content = { tabbed_content_examples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Chip Selection",
        description = "Groupings of chips and related samples for the selection strategies.",
        content = { chip_selection_examples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Segmented Control",
        description = "Segmented control to limit the results on a dashboard to data that falls in certain groupings.",
        content = { segmented_control() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Social",
        description = "Header, Footer, Review",
        content = { social_exmamples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Promotion",
        description = "Upsell Banner, Promotion Announcement",
        content = { promos_examples() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Legend",
        description = "Used as a legend for charts and maps.",
        content = { legend() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Map Components",
        description = "Map Tooltip",
        content = { map_components() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Map Compass",
        description = "Interactive compass showing map orientation with auto-hide functionality",
        content = { map_compass() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Column AnchoredButtonStack",
        description = "Custom Column with Anchored Button Stack",
        content = { column_anchored_buttonstack() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Anchored Button Stack",
        description = "Fixed buttons used where there is a large amount of content.",
        content = { anchored_button_stack() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Feature Update List",
        description = "Promotes key updates to existing features as part of the Feature Awareness flow.",
        content = { feature_update_list() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Map Example",
        description = "",
        content = { map_example() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Date Range Bar",
        description = "Segmented control to limit the results on a dashboard to data that falls in certain date and time groupings.",
        content = { date_range_bar_examples() }
    ),

    ActivityExample(
        id = nextId(),
        name = "Help Screens",
        description = "",
        content = { JalsaRioExample() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Pager Navigation",
        description = "Pager navigation with Range Control",
        content = { pager_navigation_example() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Date Pager Navigation",
        description = "Date Pager navigation with Range Control",
        content = { date_pager_navigation_example() }
    ),

    ActivityExample(
        id = nextId(),
        name = "Reports Date Pager Navigation",
        description = "Date Pager navigation with reports data loading",
        content = { ReportPagerExample() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Switch Color",
        description = "Switch color examples",
        content = { switch_color() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Navigation with Transitions",
        description = "Navigation with transitions demo",
        content = { navigation_with_transitions() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Chart",
        description = "Chart components",
        content = { chart_examples() }
    ),

    NoScrollExample(
        id = nextId(),
        name = "Media Gallery",
        description = "Pager for media gallery",
        content = { media_gallery_example() }
    ),

    VerticalScrollExample(
        id = nextId(),
        name = "Calendar Week",
        description = "This component represents a 7-Day week. ",
        content = { calendar_week_example() }
    )

).sortedBy { it.name }.toImmutableList()
