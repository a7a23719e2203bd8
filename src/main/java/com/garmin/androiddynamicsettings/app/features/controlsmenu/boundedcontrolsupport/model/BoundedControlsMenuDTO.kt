/*
 * Holds a bounded controls menu as its full control list plus two lists derived from it: controls
 * on the watch face and controls left for the carousel. The constructor rebuilds both derived
 * lists from the full list every time, including after unparceling and in copy. The list objects
 * passed in become the properties themselves and are cleared first. writeToParcel and CREATOR must
 * keep one order: full list, watch face list, carousel list, each preceded by its size.
 */
package com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model

import android.os.Parcel
import android.os.Parcelable
import com.garmin.androiddynamicsettings.app.util.LogUtil

/**
 * Data transfer object for the bounded controls menu.
 *
 * On creation the controls are split into the watch face controls and the carousel list controls.
 */
class BoundedControlsMenuDTO(
    controlsMenuList: List<BoundedControlsMenuEachItemDTO>,
    watchFaceControlsList: ArrayList<BoundedControlsMenuEachItemDTO>,
    carouselListControlsList: ArrayList<BoundedControlsMenuEachItemDTO>
) : Parcelable {

    val controls = controlsMenuList
    val watchFaceControls = watchFaceControlsList
    val carouselListControls = carouselListControlsList
    val logger = LogUtil("BoundedControlsMenuDTO", "")

    /**
     * An item goes to the carousel only if it has no position (255) and required is false or null.
     * Otherwise it goes to the watch face unless its id is "INVALID". For example, an item with
     * index 255 and required true lands on the watch face. An "INVALID" item at index 3 lands in
     * neither list but stays in controls.
     */
    init {
        watchFaceControlsList.clear()
        carouselListControlsList.clear()
        controlsMenuList.forEach {
            if (it.index == CONTROLS_MENU_INVALID_POSITION && it.required != true) {
                carouselListControlsList.add(it)
            } else if (it.id != CONTROLS_MENU_INVALID_CONTROL) {
                watchFaceControlsList.add(it)
            }
        }
    }

    /**
     * Returns the first item whose index matches, or logs and returns null. Every carousel item
     * has index 255, so searching the carousel for 255 returns its first entry.
     */
    fun findControlByIndex(index: Int, controlList: ArrayList<BoundedControlsMenuEachItemDTO>): BoundedControlsMenuEachItemDTO? {
        controlList.forEach { control ->
            if (control.index == index) {
                return control
            }
        }
        logger.d("BoundedControlsMenuEachItemDTO with index $index not found")
        return null
    }

    /**
     * A new DTO of [controls], split again into watch face and carousel controls as every DTO is;
     * the lists of this one are left as they are.
     */
    fun copy(
        controls: List<BoundedControlsMenuEachItemDTO> = this.controls,
        carouselListControls: ArrayList<BoundedControlsMenuEachItemDTO> = this.carouselListControls,
    ): BoundedControlsMenuDTO = BoundedControlsMenuDTO(controls, ArrayList(), ArrayList(carouselListControls))

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(controls.size)
        controls.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(watchFaceControls.size)
        watchFaceControls.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(carouselListControls.size)
        carouselListControls.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object {
        const val CONTROLS_MENU_INVALID_CONTROL = "INVALID"
        /**
         * Marks a control with no watch face position; the data loader uses the same 255 when a
         * control arrives without an index.
         */
        const val CONTROLS_MENU_INVALID_POSITION = 255

        @JvmField
        val CREATOR = object : Parcelable.Creator<BoundedControlsMenuDTO> {
            override fun createFromParcel(parcel: Parcel): BoundedControlsMenuDTO {
                val controlsMenuListSize = parcel.readInt()
                val controlsMenuList = ArrayList<BoundedControlsMenuEachItemDTO>(controlsMenuListSize).apply {
                    repeat(controlsMenuListSize) {
                        add(BoundedControlsMenuEachItemDTO.CREATOR.createFromParcel(parcel))
                    }
                }
                // These two lists are read so the parcel advances past them; the constructor then
                // clears them and resplits from controlsMenuList.
                val watchFaceControlsSize = parcel.readInt()
                val watchFaceControls = ArrayList<BoundedControlsMenuEachItemDTO>(watchFaceControlsSize).apply {
                    repeat(watchFaceControlsSize) {
                        add(BoundedControlsMenuEachItemDTO.CREATOR.createFromParcel(parcel))
                    }
                }

                val carouselListControlsSize = parcel.readInt()
                val carouselListControls = ArrayList<BoundedControlsMenuEachItemDTO>(carouselListControlsSize).apply {
                    repeat(carouselListControlsSize) {
                        add(BoundedControlsMenuEachItemDTO.CREATOR.createFromParcel(parcel))
                    }
                }
                return BoundedControlsMenuDTO(
                    controlsMenuList = controlsMenuList,
                    watchFaceControlsList = watchFaceControls,
                    carouselListControlsList = carouselListControls
                )
            }

            override fun newArray(size: Int): Array<BoundedControlsMenuDTO?> {
                return arrayOfNulls(size)
            }

        }
    }
}
