/*
 * Pushes each observed value into the play menu sheet, with type fixed when the observer is built
 * and the value cast to that branch's DTO before any view is touched. The observer keeps no state
 * of its own; every branch writes only to views or fields of the given sheet, so those must exist
 * before the first value arrives.
 */
package com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoAccuracyImprovementsDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoStateDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.enums.GolfSimWeatherConditionsType
import com.garmin.android.apps.golf.ui.widget.solrino.SolriNoOptionsView
import com.garmin.android.apps.golf.util.debug

// type selects what is observed: 0 launch data, 1 range state, 2 accuracy improvements, else the shot list
class PlayMenuBottomSheetObserver(
    val sheet: SolriNoPlayMenuBottomSheet,
    val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // Null launch data is allowed and counts as having no video clip, so the button
                // ends up disabled.
                val data = value as FullLaunchDataDTO?
                val isVideoDisabled = data?.videoClipPath.isNullOrEmpty()
                val isVideoEnabled = !isVideoDisabled
                sheet.videoButton?.also { button ->
                    button.isEnabled = isVideoEnabled
                    // A disabled button is also drawn at half opacity, e.g. an empty clip path
                    // gives isEnabled false and alpha 0.5, while any non-empty path restores 1.
                    if (isVideoDisabled) {
                        button.alpha = 0.5f
                    } else {
                        button.alpha = 1f
                    }
                }
            }

            1 -> {
                // This cast is non-nullable, so a null state fails here before any view changes.
                val state = value as SolriNoStateDTO
                sheet.bigNumberToggle.isChecked = state.isDataViewBigNumChecked
                val rootView = sheet.view
                // With no root view yet, only the big number toggle's checked state is updated.
                if (rootView != null) {
                    for (item in SolriNoOptionsView.TemplateItem.values()) {
                        // Ordinals 0 to 3 map to the four item layouts in this order; a template
                        // item with any other ordinal throws.
                        val itemView: FrameLayout = when (item.ordinal) {
                            0 -> rootView.findViewById(R.id.item_map)
                            1 -> rootView.findViewById(R.id.item_data_fields)
                            2 -> rootView.findViewById(R.id.item_ball_impact)
                            3 -> rootView.findViewById(R.id.item_swing_capture)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // Data fields covers every data field page; other items match their own page
                        val isItemSelected = if (item == SolriNoOptionsView.TemplateItem.DATA_FIELDS) {
                            state.currentPage.isDataField()
                        } else {
                            state.currentPage == item.page
                        }
                        // The same flag goes to the container, its image and its text so all three
                        // draw as selected together; a missing child view is skipped.
                        itemView.findViewById<ConstraintLayout>(R.id.layout)?.isSelected = isItemSelected
                        itemView.findViewById<ImageButton>(R.id.image_button)?.isSelected = isItemSelected
                        itemView.findViewById<TextView>(R.id.item_text)?.isSelected = isItemSelected
                        // The toggle is shown only while the current page is a data field page,
                        // whichever item the loop is on.
                        sheet.bigNumberToggle.visibility =
                            if (state.currentPage.isDataField()) View.VISIBLE else View.GONE
                    }
                }
            }

            2 -> {
                val improvements = value as SolriNoAccuracyImprovementsDTO
                sheet.weatherConditionsButton.setMainText(sheet.getString(R.string.golf_title_weather_conditions))
                sheet.weatherConditionsButton.setSubText(
                    sheet.getString(
                        GolfSimWeatherConditionsType.getNameResId(improvements.currentWeatherConditions.type)
                    )
                )
                sheet.teeRangeSlider.setSliderValue(improvements.teeRange)
                // Keeps the received values on the sheet as well as in its views.
                sheet.currentWeatherConditions = improvements.currentWeatherConditions
                sheet.yourLocationWeatherConditions = improvements.yourLocationWeatherConditions
                sheet.teeRange = improvements.teeRange
                debug("DRangePlayMenuBSheet", "tee range = ${sheet.teeRange}")
            }

            else -> {
                // Any list works; an empty list marks the session as having no shots, disables
                // save and uses the disabled color, while one or more shots enables it.
                val isEmpty = (value as List<*>).isEmpty()
                sheet.hasNoShots = isEmpty
                sheet.endSessionSave.isEnabled = !isEmpty
                sheet.endSessionSave.setTextColor(
                    if (!isEmpty) sheet.saveEnabledColor else sheet.saveDisabledColor
                )
            }
        }
    }
}
