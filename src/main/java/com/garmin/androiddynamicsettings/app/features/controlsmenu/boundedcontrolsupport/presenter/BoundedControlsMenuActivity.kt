/*
 * Runs a screen for editing a controls menu: a watch-face preview with one icon slot per valid
 * control index, and a paged carousel of the controls not placed on the face. onCreate reads the
 * menu DTO and view attributes from the launching intent, then builds the preview and the carousel
 * adapter. After that, the shared boundedControlsMenuDTO, currentPosition and selectedItem carry
 * all state between icon clicks, menu actions and the customization screen. Tapping one icon
 * selects it, and tapping a second icon moves the selected control there by shifting the controls
 * in between. The options menu either sends non-required controls back to the carousel or reloads
 * defaults, and finish() fills empty slots with placeholders and returns every control as a list
 * of maps.
 */
package com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.presenter

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.Display
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.settings.rts.DynamicSettingsTunnel
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model.BoundedControlsMenuDTO
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model.BoundedControlsMenuDataLoader
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model.BoundedControlsMenuEachItemDTO
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model.BoundedControlsMenuPreviewType
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.view.BoundedControlsMenuPreviewView
import com.garmin.androiddynamicsettings.app.features.controlsmenu.common.ControlsMenuViewAttribute
import com.garmin.androiddynamicsettings.app.initialization.DynamicSettingsInitializer
import com.garmin.androiddynamicsettings.app.network.UIDataLoader
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity
import com.garmin.androiddynamicsettings.app.transforms.base.ControlsMenuWatchFaceTransform
import com.garmin.androiddynamicsettings.networklayer.util.OperationResult
import kotlin.math.ceil

/** Presenter layer for Bounded Controls Watch Face Menu Screen
 * It holds the UI logic for preview the watch face
 * and below all the available options in the carousel
 */
class BoundedControlsMenuActivity : SettingsBaseActivity(),
    BoundedControlsMenuPreviewView.NotifyWatchFaceIconClicked {
    private lateinit var controlMenuCarouselViewPager: ViewPager
    /**
     * Square or round preview built by the preview type's viewFactory in onCreate. Its
     * watchFaceIconImageViews are indexed by control index.
     */
    lateinit var controlsMenuPreviewView: BoundedControlsMenuPreviewView
    private lateinit var tapALocationTextView: StyledTextView
    private lateinit var slidingToolBarImageView: ImageView
    /**
     * Working copy of the menu. watchFaceControls hold the controls placed on the face by index,
     * and carouselListControls hold the rest. Clicks and the clear action change it in place,
     * while reset to default replaces it wholesale.
     */
    lateinit var boundedControlsMenuDTO: BoundedControlsMenuDTO
    lateinit var controlsMenuAdapter: BoundedControlsMenuCarouselAdapter
    /**
     * Control found at the first tapped slot, or null when that slot was empty or nothing is
     * selected. It is passed to the adapter and to the customization screen.
     */
    private var selectedItem: BoundedControlsMenuEachItemDTO? = null
    private lateinit var watchFaceCenterImageView: ImageView
    /**
     * Count of controls whose index lies in 0 until 255, computed once in onCreate. It bounds
     * which icon taps are handled, how many icon views are created and which slots finish() fills.
     */
    private var validControlCount = 0
    /**
     * Written only when an icon becomes selected.
     */
    internal var lastPosition = 255
    /**
     * Index of the currently selected slot. clearSelection sets it back to 255, which the code
     * treats as no selection.
     */
    private var currentPosition = 255

    companion object {
        private const val firstPageIndex = 0
    }

    /**
     * Display size in pixels, measured near the end of onCreate. updateSlidingToolBar reads it, so
     * that method must not run before the measurement.
     */
    private lateinit var size: Point

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dsl_bounded_controls_menu)

        val title = getString(R.string.controls_menu_title)
        configureActionBar(title)
        // Both parcelables are required; if either is missing, a toast is shown and the screen
        // closes before any view is touched.
        val bundle = intent?.extras
        val controlsMenuDTO: BoundedControlsMenuDTO? =
            bundle?.getParcelable("SETTINGS_CONTROLS_MENU_BUNDLE")
        val controlsMenuAttrs: ControlsMenuViewAttribute? =
            bundle?.getParcelable("VIEW_ATTR_BUNDLE")

        if (controlsMenuDTO == null || controlsMenuAttrs == null) {
            Toast.makeText(this, R.string.txt_something_went_wrong_try_again, Toast.LENGTH_SHORT)
                .show()
            finish()
            return
        }
        boundedControlsMenuDTO = controlsMenuDTO
        // Example: control indices [0, 1, 2, 255] give validControlCount 3, because 255 fails the
        // index < 255 test.
        validControlCount = boundedControlsMenuDTO.controls
            .filter { control -> control.index >= 0 && control.index < 255 }.size
        // The screen is still set up below even when it is being closed
        if (validControlCount == 0) {
            Toast.makeText(this, R.string.txt_something_went_wrong_try_again, Toast.LENGTH_SHORT)
                .show()
            finish()
        } else if (boundedControlsMenuDTO.controls.isEmpty()) {
            Toast.makeText(this, R.string.txt_something_went_wrong_try_again, Toast.LENGTH_SHORT)
                .show()
            finish()
        }
        controlMenuCarouselViewPager = findViewById(R.id.vp_control_menu_carousel)
        // Only page selection is acted on: each newly selected page index moves the sliding
        // indicator.
        controlMenuCarouselViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                var currentPage = firstPageIndex
                currentPage = position
                updateSlidingToolBar(currentPage)
            }
        })
        // Any preview type key other than the Square key falls back to Round.
        val previewType =
            if (controlsMenuAttrs.previewType == BoundedControlsMenuPreviewType.Square.key) {
                BoundedControlsMenuPreviewType.Square
            } else {
                BoundedControlsMenuPreviewType.Round
            }
        controlsMenuPreviewView = previewType.viewFactory(this)
        controlsMenuPreviewView.onWatchFaceIconClicked = this
        findViewById<ViewGroup>(R.id.watch_face_preview).addView(
            controlsMenuPreviewView
        )
        tapALocationTextView = findViewById(R.id.tv_tap_an_icon)
        slidingToolBarImageView = findViewById(R.id.iv_sliding_tool_bar)
        val ivDeviceBackgroundTmp = findViewById<ImageView>(R.id.iv_device_background)
        (DynamicSettingsInitializer.appTunnel as DynamicSettingsTunnel).handleTransform(
            this,
            "controlsMenuWatchFace",
        )
        ControlsMenuWatchFaceTransform(this)
        // Only the round preview gets the default device background image.
        if (previewType != BoundedControlsMenuPreviewType.Square) {
            ivDeviceBackgroundTmp.setImageResource(R.drawable.default_device)
        }
        watchFaceCenterImageView = findViewById(R.id.iv_watch_face_center_icon)
        // The center icon opens the customization screen with the menu encoded for data sync,
        // using watchFaceControls as the copy's controls, along with the current selectedItem. It
        // is enabled only while a non-required control is selected.
        watchFaceCenterImageView.setOnClickListener {
            val intent = Intent(this, BoundedControlsMenuSettingsActivity::class.java)
            intent.putExtra(
                "BOUNDED_CONTROLS_MENU_BUNDLE_DATA_SYNC_FORMAT",
                BoundedControlsMenuDataLoader.encodeForDataSync(
                    boundedControlsMenuDTO.copy(
                        controls = boundedControlsMenuDTO.watchFaceControls,
                        carouselListControls = boundedControlsMenuDTO.carouselListControls,
                    )
                )
            )
            intent.putExtra("SELECTED_CONTROLS_MENU_BUNDLE", selectedItem)
            startActivityForResult(intent, BoundedControlsButtonCustomizationViewType.CustomizationRequestCode.id)
        }
        // The adapter holds a reference to this DTO, so in-place changes appear after
        // notifyDataSetChanged. Because reset to default replaces the DTO, it must also reassign
        // menuDto.
        controlsMenuAdapter = BoundedControlsMenuCarouselAdapter(this, boundedControlsMenuDTO)
        controlMenuCarouselViewPager.setAdapter(controlsMenuAdapter)
        // Start with nothing selected. Icon views are created for validControlCount slots, then
        // resetPreview paints each placed control's icon and dims the carousel.
        updateAdapterSelection(255, null)
        controlsMenuPreviewView.createIconViews(validControlCount)
        resetPreview()
        val display: Display? = windowManager.defaultDisplay
        size = Point()
        display?.getSize(size)
        // Sets the indicator for page 0, only after size has been measured.
        updateSlidingToolBar(0)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu
        menuInflater.inflate(R.menu.dsl_controls_menu, menu)
        return true
    }

    // Handle menu item clicks
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Clears the face: each non-required control is moved to the carousel with index 255, then
        // both lists are sorted by sequenceNumber.
        when (item.itemId) {
            com.google.android.material.R.id.clear_text -> {
                val iterateControlDetailsListControlDetails =
                    boundedControlsMenuDTO.watchFaceControls.iterator()
                while (iterateControlDetailsListControlDetails.hasNext()) {
                    val control = iterateControlDetailsListControlDetails.next()
                    if (control.required != true) {
                        control.index = 255
                        boundedControlsMenuDTO.carouselListControls.add(control)
                        // Removing through the iterator lets the list change while it is being
                        // traversed.
                        iterateControlDetailsListControlDetails.remove()
                    }
                }
                if (boundedControlsMenuDTO.carouselListControls.size > 1) {
                    boundedControlsMenuDTO.carouselListControls.sortBy { controlDetails -> controlDetails.sequenceNumber }
                }
                if (boundedControlsMenuDTO.watchFaceControls.size > 1) {
                    boundedControlsMenuDTO.watchFaceControls.sortBy { controlDetails -> controlDetails.sequenceNumber }
                }
                // Required controls left on the face are renumbered consecutively from the
                // preview's required start position, wrapping at validControlCount. Example: with
                // start 2 and validControlCount 4, three controls get indices 2, 3 and 0.
                var recentControlTraversePositionIndex = 0
                boundedControlsMenuDTO.watchFaceControls.iterator().forEach { control ->
                    control.index =
                        (recentControlTraversePositionIndex++ + controlsMenuPreviewView.getRequiredControlStartPosition()) % validControlCount
                }

                // Every slot is first painted with the add icon so cleared slots lose their old
                // image; resetPreview then repaints the occupied ones.
                for (i in 0 until controlsMenuPreviewView.noOfOptions) {
                    controlsMenuPreviewView.watchFaceIconImageViews[i]?.setImageResource(R.drawable.bounded_control_add_icon)
                    controlsMenuPreviewView.watchFaceIconImageViews[i]?.setSelected(false)
                }
                resetPreview()
                controlsMenuAdapter.notifyDataSetChanged()
                // -1 names no slot, since every slot was already deselected in the loop above.
                clearSelection(-1)
            }
            R.id.reset_to_default -> {
                // The overlay stays until showContent runs in one of the two callbacks.
                showProgressOverlay(cancelable = true)
                val uiDataLoader = UIDataLoader()
                uiDataLoader.loadDataValues(
                    object : OperationResult<HashMap<String, Any?>> {
                        override fun onSuccess(data: HashMap<String, Any?>) {
                            val customOperationResult = data
                            // An empty result leaves the current menu untouched.
                            if (customOperationResult.isEmpty()) {
                                showContent()
                                return
                            }
                            // The whole DTO is replaced from the controlsMenuReset entry. A value
                            // that is not a list reaches parseControls as null because of the safe
                            // cast.
                            boundedControlsMenuDTO =
                                BoundedControlsMenuDataLoader.parseControls(customOperationResult["controlsMenuReset"] as? List<Map<String, Any?>>)
                            controlsMenuAdapter.menuDto = boundedControlsMenuDTO
                            controlsMenuAdapter.notifyDataSetChanged()
                            // As with the clear action, all slots get the add icon before
                            // resetPreview repaints the controls of the new DTO.
                            for (i in 0 until controlsMenuPreviewView.noOfOptions) {
                                controlsMenuPreviewView.watchFaceIconImageViews[i]?.setImageResource(R.drawable.bounded_control_add_icon)
                                controlsMenuPreviewView.watchFaceIconImageViews[i]?.setSelected(false)
                            }
                            resetPreview()
                            clearSelection(-1)

                            showContent()
                        }

                        override fun onFailure(message: String?, responseThrowable: Throwable) {
                            Toast.makeText(
                                this@BoundedControlsMenuActivity,
                                R.string.txt_something_went_wrong_try_again,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            showContent()
                        }
                    },
                    "controlsMenuReset"
                )
            }
        }
        // Both actions fall through to the base implementation, and its return value is reported.
        return super.onOptionsItemSelected(item)
    }

    override fun finish() {
        // A result is written only when the DTO was set and has controls, so the missing-bundle
        // path in onCreate closes without setting a result.
        if (::boundedControlsMenuDTO.isInitialized && boundedControlsMenuDTO.controls.isNotEmpty()) {
            // Each slot from 0 until validControlCount that has no control gets a placeholder with
            // id INVALID, the add icon and sequenceNumber 255, so every slot appears in the
            // result. Example: with validControlCount 4 and face indices [0, 2], placeholders are
            // added at 1 and 3.
            val setPositionIndexedWatchFaceControlList =
                boundedControlsMenuDTO.watchFaceControls.map { it.index }
            for (controlIndex in 0 until validControlCount) {
                if (!setPositionIndexedWatchFaceControlList.contains(
                        controlIndex,
                    )
                ) {
                    boundedControlsMenuDTO.watchFaceControls.add(
                        BoundedControlsMenuEachItemDTO(
                            id = "INVALID",
                            index = controlIndex,
                            required = false,
                            buttonIcon = R.drawable.bounded_control_add_icon,
                            buttonLabelNameId = R.string.controls_menu_title,
                            sequenceNumber = 255,
                        )
                    )
                }
            }
            // Face controls, then carousel controls, are turned into maps and joined into one
            // list. An empty list is logged and replaced by null.
            val resultData =
                listOfNotNull(
                    boundedControlsMenuDTO.watchFaceControls.map {
                        BoundedControlsMenuDataLoader.toMap(it)
                    },
                    boundedControlsMenuDTO.carouselListControls.map {
                        BoundedControlsMenuDataLoader.toMap(it)
                    }
                ).fold(mutableListOf<Any>()) { acc, list -> acc.addAll(list); acc }
                    .takeIf { it.isNotEmpty() } ?: run {
                    BoundedControlsMenuDataLoader.logger.logError(
                        "Empty controls menu list"
                    )
                    null
                }
            // The result is put on this activity's own launching intent, which is then handed to
            // setResult.
            intent.putExtra("SETTINGS_CONTROLS_MENU_BUNDLE", resultData as ArrayList<Any>?)
            setResult(RESULT_OK, intent)
        }
        super.finish()
    }

    /**
     * Paints each placed control's icon into the slot at its index and deselects it, skipping
     * indices at or past the slot count, such as 255. It then dims the carousel to half alpha,
     * disables the center icon and clears the adapter selection. It leaves currentPosition and
     * selectedItem unchanged.
     */
    private fun resetPreview() {
        boundedControlsMenuDTO.watchFaceControls.iterator().forEach { control ->
            if (control.index < controlsMenuPreviewView.watchFaceIconImageViews.size) {
                controlsMenuPreviewView.watchFaceIconImageViews[control.index]?.setImageResource(
                    control.buttonIcon
                )
                controlsMenuPreviewView.watchFaceIconImageViews[control.index]?.setSelected(false)
            }
        }
        controlMenuCarouselViewPager.setAlpha(0.5f)
        watchFaceCenterImageView.setEnabled(false)
        updateAdapterSelection(
            255,
            null
        )
    }

    /**
     * Positions the carousel page indicator, and does nothing before the width is known or while
     * the carousel is empty. Example: width 1080, 10 items, page 3 gives width 1080 / 3 = 360 and
     * start 108 * 3 = 324. Since 10 - 3 = 7 is more than 4 and 324 + 360 < 1080, the margin stays
     * 324. On page 6, 10 - 6 = 4 pins it to 720.
     */
    private fun updateSlidingToolBar(currentPageCount: Int) {
        if (size.x > 0) {
            if (boundedControlsMenuDTO.carouselListControls.isNotEmpty()) {
                val itemCount = boundedControlsMenuDTO.carouselListControls.size
                // 1. Sliding tool bar width: one slot per group of 4 carousel items
                val controlsIconPreviewSliderCount =
                    ceil(itemCount / 4f).toInt()
                val widthSlidingToolBar = size.x / controlsIconPreviewSliderCount
                // 2. Start position proportional to the selected page
                val startXCord = (size.x.toFloat() / itemCount) * currentPageCount
                var leftMarginForSlidingToolBar = startXCord.toInt()
                if (leftMarginForSlidingToolBar
                    + widthSlidingToolBar >= size.x
                    ||
                    (itemCount - currentPageCount) <= 4
                ) {
                    // 3. Limit to screen width
                    leftMarginForSlidingToolBar =
                        size.x - widthSlidingToolBar
                }

                val lp: RelativeLayout.LayoutParams =
                    RelativeLayout.LayoutParams(
                        widthSlidingToolBar,
                        resources.getDimension(R.dimen.bounded_controls_menu_sliding_toolbar_height)
                            .toInt()
                    )
                lp.setMargins(leftMarginForSlidingToolBar, 0, 0, 0)
                slidingToolBarImageView.layoutParams = lp
            }
        }
    }

    /**
     * Moves every face control with an index between startPosition and targetPosition one step
     * toward the vacated slot: down by one when increase is true, up by one otherwise. The loop
     * runs from the vacated end, so each control moves into a slot that was just emptied. The
     * moving control must already be parked outside this range, or it would be shifted too.
     * Example: moving slot 1 to 3 shifts 2 to 1, then 3 to 2.
     */
    private fun shiftPositions(startPosition: Int, targetPosition: Int, increase: Boolean) {
        if (true == increase) {
            for (currentControlIndex in startPosition..targetPosition) {
                if (boundedControlsMenuDTO.findControlByIndex(
                        currentControlIndex,
                        boundedControlsMenuDTO.watchFaceControls
                    ) != null
                ) {
                    boundedControlsMenuDTO.findControlByIndex(
                        currentControlIndex,
                        boundedControlsMenuDTO.watchFaceControls
                    )?.index =
                        currentControlIndex - 1
                }
                if (currentControlIndex == targetPosition) {
                    break
                }
            }
        } else {
            for (currentControlIndex in startPosition downTo targetPosition) {
                if (boundedControlsMenuDTO.findControlByIndex(
                        currentControlIndex,
                        boundedControlsMenuDTO.watchFaceControls
                    ) != null
                ) {
                    boundedControlsMenuDTO.findControlByIndex(
                        currentControlIndex,
                        boundedControlsMenuDTO.watchFaceControls
                    )?.index =
                        currentControlIndex + 1
                }
                if (currentControlIndex == targetPosition) break
            }
        }
    }

    /**
     * Returns the screen to its no-selection state: deselects the given icon, resets
     * currentPosition and selectedItem, dims the carousel, disables the center icon, restores the
     * hint text and clears the adapter selection. Unlike resetPreview, it leaves icon images
     * alone.
     */
    fun clearSelection(clickedIndex: Int) {
        controlsMenuPreviewView.setIconSelected(clickedIndex, false)
        currentPosition = 255
        selectedItem = null
        controlMenuCarouselViewPager.setAlpha(0.5f)
        watchFaceCenterImageView.setEnabled(false)
        tapALocationTextView.setText(resources.getString(R.string.tap_an_icon))
        updateAdapterSelection(
            255,
            null
        )
        updateSlidingToolBar(controlMenuCarouselViewPager.currentItem)
    }

    /**
     * The adapter receives the selected slot as noSelectionMarker, plus the selected control.
     * Callers pass 255 and null to show no selection.
     */
    private fun updateAdapterSelection(
        previousCurrentPosition: Int,
        selectedItem: BoundedControlsMenuEachItemDTO?,
    ) {
        controlsMenuAdapter.noSelectionMarker = previousCurrentPosition
        controlsMenuAdapter.selectedItem = selectedItem
    }

    /**
     * Handles a tap on a preview slot in two phases. The first phase decides controlAvailable.
     * Taps at or past validControlCount clear selectedItem and answer false. With no control
     * selected yet, the tapped slot's control is looked up.
     */
    override fun onIconClicked(clickedIndex: Int) {
        val controlAvailable = when (clickedIndex < validControlCount) {
            true -> {
                if (null == selectedItem) {
                    selectedItem = boundedControlsMenuDTO.findControlByIndex(
                        clickedIndex,
                        boundedControlsMenuDTO.watchFaceControls
                    )
                    // Reached when the previously selected slot held no control and the tapped
                    // slot is empty too. The old slot is deselected and currentPosition moves to
                    // the tapped slot, so the second phase selects it rather than moving anything.
                    if (selectedItem == null &&
                        currentPosition != clickedIndex &&
                        currentPosition != 255
                    ) {
                        clearSelection(currentPosition)
                        currentPosition = clickedIndex
                        false
                    } else true
                } else {
                    boundedControlsMenuDTO.findControlByIndex(
                        clickedIndex,
                        boundedControlsMenuDTO.watchFaceControls
                    )
                    true
                }
            }
            else -> {
                selectedItem = null
                false
            }
        }

        // A move happens when a slot is already selected, a different slot is tapped, and the
        // first phase allowed it. Example: with validControlCount 5, moving 4 to 1 parks slot 4 at
        // 6, shifts slots 3, 2 and 1 to 4, 3 and 2, and then the parked control takes 1.
        if (currentPosition != 255 &&
            currentPosition != clickedIndex &&
            controlAvailable
        ) {
            // Park the moved control out of range while the others shift
            val indexValueToMakeOldControlIndexInvalid = validControlCount.plus(1)
            val previousControl = boundedControlsMenuDTO.findControlByIndex(
                currentPosition,
                boundedControlsMenuDTO.watchFaceControls
            )
            if (previousControl != null) {
                boundedControlsMenuDTO.findControlByIndex(
                    currentPosition,
                    boundedControlsMenuDTO.watchFaceControls
                )
                    ?.index =
                    indexValueToMakeOldControlIndexInvalid
            }
            when (currentPosition < clickedIndex) {
                true -> shiftPositions(
                    currentPosition.plus(1),
                    clickedIndex,
                    true
                )
                else -> shiftPositions(
                    currentPosition.minus(1),
                    clickedIndex,
                    false
                )
            }
            // The parked control is found by its temporary index, which no other control can hold
            // because every shifted index stays below validControlCount.
            if (previousControl != null) {
                boundedControlsMenuDTO.findControlByIndex(
                    indexValueToMakeOldControlIndexInvalid,
                    boundedControlsMenuDTO.watchFaceControls
                )
                    ?.index =
                    clickedIndex
            }

            // After a move, every slot is repainted from scratch and the selection is cleared.
            for (i in 0 until controlsMenuPreviewView.noOfOptions) {
                controlsMenuPreviewView.watchFaceIconImageViews[i]?.setImageResource(R.drawable.bounded_control_add_icon)
                controlsMenuPreviewView.watchFaceIconImageViews[i]?.setSelected(false)
            }
            resetPreview()
            clearSelection(clickedIndex)
        } else if (clickedIndex < validControlCount &&
            (controlsMenuPreviewView.watchFaceIconImageViews[clickedIndex] == null ||
                    controlsMenuPreviewView.watchFaceIconImageViews[clickedIndex]?.isSelected == false)
        ) {
            // An unselected valid slot becomes the selection. The carousel is enabled for an empty
            // or non-required selection, and the center icon only when a non-required control was
            // found.
            controlsMenuPreviewView.setIconSelected(clickedIndex, true)
            currentPosition = clickedIndex
            updateAdapterSelection(clickedIndex, selectedItem)
            if (selectedItem?.required != true) {
                controlMenuCarouselViewPager.setAlpha(1f)
                if (selectedItem != null) {
                    watchFaceCenterImageView.setEnabled(true)
                }
            }
            tapALocationTextView.setText(getString(R.string.tap_to_new_location))
            lastPosition = clickedIndex
        } else if (clickedIndex < validControlCount) {
            // Tapping the already selected slot again deselects it.
            clearSelection(clickedIndex)
        }
    }
}
