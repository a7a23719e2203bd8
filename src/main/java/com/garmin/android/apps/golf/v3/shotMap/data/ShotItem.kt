package com.garmin.android.apps.golf.v3.shotMap.data

/**
 * Shot rows carry text and summary for one shot; Putt rows carry only the set of putt orders.
 */
sealed class ShotItem {
    /**
     * Shot data for the shot row
     * @param id the shot id
     * @param order shot order to be displayed in the row
     * @param shotText the shot text
     * @param summary the shot summary
     */
    data class Shot(
        val id: Long,
        val order: Int,
        val shotText: String,
        val summary: String,
    ): ShotItem()

    /**
     * Putt data for the putt row and pin
     * @param id the shot id
     * @param shotOrders putt orders to be displayed in the row
     */
    data class Putt(
        val id: Long,
        val shotOrders: Set<Int>,
    ): ShotItem()
}
