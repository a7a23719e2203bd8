/*
 * Converts a time of day, held as seconds after midnight, into a 12-hour display and a
 * three-column hour, minute and AM/PM picker, and converts the picker's choice back. getDisplay
 * and createStateMap both read the value through getDataValue and scale it to milliseconds.
 * applyValue turns the picker's list back into seconds and posts it through
 * updateAndNotifyObservers. Picker states 1, 2 and 3 line up with list positions 0, 1 and 2 in
 * applyValue, so the two must change together.
 */
package com.garmin.androiddynamicsettings.app.transforms.custom

import android.content.Context
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.Conversions
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

open class TimePickerTransform(context: Context) : Transform(context) {
    private val logger = LogUtil("TimePickerTransform", "")

    final override fun getDisplay(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>): String {
        var displayString : String
        val dataValue = getDataValue(settingsViewModel, viewAttributeMap)
        logger.verboseMessage("Time Picker data value $dataValue")

        if (dataValue.isNotEmpty()) {
            val epochInt = Conversions.parseLongOrMinusOne(dataValue)

            // Formatting in UTC keeps the stored seconds from being shifted by the device time
            // zone; for example, 48600 s becomes 48600000 ms and prints as 1:30 PM.
            val fmt: DateTimeFormatter = DateTimeFormat.forPattern("h:mm a").withZone(DateTimeZone.UTC)
            val v  = DateTime(epochInt * 1000)

            displayString = fmt.print(v)
        }
        else
        {
            // An empty value shows a placeholder and is not parsed.
            displayString = "--"
        }

        return displayString
    }

    final override suspend fun createStateMap(
        model: SettingsViewModel,
        attributes: Map<String, Any?>,
        currentState: Int
    ): Map<String, Any?> {
        val dataValue = getDataValue(model, attributes)

        val timeInEpoch = Conversions.parseLongOrMinusOne(dataValue)
        // The value is scaled to milliseconds so TimeUnit can split it; 48600 s gives 48600000 ms,
        // which is 13 hours, leaving 1800000 ms, or 30 minutes.
        var hum = timeInEpoch * 1000

        val hours = TimeUnit.MILLISECONDS.toHours(hum) // get hours

        val readableHours = hours

        hum -= TimeUnit.HOURS.toMillis(hours) // remove hours from the equation
        val minutes =
            TimeUnit.MILLISECONDS.toMinutes(hum) // then get the minutes

        // States: 1 = hours, 2 = minutes, 3 = AM/PM
        return when (currentState) {
            1 -> {
                // Maps the 24-hour value into the picker's 1..12 range: 13 becomes 1, 0 (midnight)
                // becomes 12, and 12 stays 12.
                val hr = if (readableHours > 12) {
                    readableHours - 12;
                }else if(readableHours == 0L) {
                    readableHours + 12
                }
                else{
                    readableHours;
                }
                hashMapOf(
                    "MINIMUM_VALUE" to 1,
                    "MAXIMUM_VALUE" to 12,
                    "SELECTED_VALUE" to hr.toInt()//textView are starting from 1 and ending at 12.
                )
            }
            2 -> {
                val numberFormat = DecimalFormat("00") // make our list from 00 to 59
                // Zero-padded labels "00" to "59", where each label's index equals its minute.
                val possibleValues = Array(60) { i -> numberFormat.format(i) }

                hashMapOf(
                    "MINIMUM_VALUE" to 0,
                    "MAXIMUM_VALUE" to 59,
                    "POSSIBLE_VALUES" to possibleValues,
                    "SELECTED_VALUE" to minutes.toInt()
                )
            }
            3 -> {
                val values = arrayOf(
                    context.getString(R.string.settings_morning_abbreviation),
                    context.getString(R.string.settings_evening_abbreviation))
                // Index 0 picks the morning abbreviation and 1 the evening one, based on the
                // 24-hour value, so hour 12 selects the evening entry.
                val index = if ( hours < 12) {
                    0
                } else{
                    1
                }
                hashMapOf(
                    "MINIMUM_VALUE" to 0,
                    "MAXIMUM_VALUE" to 1,
                    "POSSIBLE_VALUES" to values,
                    "SELECTED_VALUE" to index
                )
            }
            else -> {
                // Any state other than 1 to 3 gets an empty map.
                hashMapOf()
            }
        }
    }

    /**
     * Expects a list of hour (1 to 12), minute and AM/PM index; any value that is not a list is
     * ignored and nothing is posted.
     */
    override fun applyValue(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>, value: Any?) {
        (value as? List<*>)?.let {valueList ->
            var hours = (valueList[0] as Number).toInt()
            val minutes = (valueList[1] as Number).toInt()
            val amPm = (valueList[2] as Number).toInt()
            // 12 AM is midnight, so it is stored as hour 0.
            if(amPm == 0 && hours == 12){
                hours = 0;
            }
            // PM adds 12 hours except at 12 PM, which is already noon; for example, [1, 30, 1]
            // gives 3600 + 1800 + 43200 = 48600, which createStateMap reads back as 1:30 PM.
            val timeInSec = TimeUnit.HOURS.toSeconds(hours.toLong()) + TimeUnit.MINUTES.toSeconds(minutes.toLong()) + if(amPm == 1 && hours != 12) TimeUnit.HOURS.toSeconds(12.toLong()) else 0L

            val id = viewAttributeMap["valueId"].toString()

            settingsViewModel.updateAndNotifyObservers(timeInSec, id)
        }
    }
}
