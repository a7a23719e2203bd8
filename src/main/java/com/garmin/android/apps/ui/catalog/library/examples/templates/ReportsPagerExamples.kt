/*
 * Builds a reports screen: a title bar whose settings item opens a bottom sheet, an optional
 * banner, and a date pager whose pages show view-model report status as text, data bricks and, for
 * some interval types, clickable date lists. ReportsPagerExamples owns the ReportsSettings state
 * and passes its current value down to ReportsPager, so any edit made in the sheet recomposes
 * every page. ReportsPager keeps the date pager state and picks a page layout and a view-model
 * page state from each page's interval type ordinal. The page composables turn a ReportsPageStatus
 * into text through describePageStatus.
 */
package com.garmin.android.apps.ui.catalog.library.examples.templates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.settings
import com.garmin.android.apps.ui.ListCard
import com.garmin.android.apps.ui.Banner
import com.garmin.android.apps.ui.CloseIconButton
import com.garmin.android.apps.ui.BottomSheet
import com.garmin.android.apps.ui.TitleBarMenuItem
import com.garmin.android.apps.ui.titleBarWithMenu
import com.garmin.android.apps.ui.catalog.library.examples.templates.components.ReportsBanner
import com.garmin.android.apps.ui.catalog.library.examples.templates.components.ReportsDataBricks
import com.garmin.android.apps.ui.catalog.library.examples.templates.components.ReportsEmptyState
import com.garmin.android.apps.ui.catalog.library.examples.templates.components.ReportsSettings
import com.garmin.android.apps.ui.catalog.library.examples.templates.components.ReportsSettingsSheet
import com.garmin.android.apps.ui.catalog.theme.ThemeSaver
import com.garmin.android.apps.ui.catalog.theme.ThemeSharedPreferences
import com.garmin.android.apps.ui.patterns.pager.date.DatePager
import com.garmin.android.apps.ui.patterns.pager.date.DatePagerPageData
import com.garmin.android.apps.ui.patterns.pager.date.DatePagerState
import com.garmin.android.apps.ui.patterns.pager.date.DatePagerStateRangeControlState
import com.garmin.android.apps.ui.patterns.pager.date.rememberDatePagerState
import com.garmin.android.apps.ui.patterns.pager.date.interval.DateInterval
import com.garmin.android.apps.ui.patterns.pager.date.interval.DateIntervalType
import com.garmin.android.apps.ui.patterns.pager.range.PagerRangeControl
import com.garmin.android.apps.ui.patterns.pager.range.PagerRangeControlTitleFormatter
import com.garmin.android.apps.ui.patterns.range.DateRange
import com.garmin.android.apps.ui.patterns.range.DateRangeBar
import com.garmin.android.apps.ui.patterns.reports.page.ReportsPage
import com.garmin.android.apps.ui.patterns.reports.page.ReportsPageStatus
import com.garmin.android.apps.ui.theme.Gds
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate

/**
 * Top-level screen; the opt-in is needed because rememberModalBottomSheetState is an experimental
 * Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportsPagerExamples(viewModel: ReportsPagerExampleViewModel) {
    val context = LocalContext.current
    // Scope used to change the sheet flag and to run the suspending hide() from click callbacks,
    // which cannot suspend themselves.
    val coroutineScope = rememberCoroutineScope()
    // Saveable, so an open sheet stays open after the activity is recreated, whereas the settings
    // at the remember call below start again from defaults.
    val showSettings = rememberSaveable { mutableStateOf(false) }
    val settingsSheetState = rememberModalBottomSheetState()
    // Remembered so one preferences wrapper is kept for the life of this composition instead of
    // being rebuilt on each recomposition.
    val themeSharedPreferences = remember { ThemeSharedPreferences(context) }
    // The result is discarded. The init lambda reads the stored theme only when there is no saved
    // state; after recreation, ThemeSaver restores the value instead.
    rememberSaveable(saver = ThemeSaver) {
        themeSharedPreferences.loadTheme()
    }

    // contentWindowInsets keeps only the horizontal safe-drawing insets, so the contentPadding
    // passed in covers the top bar and the side insets.
    Scaffold(
        topBar = {
            titleBarWithMenu(
                title = "Reports Template",
                contextMenuItems = persistentListOf(
                    TitleBarMenuItem(
                        id = "settings",
                        label = "",
                        icon = GdsIcons.settings
                    )
                ),
                onMenuClick = {
                    coroutineScope.launch { showSettings.value = true }
                }
            )
        },
        contentWindowInsets = WindowInsets.safeDrawing.only(
            WindowInsetsSides.Horizontal
        )
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .consumeWindowInsets(contentPadding)
                .background(color = Gds.colors.backgrounds.base),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Hides the sheet first, then drops it from composition
            val closeSettings: () -> Unit = {
                coroutineScope.launch { settingsSheetState.hide() }.invokeOnCompletion {
                    // invokeOnCompletion also runs if hide() is cancelled, so the flag is cleared
                    // only when the sheet really ended up hidden; otherwise it stays composed.
                    if (!settingsSheetState.isVisible) {
                        // Clearing the flag removes BottomSheet.Modal from composition on the next
                        // recomposition.
                        showSettings.value = false
                    }
                }
            }
            // Single source of truth for the page options; the banner, the pager and the sheet all
            // read it, and the sheet writes a whole new value through its callback.
            val settings = remember { mutableStateOf(ReportsSettings()) }

            // The banner's action hides it by storing a copy with showBanner false, which also
            // updates the matching option shown in the sheet.
            Banner.BannerContent(showBanner = settings.value.showBanner) {
                ReportsBanner(onAction = { settings.value = settings.value.copy(showBanner = false) })
            }

            // Reading settings.value here makes the pager recompose whenever the sheet or the
            // banner replaces the settings.
            ReportsPager(viewModel, settings.value)

            // The sheet exists only while the flag is true; closing always goes through
            // closeSettings so the hide animation finishes before removal.
            if (showSettings.value) {
                BottomSheet.Modal(
                    headerLabel = "Reports Settings",
                    onDismissRequest = {
                        closeSettings()
                    },
                    sheetState = settingsSheetState,
                    headerContent = {},
                    windowInsetsProvider = { BottomSheetDefaults.windowInsets },
                    sheetContent = {
                        ReportsSettingsSheet(settings.value) { settings.value = it }
                    },
                    actionContent = {
                        CloseIconButton(onClick = closeSettings)
                    }
                )
            }
        }
    }
}

/**
 * Date range bar, optional range control and a paged report area, all driven by one remembered
 * DatePagerState.
 */
@Composable
fun ReportsPager(
    viewModel: ReportsPagerExampleViewModel,
    settings: ReportsSettings
) {
    Column(
        modifier = Modifier
            .background(color = Gds.colors.surface.primary)
            .padding(top = Gds.defaultDimensions.spacing.large)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Remembered so the list, and with it the bar indices, stays the same across
        // recompositions; the position of each entry is the index the bar reports.
        val intervalTypes = remember {
            persistentListOf(
                DateIntervalType.CURRENT,
                DateIntervalType.ONE_DAY,
                DateIntervalType.ONE_WEEK,
                DateIntervalType.FIFTY_TWO_WEEKS,
                DateIntervalType.MONTHLY
            )
        }
        // The pager starts on the first entry, CURRENT.
        val initialIntervalType = intervalTypes.first()
        val datePagerState = rememberDatePagerState(
            DatePagerState.InitialValues(initialIntervalType)
        )
        val pagerConfig = datePagerState.pagerConfig

        // Created once; this formatter turns each page's data into the range control's title.
        val pagerRangeControlTitleFormatter = remember { getTitleFormatter() }

        DateRangeBar(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            items = intervalTypes.map { intervalType ->
                // Short label for each interval type, by declaration order
                val label = when (intervalType.ordinal) {
                    0 -> "Current"
                    1 -> "1d"
                    2 -> "7d"
                    3 -> "4w"
                    4 -> "12w"
                    5 -> "26w"
                    6 -> "1y"
                    7 -> "Mo"
                    8 -> "6m"
                    9 -> "1y (12Mo)"
                    else -> throw NoWhenBranchMatchedException()
                }
                DateRange(label, null)
            }.toImmutableList(),
            selectedIndex = intervalTypes.indexOf(pagerConfig.intervalType),
            onItemSelection = { index ->
                datePagerState.setIntervalType(intervalTypes[index])
            }
        )

        // No range control is shown for CURRENT; every other type wraps the pager state so that
        // the control's title comes from the formatter.
        if (pagerConfig.intervalType != DateIntervalType.CURRENT) {
            PagerRangeControl(
                Modifier.fillMaxWidth(),
                DatePagerStateRangeControlState(datePagerState, pagerRangeControlTitleFormatter)
            )
        }

        // Takes all height left under the bar and the control; settings.pageCount sets how many
        // pages the pager is given, and each page receives its interval type and interval.
        DatePager(
            Modifier.weight(1f),
            datePagerState,
            settings.pageCount,
            false
        ) { intervalType, interval ->
            // Page layout chosen by the interval type's declaration order
            when (intervalType.ordinal) {
                0 -> {
                    // Resolves to the pattern ReportsPage imported from the reports package, since
                    // no local overload takes an interval and a page state.
                    ReportsPage(interval, viewModel.currentPageState, Modifier) { status ->
                        ReportsCurrentPage(Modifier, settings, status)
                    }
                }

                1 -> {
                    ReportsPage(interval, viewModel.detailsPageState, Modifier) { status ->
                        ReportsDetailsPage(Modifier, settings, status)
                    }
                }

                // Ordinals 2, 3 and 7 share dailySummaryPageState with scroll locked. Tapping a
                // listed date switches the pager to that day (MultiOperationCallback kind 0); on the
                // weekly list below, to that date's week (kind 1).
                2, 3, 7 -> {
                    // The date list here is not scrollable, so a long list is cut off by the page
                    // height rather than scrolled.
                    ReportsPage(
                        interval,
                        viewModel.dailySummaryPageState,
                        Modifier,
                        scrollable = false
                    ) { status ->
                        ReportsDailyPage(settings, status, remember(datePagerState) { MultiOperationCallback(datePagerState, 0) })
                    }
                }

                else -> {
                    // Every remaining ordinal, including 4, 5, 6, 8 and 9, uses weeklySummaryPageState
                    // with the weekly list page.
                    ReportsPage(
                        interval,
                        viewModel.weeklySummaryPageState,
                        Modifier,
                        scrollable = false
                    ) { status ->
                        ReportsWeeklyPage(settings, status, remember(datePagerState) { MultiOperationCallback(datePagerState, 1) })
                    }
                }
            }
        }
    }
}

/**
 * format returns pageKey.toString(), so the title is exactly that type's string form, with no
 * locale formatting applied.
 */
private fun getTitleFormatter(): PagerRangeControlTitleFormatter<DatePagerPageData> =
    object : PagerRangeControlTitleFormatter<DatePagerPageData> {
        override fun format(data: DatePagerPageData): String = data.pageKey.toString()
    }

/**
 * Centers its content with large horizontal padding; the given modifier is not used on this column
 * but passed on to the text inside ReportsPage.
 */
@Composable
fun <T> ReportsCurrentPage(
    modifier: Modifier,
    settings: ReportsSettings,
    status: ReportsPageStatus<Pair<T, Instant>>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Gds.defaultDimensions.spacing.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Uses the status overload below, so the showEmpty setting can replace the text with the
        // empty state.
        ReportsPage(modifier, settings, status)
    }
}

/**
 * Header text and data bricks, then one card per date in the status data; tapping a card hands
 * that date to onDateClick.
 */
@Composable
fun ReportsDailyPage(
    settings: ReportsSettings,
    status: ReportsPageStatus<Pair<List<LocalDate>, Instant>>,
    onDateClick: (LocalDate) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Gds.colors.backgrounds.base),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ReportsPage(settings = settings, text = describePageStatus(status, "daily"))
        // The card column is built only when the data is present and its date list is non-empty,
        // so an empty list adds no padding at all.
        if (status.data != null) {
            if (!status.data?.first.isNullOrEmpty()) {
                // One modifier shared by every card; small padding above and below each card makes
                // the gap between two cards twice the small spacing.
                val cardModifier = Modifier.padding(vertical = Gds.defaultDimensions.spacing.small)
                // safeDrawingPadding adds only the insets not already consumed by the outer screen
                // column's consumeWindowInsets.
                Column(
                    modifier = Modifier
                        .padding(
                            start = Gds.defaultDimensions.spacing.large,
                            top = Gds.defaultDimensions.spacing.small,
                            end = Gds.defaultDimensions.spacing.large,
                            bottom = Gds.defaultDimensions.spacing.large
                        )
                        .safeDrawingPadding()
                ) {
                    status.data?.first?.forEach { date ->
                        ListCard(
                            date.toString(),
                            modifier = cardModifier,
                            onClick = { onDateClick(date) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Same layout as the current page, but it goes through the text overload, so showEmpty is never
 * consulted and the bricks are always shown.
 */
@Composable
fun <T> ReportsDetailsPage(
    modifier: Modifier,
    settings: ReportsSettings,
    status: ReportsPageStatus<Pair<T, Instant>>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Gds.defaultDimensions.spacing.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ReportsPage(modifier, settings, describePageStatus(status, "details"))
    }
}

/**
 * showEmpty swaps the whole body for a spacer and the empty state. Otherwise the two padding calls
 * add up: start and end 8 + 8 = 16dp, top 56 + 8 = 64dp, bottom 24 + 8 = 32dp.
 */
@Composable
fun <T> ReportsPage(
    modifier: Modifier,
    settings: ReportsSettings,
    status: ReportsPageStatus<Pair<T, Instant>>
) {
    if (settings.showEmpty) {
        Spacer(Modifier.height(Gds.defaultDimensions.spacing.extraLarge))
        ReportsEmptyState()
    } else {
        // ReportsCurrentPage is the only caller of this overload, which is why the page name is
        // fixed to "current".
        val text = describePageStatus(status, "current")
        Text(
            text = text,
            modifier = modifier
                .padding(start = 8.dp, top = 56.dp, end = 8.dp, bottom = 24.dp)
                .padding(8.dp),
            textAlign = TextAlign.Center,
            style = Gds.defaultType.bodyMedium
        )
        ReportsDataBricks(settings.dataBrickLayout)
    }
}

/**
 * Unlike the status overload, this one always shows the text and the bricks; the caller's modifier
 * is applied to the text alone, and the column keeps its own.
 */
@Composable
fun ReportsPage(
    modifier: Modifier = Modifier,
    settings: ReportsSettings,
    text: String
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Gds.colors.surface.primary)
            .padding(bottom = Gds.defaultDimensions.spacing.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = text,
            modifier = modifier
                .padding(start = 8.dp, top = 56.dp, end = 8.dp, bottom = 24.dp)
                .padding(8.dp),
            textAlign = TextAlign.Center,
            style = Gds.defaultType.bodyMedium
        )
        // The bricks get large horizontal padding here, while the status overload places them with
        // no extra padding.
        Column(
            modifier = Modifier.padding(horizontal = Gds.defaultDimensions.spacing.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ReportsDataBricks(settings.dataBrickLayout)
        }
    }
}

/**
 * Same structure as ReportsDailyPage apart from the "weekly" label; a change to one list layout
 * has to be copied to the other to keep them matching.
 */
@Composable
fun ReportsWeeklyPage(
    settings: ReportsSettings,
    status: ReportsPageStatus<Pair<List<LocalDate>, Instant>>,
    onDateClick: (LocalDate) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Gds.colors.backgrounds.base),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ReportsPage(settings = settings, text = describePageStatus(status, "weekly"))
        if (status.data != null) {
            if (!status.data?.first.isNullOrEmpty()) {
                val cardModifier = Modifier.padding(vertical = Gds.defaultDimensions.spacing.small)
                Column(
                    modifier = Modifier
                        .padding(
                            start = Gds.defaultDimensions.spacing.large,
                            top = Gds.defaultDimensions.spacing.small,
                            end = Gds.defaultDimensions.spacing.large,
                            bottom = Gds.defaultDimensions.spacing.large
                        )
                        .safeDrawingPadding()
                ) {
                    status.data?.first?.forEach { date ->
                        ListCard(
                            date.toString(),
                            modifier = cardModifier,
                            onClick = { onDateClick(date) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * The when has no else branch, so Failure, Loading and Success must be every subtype of
 * ReportsPageStatus; adding another subtype makes this stop compiling until it is handled. Absent
 * data prints as "null" in the Failure and Success texts.
 */
fun <T> describePageStatus(
    status: ReportsPageStatus<Pair<T, Instant>>,
    pageName: String
): String {
    return when (status) {
        is ReportsPageStatus.Failure -> {
            "Test $pageName page data:${status.data?.first}" +
                "\n\nData timestamp:\n${status.data?.second}" +
                "\n\nPage failure:\n${status.failure}"
        }

        is ReportsPageStatus.Loading -> {
            // Copied to a local val so the null check smart-casts it; with pageName "daily" and no
            // data, the result is "Test daily page loading...".
            val data = status.data
            if (data != null) {
                "Test $pageName page loading data:\n${data.first}\n\nData timestamp:\n${data.second}"
            } else {
                "Test $pageName page loading..."
            }
        }

        is ReportsPageStatus.Success -> {
            "Test $pageName page data:\n${status.data?.first}\n\nData timestamp:\n${status.data?.second}"
        }
    }
}
