/*
 * Drives a horizontal carousel of controls that are not on the watch face, and moves controls
 * between that carousel and the watch face slots. Each page shows the icon and label of one item
 * in menuDto.carouselListControls. Tapping a page goes through the click dispatcher to
 * assignItemToSlot. That method edits both lists of menuDto, sets the slot icon in the activity's
 * preview from the activity's DTO, clears the slot selection and notifies the activity's
 * controlsMenuAdapter.
 */
package com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import app.clicks.ClickDispatcher2
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model.BoundedControlsMenuDTO
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model.BoundedControlsMenuEachItemDTO

class BoundedControlsMenuCarouselAdapter (val activity: BoundedControlsMenuActivity,
                                          boundedControlsMenuDTO: BoundedControlsMenuDTO
) : PagerAdapter() {

    /**
     * Four items fit across the pager, because getPageWidth returns 1/4 = 0.25 for every position.
     */
    val visibleCount = 4
    val inflater = LayoutInflater.from(activity)
    var menuDto = boundedControlsMenuDTO
    var noSelectionMarker = 0xFF
    var selectedItem: BoundedControlsMenuEachItemDTO? = null

    override fun isViewFromObject(view: View, anObject: Any): Boolean {
        return view == anObject as LinearLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, anObject: Any) {
        container.removeView(anObject as LinearLayout)
    }

    override fun getCount(): Int {
        return menuDto.carouselListControls.size
    }

    /**
     * POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so the pages
     * follow the list order after assignItemToSlot changes it.
     */
    override fun getItemPosition(anObject: Any): Int {
        return POSITION_NONE
    }

    override fun getPageWidth(position: Int): Float {
        return 1f / visibleCount
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflater.inflate(R.layout.dsl_bounded_controls_menu_carousel_item, container, false)
        val eachItemDto = menuDto.carouselListControls[position]
        val carouselItemIcon = view.findViewById<ImageView>(R.id.iv_control_menu_carousel_item)
        carouselItemIcon.setImageResource(eachItemDto.buttonIcon)
        val carouselItemLabel = view.findViewById<StyledTextView>(R.id.tv_control_menu_item_text)
        carouselItemLabel.setText(eachItemDto.buttonLabelNameId)

        // A tap moves this item into the slot the activity has marked (ClickDispatcher2's kind 0).
        view.setOnClickListener(ClickDispatcher2(this, position, 0))
        container.addView(view)
        return view
    }

    /**
     * Swaps the clicked carousel item with the control in slot requiredWFIconIndex. Example with
     * carousel [A,B,C], slot 2 holding W and B clicked (1) with canAppend false: W leaves the
     * watch face and is inserted at 2, giving [A,B,W,C]. B is then removed at 1, giving [A,W,C],
     * and goes into the watch face with index 2. With canAppend true, W is appended and nothing
     * fills the slot. If the slot is empty, only B moves.
     */
    fun assignItemToSlot(
        clickedCarouselItem: Int,
        requiredWFIconIndex: Int,
        canAppend: Boolean
    )
    {
        // This is taken before any insertion, so it stays the clicked item even after the list
        // shifts.
        val removingWatchFaceCtrlItem = if(!canAppend){menuDto.carouselListControls[clickedCarouselItem]}else{null}

        val requiredWatchFaceControlItem = menuDto.findControlByIndex(requiredWFIconIndex, menuDto.watchFaceControls)
        if(requiredWatchFaceControlItem != null && (clickedCarouselItem < menuDto.carouselListControls.size || canAppend)){
            val removingItem = menuDto.findControlByIndex(requiredWFIconIndex, menuDto.watchFaceControls)
            menuDto.watchFaceControls.remove(removingItem)
            requiredWatchFaceControlItem.index = 255

            if(canAppend){
                menuDto.carouselListControls.add(requiredWatchFaceControlItem)
            }else{
                menuDto.carouselListControls.add(clickedCarouselItem + 1, requiredWatchFaceControlItem)
            }
        }

        // Index clickedCarouselItem still holds the clicked item here, because the slot's control
        // was inserted after it.
        if(removingWatchFaceCtrlItem!= null && clickedCarouselItem < menuDto.carouselListControls.size){
            menuDto.carouselListControls.removeAt(clickedCarouselItem)
            removingWatchFaceCtrlItem.index = requiredWFIconIndex
            menuDto.watchFaceControls.add(removingWatchFaceCtrlItem)
        }

        val appStateMenuItem = activity.boundedControlsMenuDTO.findControlByIndex(
            requiredWFIconIndex,
            activity.boundedControlsMenuDTO.watchFaceControls)

        // The slot shows the icon of whatever control now fills it, or the add icon when it is
        // empty.
        with(activity.controlsMenuPreviewView){
            watchFaceIconImageViews[requiredWFIconIndex]
                ?.setImageResource(appStateMenuItem?.buttonIcon ?: R.drawable.bounded_control_add_icon)
            watchFaceIconImageViews[requiredWFIconIndex]?.isSelected = false
        }
        with(activity){
            clearSelection(requiredWFIconIndex)
            controlsMenuAdapter.notifyDataSetChanged()
        }
    }
}
