package com.garmin.androiddynamicsettings.app.transforms.custom

import android.content.Context

import androidx.annotation.ColorRes

import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.DateUtil
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

import java.text.ParseException
import java.util.Date

import org.joda.time.DateTime

/**
 * getDisplay and applyValue are final, so subclasses can only change createStateMap.
 */
open class DatePickerTransform(context: Context) : Transform(context) {

    val log = LogUtil("DatePickerTransform","")

    final override fun getDisplay(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>): String {
        //Get date string. We should make sure it's not empty. If it doesn't exist in the JSON, we can't do much.
        val dataItemValue = getDataValue(settingsViewModel, viewAttributeMap)

        log.checkMessage("DTO date value $dataItemValue")

        //Convert the date string into a Date object so we can set the date and display it in the view
        var dateObj: Date? = null
        try {
            // Empty or unparseable dates leave dateObj null and show "--" instead of throwing.
            dateObj = if(dataItemValue.isNotEmpty()) DateUtil.isoDateFormat.parse(dataItemValue) else null
        } catch(e: ParseException) {
            //do nothing, date cannot be parsed
        }

        val date = if(dateObj != null) {
            DateUtil.displayDateFormat.format(dateObj)
        } else null

        return date ?: "--"
    }

    override suspend fun createStateMap(
        model: SettingsViewModel,
        idMap: Map<String, Any?>,
        @ColorRes color: Int
    ) : Map<String, Any?> {
        val dateString = getDataValue(model, idMap)

        log.checkMessage("getMetaDataFromDataModel: selected value for date picker: $dateString")

        var minDate: DateTime?

        run {
        //Can subtract a number of years from the current date
            minDate = DateTime().minusYears(100)
        }

        // The picker allows 100 years either side of the current time, recomputed on every call.
        val maxDate: DateTime = DateTime().plusYears(100)

        // An empty or invalid stored date preselects the current time.
        val selectedValue: DateTime = DateUtil.parseIsoDateTime(dateString) ?: DateTime.now()

        return mapOf(
            "MINIMUM_VALUE" to minDate,
            "MAXIMUM_VALUE" to maxDate,
            "SELECTED_VALUE" to selectedValue
        )
    }

    /**
     * Values that are not an array are ignored and nothing is stored.
     */
    final override fun applyValue(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>, value: Any?) {
        (value as? Array<Int>)?.let {
            //Create date data as string
            val dateString = if(it.size > 2) {
                // Expects year, month and day in that order, with months 1-based as Joda uses. The
                // time is set to midnight.
                val date = DateTime(it[0], it[1], it[2], 0, 0)
                val dateFormatString = DateUtil.isoDateFormat.format(date.toDate())
                // Fewer than three entries store an empty string, which clears the date.
                dateFormatString
            } else {
                ""
            }

            // Throws if "valueId" is missing or not a String.
            val deviceId = viewAttributeMap["valueId"] as String //The device ID
            settingsViewModel.updateAndNotifyObservers(dateString, deviceId)
        }
    }
}
