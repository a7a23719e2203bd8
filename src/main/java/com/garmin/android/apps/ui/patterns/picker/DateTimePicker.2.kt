package com.garmin.android.apps.ui.patterns.picker

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.v3.ComposeUtils
import java.util.Calendar
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Date picker widget that shows 3 picker wheels with Month, Day and Year values. The months are
 * shown with the name provided through the `monthNames` parameter, the day and year will be shown
 * using numbers
 *
 * @param modifier [Modifier] to modify the "touchable" part
 * @param monthNames List with the name of each month
 * @param initialDate Date that will be shown by default
 * @param onDateChanged Callback that will get called when the date changed
 * @param minDate Earliest [Calendar] date to choose (inclusive)
 * @param maxDate Last [Calendar] date to choose (inclusive)
 */
@Composable
fun DatePicker(
    modifier: Modifier = Modifier,
    monthNames: List<String>,
    initialDate: Calendar,
    onDateChanged: (Calendar) -> Unit,
    minDate: Calendar,
    maxDate: Calendar,
) {
    // monthNames is indexed by Calendar.MONTH values 0..11 when the labels are built.
    require(monthNames.size == 12)
    require(minDate <= maxDate)

    // The clone keeps set() calls from changing the caller's initialDate. onDateChanged gets this
    // copy once on the first composition. Later calls pass the same instance after mutating it.
    val selectedDate = remember {
        (initialDate.clone() as Calendar).also {
            onDateChanged(it)
        }
    }

    val monthOptions = remember { mutableStateOf(monthRange(minDate, maxDate, initialDate.get(Calendar.YEAR))) }
    val dayOptions = remember { mutableStateOf(dayRange(minDate, maxDate, initialDate.get(Calendar.YEAR), initialDate.get(Calendar.MONTH))) }
    // The year list is built once. A later change to minDate or maxDate does not rebuild it.
    val years = remember { (minDate.get(Calendar.YEAR)..maxDate.get(Calendar.YEAR)).toList().toImmutableList() }

    // When the initial value is missing from the options, for example a date outside
    // minDate..maxDate, the index falls back to 0.
    val monthIndex = remember {
        mutableIntStateOf(indexOfClamped(initialDate.get(Calendar.MONTH), monthOptions.value))
    }
    val dayIndex = remember {
        mutableIntStateOf(indexOfClamped(initialDate.get(Calendar.DAY_OF_MONTH), dayOptions.value))
    }
    val yearIndex = remember { mutableIntStateOf(indexOfClamped(initialDate.get(Calendar.YEAR), years)) }

    // remember has no keys, so these handlers keep the first onDateChanged, minDate and maxDate
    // for the life of the composition.
    val monthSelectionHandler = remember {
        { index: Int ->
            monthIndex.intValue = index
            updateDateSelection(yearIndex, years, selectedDate, onDateChanged, monthIndex, minDate, maxDate, monthOptions, dayIndex, dayOptions)
        }
    }
    val daySelectionHandler = remember {
        { index: Int ->
            dayIndex.intValue = index
            updateDateSelection(yearIndex, years, selectedDate, onDateChanged, monthIndex, minDate, maxDate, monthOptions, dayIndex, dayOptions)
        }
    }
    val yearSelectionHandler = remember {
        { index: Int ->
            yearIndex.intValue = index
            updateDateSelection(yearIndex, years, selectedDate, onDateChanged, monthIndex, minDate, maxDate, monthOptions, dayIndex, dayOptions)
        }
    }

    // The configurations are rebuilt on every recomposition from the current option and index
    // state. Month numbers are turned into labels here.
    val configs = listOf<PickerConfiguration<Any>>(
        PickerConfiguration(
            list = monthOptions.value.map { monthNames[it] }.toImmutableList(),
            firstIndex = monthIndex.intValue,
            afterContent = { Spacer(modifier = Modifier.requiredWidth(8.dp)) },
            onSelect = monthSelectionHandler
        ),
        PickerConfiguration(
            list = dayOptions.value.toImmutableList(),
            firstIndex = dayIndex.intValue,
            afterContent = { Spacer(modifier = Modifier.requiredWidth(8.dp)) },
            onSelect = daySelectionHandler
        ),
        PickerConfiguration(
            list = years,
            firstIndex = yearIndex.intValue,
            onSelect = yearSelectionHandler
        )
    ).toImmutableList()

    MultiPicker(modifier = modifier, pickerConfigurations = configs)
}

/**
 * Helper function to calculate the available days for the picker depending on the [minBoundaryDate] and [maxBoundaryDate] provided for the picker as well as the selected year and month
 */
private fun dayRange(minBoundaryDate: Calendar, maxBoundaryDate: Calendar, selectedYear: Int, selectedMonth: Int): List<Int> {
    // The lower day bound applies only in the boundary year and month. If minDate and maxDate
    // share a month, both bounds apply.
    val minDay = if (selectedYear == minBoundaryDate.get(Calendar.YEAR) && selectedMonth == minBoundaryDate.get(Calendar.MONTH)) {
        minBoundaryDate.get(Calendar.DAY_OF_MONTH)
    } else {
        1
    }
    val maxDay = if (selectedYear == maxBoundaryDate.get(Calendar.YEAR) && selectedMonth == maxBoundaryDate.get(Calendar.MONTH)) {
        maxBoundaryDate.get(Calendar.DAY_OF_MONTH)
    } else {
        // Day 1 keeps the set() valid for any month. getActualMaximum follows leap years, so
        // February 2024 gives 29.
        Calendar.getInstance().apply { set(selectedYear, selectedMonth, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
    }
    return (minDay..maxDay).toList()
}

/**
 * Helper function to calculate the available months for the picker depending on the [minBoundaryDate] and [maxBoundaryDate] provided for the picker as well as the selected year
 */
private fun monthRange(minBoundaryDate: Calendar, maxBoundaryDate: Calendar, selectedYear: Int): List<Int> {
    // Outside the boundary years the full January..December range is offered.
    val minMonth = if (selectedYear == minBoundaryDate.get(Calendar.YEAR)) {
        minBoundaryDate.get(Calendar.MONTH)
    } else {
        Calendar.JANUARY
    }
    val maxMonth = if (selectedYear == maxBoundaryDate.get(Calendar.YEAR)) {
        maxBoundaryDate.get(Calendar.MONTH)
    } else {
        Calendar.DECEMBER
    }
    return (minMonth..maxMonth).toList()
}

/* Recalculates the month and day options after a wheel changed and reports the new date when it differs from the selected one */
private fun updateDateSelection(
    yearIndex: MutableIntState,
    years: ImmutableList<Int>,
    selectedDate: Calendar,
    onDateChanged: (Calendar) -> Unit,
    monthIndex: MutableIntState,
    minDate: Calendar,
    maxDate: Calendar,
    monthOptions: MutableState<List<Int>>,
    dayIndex: MutableIntState,
    dayOptions: MutableState<List<Int>>,
) {
    // Months are rebuilt before days because the day range depends on the selected month. Indices
    // follow the selected value and are clamped into the new range. With minDate 2020-03-10, moving
    // from January 2021 (month index 0) to 2020 clamps to index 0, which now means March.
    val oldMonth = monthOptions.value[monthIndex.intValue]
    val oldDay = dayOptions.value[dayIndex.intValue]
    monthOptions.value = monthRange(minDate, maxDate, years[yearIndex.intValue])
    monthIndex.intValue = (oldMonth - monthOptions.value.first()).coerceIn(0, monthOptions.value.size - 1)
    dayOptions.value = dayRange(minDate, maxDate, years[yearIndex.intValue], monthOptions.value[monthIndex.intValue])
    // Day 31 (index 30) moving to February 2023 (28 days) clamps to index 27, the 28th.
    dayIndex.intValue = (oldDay - dayOptions.value.first()).coerceIn(0, dayOptions.value.size - 1)
    val newYear = years[yearIndex.intValue]
    val newMonth = monthOptions.value[monthIndex.intValue]
    val newDay = dayOptions.value[dayIndex.intValue]

    // The callback fires only when year, month or day really change. set() leaves the time-of-day
    // fields of selectedDate as they were.
    if (!(newYear == selectedDate.get(Calendar.YEAR) && newMonth == selectedDate.get(Calendar.MONTH) && newDay == selectedDate.get(Calendar.DAY_OF_MONTH))) {
        selectedDate.set(newYear, newMonth, newDay)
        onDateChanged(selectedDate)
    }
}

/* Picker with a day, hour, minute and AM/PM wheel */
@Composable
fun DayTimePicker(
    modifier: Modifier = Modifier,
    amPmLabels: ImmutableList<String> = persistentListOf("AM", "PM"),
    daysName: ImmutableList<String>,
    initialDay: Int,
    onDaySelected: (Int) -> Unit = {},
    onHourSelected: (Int) -> Unit = {},
    onMinuteSelected: (Int) -> Unit = {},
    onAmPmSelected: (Int) -> Unit = {},
) {
    // initialDay is used directly as an index into daysName. The hour, minute and AM/PM wheels
    // start at index 0.
    val configs = listOf<PickerConfiguration<Any>>(
        PickerConfiguration(
            list = daysName,
            firstIndex = initialDay,
            afterContent = { Spacer(modifier = Modifier.requiredWidth(8.dp)) },
            onSelect = onDaySelected
        ),
        PickerConfiguration(
            list = ComposeUtils.rangeList(0, 23, 1),
            firstIndex = 0,
            afterContent = { Spacer(modifier = Modifier.requiredWidth(4.dp)) },
            onSelect = onHourSelected
        ),
        PickerConfiguration(
            list = ComposeUtils.rangeList(0, 59, 1),
            firstIndex = 0,
            afterContent = { Spacer(modifier = Modifier.requiredWidth(4.dp)) },
            onSelect = onMinuteSelected
        ),
        PickerConfiguration(
            list = amPmLabels,
            firstIndex = 0,
            onSelect = onAmPmSelected
        )
    ).toImmutableList()

    MultiPicker(modifier = modifier, pickerConfigurations = configs)
}

/**
 * Picker designed for selecting values depending on a minimum and maximum range that provides a total of 3 wheels for values of hours, minutes and seconds.
 * Similar to Android's native timepicker but with support for hours greater than 24
 * (for example 120:00:00 is a valid value)
 *
 * @param modifier [Modifier] to modify the "touchable" part
 * @param hourSeparator Separator between the hour and minute picker
 * @param minuteSeparator Separator between the minute and second picker
 * @param secondSuffix Suffix displayed after the second picker
 * @param startSeconds Minimum value to choose in seconds (inclusive). Has to be the smaller or equal than [endSeconds]
 * @param endSeconds Maximum value to choose in seconds (inclusive). Has to be greater or equal to [startSeconds]
 * @param initialSeconds Value in seconds that will be displayed when the picker first shows. Has to be in the range between [startSeconds] and [endSeconds]
 * @param onTimeChanged Callback that will get called when the selection changes, it will get a value in seconds
 */
@Composable
fun TimePicker(
    modifier: Modifier = Modifier,
    hourSeparator: String = ":",
    minuteSeparator: String = ":",
    secondSuffix: String = "",
    startSeconds: Int,
    endSeconds: Int,
    initialSeconds: Int,
    onTimeChanged: (Int) -> Unit,
    ) {

    // A failed require throws IllegalArgumentException during composition.
    require(startSeconds <= endSeconds)
    require(startSeconds <= initialSeconds && initialSeconds <= endSeconds)

    // From here on, startSeconds and endSeconds name only the 0..59 seconds part and hide the
    // parameters. Hours are not capped at 24: 4530 gives 1 h 15 min 30 s, and 432000 gives 120 h.
    val startHours = startSeconds / 3600
    val startMinutes = startSeconds % 3600 / 60
    val startSeconds = startSeconds % 60

    val endHours = endSeconds / 3600
    val endMinutes = endSeconds % 3600 / 60
    val endSeconds = endSeconds % 60

    val hourOptions = remember { mutableStateOf(ComposeUtils.rangeList(startHours, endHours, 1)) }
    // endHours fills the selectedHour slot and the initial hour fills initialHour. The first
    // branch therefore applies only when start and end share an hour.
    val minuteOptions = remember { mutableStateOf(minuteRange(endHours, startHours, startMinutes, endMinutes, initialSeconds / 3600)) }
    val secondOptions = remember { mutableStateOf(secondRange(endHours, startHours, endMinutes, startMinutes, endSeconds, startSeconds, initialSeconds / 3600, (initialSeconds % 3600) / 60)) }

    // The indices are saved across recreation, but the option lists use plain remember and are
    // rebuilt below from the saved hour and minute.
    val hourIndex = rememberSaveable { mutableIntStateOf(indexOfClamped(initialSeconds / 3600, hourOptions.value)) }
    val minuteIndex = rememberSaveable { mutableIntStateOf(indexOfClamped((initialSeconds % 3600) / 60, minuteOptions.value)) }
    val secondIndex = rememberSaveable { mutableIntStateOf(indexOfClamped(initialSeconds % 60, secondOptions.value)) }
    remember {
        minuteOptions.value = minuteRange(endHours, startHours, startMinutes, endMinutes, hourOptions.value[hourIndex.intValue])
        secondOptions.value = secondRange(endHours, startHours, endMinutes, startMinutes, endSeconds, startSeconds, hourOptions.value[hourIndex.intValue], minuteOptions.value[minuteIndex.intValue])
    }

    // The keys rebuild the handler when the bounds or onTimeChanged change. The option states are
    // the same objects on every pass.
    val onHourChanged = remember(hourIndex, endHours, startHours, startMinutes, endMinutes, minuteIndex, endSeconds, startSeconds, secondIndex, onTimeChanged) {
        { index: Int ->
            hourIndex.intValue = index
            updateTimeSelection(hourIndex, onTimeChanged, minuteOptions, secondOptions, hourOptions, endHours, startHours, startMinutes, endMinutes, minuteIndex, endSeconds, startSeconds, secondIndex)
        }
    }

    val onMinuteChanged = remember(minuteIndex, endHours, startHours, startMinutes, endMinutes, hourIndex, endSeconds, startSeconds, secondIndex, onTimeChanged) {
        { index: Int ->
            minuteIndex.intValue = index
            updateTimeSelection(hourIndex, onTimeChanged, minuteOptions, secondOptions, hourOptions, endHours, startHours, startMinutes, endMinutes, minuteIndex, endSeconds, startSeconds, secondIndex)
        }
    }

    val onSecondChanged = remember(secondIndex, endHours, startHours, startMinutes, endMinutes, hourIndex, minuteIndex, endSeconds, startSeconds, onTimeChanged) {
        { index: Int ->
            secondIndex.intValue = index
            updateTimeSelection(hourIndex, onTimeChanged, minuteOptions, secondOptions, hourOptions, endHours, startHours, startMinutes, endMinutes, minuteIndex, endSeconds, startSeconds, secondIndex)
        }
    }

    val hours = PickerConfiguration(
        list = hourOptions.value,
        firstIndex = hourIndex.intValue,
        afterContent = { Text(hourSeparator) },
        onSelect = onHourChanged
    )

    val minutes = PickerConfiguration(
        list = minuteOptions.value,
        firstIndex = minuteIndex.intValue,
        afterContent = { Text(minuteSeparator) },
        onSelect = onMinuteChanged
    )

    val seconds = PickerConfiguration(
        list = secondOptions.value,
        firstIndex = secondIndex.intValue,
        afterContent = { Text(secondSuffix) },
        onSelect = onSecondChanged
    )

    MultiPicker(modifier  = modifier, pickerConfigurations = listOf(hours, minutes, seconds).toImmutableList())
}

/* Helper function that will calculate the range of minutes to show depending on the selected hour and the boundary hours and minutes */
private fun minuteRange(selectedHour: Int, startHour: Int, startMinute: Int, endMinute: Int, initialHour: Int): ImmutableList<Int> {
    // The first matching branch wins, so the start-hour case takes precedence over the others.
    return when {
        selectedHour == startHour -> {
            ComposeUtils.rangeList(startMinute, endMinute, 1)
        }
        initialHour == selectedHour -> {
            ComposeUtils.rangeList(0, endMinute, 1)
        }
        initialHour == startHour -> {
            ComposeUtils.rangeList(startMinute, 59, 1)
        }
        else -> {
            ComposeUtils.rangeList(0, 59, 1)
        }
    }
}

/* Helper function that will calculate the range of seconds to show depending on the selected hour and minute and the boundary hours, minutes and seconds */
private fun secondRange(eHour: Int, startHour: Int, eMinute: Int, startMinute: Int, eSecond: Int, startSecond: Int, initialHour: Int, initialMinute: Int): ImmutableList<Int> {
    // The boundary minute only matters together with its hour. 1 h 15 min sets the lower bound for
    // seconds only at hour 1, minute 15.
    return when {
        eHour == startHour && eMinute == startMinute -> {
            ComposeUtils.rangeList(startSecond, eSecond, 1)
        }
        initialHour == eHour && initialMinute == eMinute -> {
            ComposeUtils.rangeList(0, eSecond, 1)
        }
        initialHour == startHour && initialMinute == startMinute -> {
            ComposeUtils.rangeList(startSecond, 59, 1)
        }
        else -> {
            ComposeUtils.rangeList(0, 59, 1)
        }
    }
}

/* Helper function that handles the re-calculation of the time boundaries of each picker when changing hour and/or minutes */
private fun updateTimeSelection(
    hourIndex: MutableIntState,
    onTimeChanged: (Int) -> Unit,
    minuteOptions: MutableState<ImmutableList<Int>>,
    secondOptions: MutableState<ImmutableList<Int>>,
    hourOptions: MutableState<ImmutableList<Int>>,
    eHour: Int,
    startHour: Int,
    startMinute: Int,
    endMinute: Int,
    minuteIndex: MutableIntState,
    eSecond: Int,
    startSecond: Int,
    secondIndex: MutableIntState
) {
    // The old lists are read before they are replaced so the shown minute and second can be found
    // again by value. A value that is missing from the new list falls back to index 0. For
    // example, minute 15 at index 0 of 15..59 becomes index 15 of 0..59.
    val oldMinuteOptions = minuteOptions.value
    val oldSecondsOptions = secondOptions.value

    // The first argument is eHour, and the selected hour goes into the initialHour slot of
    // minuteRange.
    minuteOptions.value = minuteRange(eHour, startHour, startMinute, endMinute, hourOptions.value[hourIndex.intValue])
    minuteIndex.intValue = indexOfClamped(oldMinuteOptions[minuteIndex.intValue], minuteOptions.value)

    secondOptions.value = secondRange(eHour, startHour, endMinute, startMinute, eSecond, startSecond, hourOptions.value[hourIndex.intValue], minuteOptions.value[minuteIndex.intValue])
    secondIndex.intValue = indexOfClamped(oldSecondsOptions[secondIndex.intValue], secondOptions.value)

    // 2 h, 5 min and 7 s give 7200 + 300 + 7 = 7507 seconds.
    val result = ((hourOptions.value[hourIndex.intValue] * 3600) + (minuteOptions.value[minuteIndex.intValue] * 60)) + secondOptions.value[secondIndex.intValue]
    // This is reported after every wheel move, even when the total is the same as before.
    onTimeChanged(result)
}

/* Picker with an hour (0-23), a minute and a second wheel without boundaries, each wheel reports its selection through its own callback */
@Composable
fun TimePicker(
    modifier: Modifier = Modifier,
    hourSeparator: String = ":",
    minuteSeparator: String = ":",
    secondSuffix: String = "",
    onHourChanged: (Int) -> Unit,
    onMinuteChanged: (Int) -> Unit,
    onSecondChanged: (Int) -> Unit,
) {
    // These wheels have fixed ranges and start at 0. Each selection goes straight to its own
    // callback with no combined value.
    val configs = listOf(
        PickerConfiguration(
            list = ComposeUtils.rangeList(0, 23, 1),
            firstIndex = 0,
            afterContent = { Text(hourSeparator) },
            onSelect = onHourChanged
        ),
        PickerConfiguration(
            list = ComposeUtils.rangeList(0, 59, 1),
            firstIndex = 0,
            afterContent = { Text(minuteSeparator) },
            onSelect = onMinuteChanged
        ),
        PickerConfiguration(
            list = ComposeUtils.rangeList(0, 59, 1),
            firstIndex = 0,
            afterContent = { Text(secondSuffix) },
            onSelect = onSecondChanged
        ),
    )
    MultiPicker(modifier  = modifier, pickerConfigurations = configs.toImmutableList())
}

/**
 * indexOf gives -1 for a missing value, and that is coerced to 0. An empty list throws, because
 * coerceIn(0, -1) has an empty range.
 */
private fun indexOfClamped(value: Int, list: List<Int>): Int = list.indexOf(value).coerceIn(0, list.size - 1)
