/*
 * Converts controls between the data-sync form (a list of maps keyed "id", "index" and "required")
 * and BoundedControlsMenuDTO. parseControls keeps only maps whose id matches a
 * ControlsMenuEachItem and takes that item's icon and label. The DTO constructor then splits the
 * result. Index 255 is written as null and read back as 255, so a missing position survives a
 * round trip.
 */
package com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model

import com.garmin.androiddynamicsettings.app.features.controlsmenu.common.ControlsMenuEachItem
import com.garmin.androiddynamicsettings.app.util.Conversions
import com.garmin.androiddynamicsettings.app.util.LogUtil

object BoundedControlsMenuDataLoader {

    @JvmField
    val logger = LogUtil("DSL-ControlsMenuDataLoader", "")

    @JvmStatic
    fun toMap(input: BoundedControlsMenuEachItemDTO): HashMap<String, Any?> {
        val id = input.id
        // 255 is the DTO's no-position value; the "index" key is still written, with a null value.
        val index = if (input.index != 255) input.index else null
        val required = input.required

        return hashMapOf(
            "id" to id,
            "index" to index,
            "required" to required,
        )
    }

    /** The controls in data-sync form, as parseControls reads them: one [toMap] entry each. */
    @JvmStatic
    fun encodeForDataSync(input: BoundedControlsMenuDTO): ArrayList<HashMap<String, Any?>> =
        ArrayList(input.controls.map { toMap(it) })

    @JvmStatic
    fun parseControls(input: List<Map<String, Any?>>?): BoundedControlsMenuDTO {
        // Null input gives an empty DTO. Maps whose id is absent, not a String, or unknown are
        // logged and dropped by mapNotNull.
        val items = input?.mapNotNull { controlsMap ->
            val controlId = controlsMap["id"] as? String ?: ""

            // Each accepted control takes the next value of the shared sequenceCounter, which
            // keeps rising across calls. A missing index becomes 255, and a missing or non-Boolean
            // required becomes false.
            ControlsMenuEachItem.values().find { item ->
                item.controlId == controlId
            }?.let { eachControlItem ->
                BoundedControlsMenuEachItemDTO(
                    id = controlId,
                    index = controlsMap["index"]?.toString()?.let { Conversions.parseIntOrMinusOne(it) } ?: 255,
                    required = controlsMap["required"] as? Boolean ?: false,
                    buttonIcon = eachControlItem.drawableResId,
                    buttonLabelNameId = eachControlItem.displayStringResId,
                    sequenceNumber = BoundedControlsMenuEachItemDTO.sequenceCounter++
                )
            } ?: run {
                logger.d("Did not find control object for $controlId")
                null
            }
        }
        return BoundedControlsMenuDTO(controlsMenuList = items ?: emptyList(), watchFaceControlsList = arrayListOf(), carouselListControlsList = arrayListOf())
    }

}
