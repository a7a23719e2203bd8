/*
 * Lets the user arrange a controls menu received from the launching intent, then hands the edited
 * list back as the activity result. onCreate reads the ControlsData list and builds
 * ControlsMenuViewModel through its factory. It then wires a drag-and-drop RecyclerView adapter
 * and LiveData observers; changes to the view model's controls or drawables redraw a ring of icons
 * on the watch face preview. Menu actions rewrite indices on the shared controls list, re-sort it
 * and rebuild the drawables. Back press turns the list into maps and returns them under the same
 * extra key it was read from, and any load failure shows a toast and finishes.
 */
package com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.presenter

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.settings.rts.DynamicSettingsTunnel
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.model.ControlsData
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.viewmodel.ControlsMenuViewModel
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.viewmodel.ControlsMenuViewModelProvider
import com.garmin.androiddynamicsettings.app.initialization.DynamicSettingsInitializer
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity
import com.garmin.androiddynamicsettings.app.transforms.base.ControlsMenuWatchFaceTransform
import com.garmin.androiddynamicsettings.app.util.LogUtil

import kotlin.math.min

class ControlsMenuActivity : SettingsBaseActivity() {

    private val logger = LogUtil("ControlsMenuActivity", "")

    private lateinit var controlsMenuList: RecyclerView

    private lateinit var watchFaceLayout: RelativeLayout
    private lateinit var watchFace: ImageView

    private lateinit var controlsAdapter: ControlsMenuDragDropAdapter
    private lateinit var viewManageSelectedList: LinearLayoutManager

    private lateinit var controlsMenuViewModel: ControlsMenuViewModel
    private lateinit var controlsMenuDataList: ArrayList<ControlsData>

    private var watchFaceTransform: ControlsMenuWatchFaceTransform? = null

    companion object {
        private const val defaultValue = 0
    }

    /**
     * Shows errorMsg, or the generic retry string when errorMsg is empty, clears any progress
     * overlay through showContent and finishes; callers must return right after, because finish
     * does not stop the rest of onCreate from running.
     */
    private fun finishWithMessage(errorMsg: String) {
        if (errorMsg.isNotEmpty()) {
            Toast.makeText(
                this,
                errorMsg,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                this,
                getString(R.string.txt_something_went_wrong_try_again),
                Toast.LENGTH_SHORT
            ).show()
        }
        showContent()
        finish()
    }

    /**
     * Rebuilds the preview ring from drawablesLiveData and does nothing when that list is null or
     * empty; otherwise it removes every child and adds one wrapper per non-null drawable, and a
     * null drawable still uses up its slot's angle.
     */
    private fun drawWatchFace() {
        logger.debug("drawWatchFaceDial:")
        val selectedList = controlsMenuViewModel.drawablesLiveData.value

        if (selectedList.isNullOrEmpty()) {
            return
        }

        // Only the first ten entries are drawn; at 36 degrees per slot, ten slots cover a full
        // circle.
        val itemCount = min(selectedList.size, 10)

        // Clear any existing items
        watchFaceLayout.removeAllViews()

        selectedList.subList(0, itemCount)
            .forEachIndexed { index, drawable ->
                if (drawable != null) {

                    // Create a wrapper LinearLayout to rotate and hold the icon
                    val wrapper = LinearLayout(this).apply {
                        layoutParams =
                            ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT
                            )
                        // Slot angles start at 60 degrees and step by 36: index 0 gives 60, index
                        // 3 gives 168, and index 9 gives 384, which is the same as 24.
                        rotation = 60f + (index * 36f) // Rotate each icon to be tangential
                    }

                    // Convert 5dp to pixels
                    val paddingInDp = 5
                    val scale = resources.displayMetrics.density
                    val paddingInPx = (paddingInDp * scale).toInt()

                    val icon = ImageView(this).apply {
                        setImageDrawable(drawable)
                        setPadding(paddingInPx, paddingInPx, paddingInPx, paddingInPx)
                        layoutParams =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                // The 80dp bottom margin is scaled by screen density like the
                                // padding, and it offsets the icon inside the rotated wrapper.
                                bottomMargin = (80 * resources.displayMetrics.density).toInt()
                            }
                        // Counter-rotating by the wrapper's angle keeps the icon image upright
                        // while its wrapper stays turned.
                        rotation = -(60f + (index * 36f)) // Rotate each icon to be 0 degrees
                    }

                    wrapper.addView(icon)
                    watchFaceLayout.addView(wrapper)
                }
            }
    }

    /**
     * Yields null when the control or its index is null, and the caller's elvis default then
     * treats that control as unselected.
     */
    private fun getMenuIndex(sp: ControlsData?) = sp?.index?.toInt()

    /**
     * The result is set before super.onBackPressed because that call finishes the activity.
     */
    override fun onBackPressed() {
        // Update the settings
        val data = intent

        var demoContent: ArrayList<Map<String, Any?>>? = null

        controlsMenuViewModel.let {
            it.controlsLiveData.value?.apply {
                // The position hider is removed from the live list itself, so it never appears
                // among the returned maps.
                remove(it.positionHider)  // Remove the "Position Hider" item
                if (size > 0) {
                    val controlsContent = ArrayList<Map<String, Any?>>()
                    if (size > 0) {
                        for (control in this) {
                            val map = LinkedHashMap<String, Any?>()
                            map["id"] = control.id
                            map["required"] = control.required
                            // Title header and unselected controls carry no index
                            map["index"] =
                                if (control.index == 9630 || control.index == 9631) null else control.index
                            controlsContent.add(map)
                        }
                        demoContent = controlsContent
                    } else {
                        it.dataLoader.logger.logError("Empty controls object")
                    }
                }
            }
        }
        // When the list is null or empty, demoContent stays null and the extra is written as null;
        // the launching intent is reused as the result, so its other extras go back as well.
        data.putExtra(
            "SETTINGS_CONTROLS_MENU_BUNDLE", demoContent
        )

        // Activity complete
        setResult(Activity.RESULT_OK, data)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dsl_controls_menu)
        val titleTxt = getString(R.string.controls_menu_title)
        configureActionBar(titleTxt)

        // Missing extras and a missing list both end the activity with the generic message.
        val bundle = intent.extras ?: run {
            finishWithMessage("")
            return
        }

        // get list of settings from intent
        controlsMenuDataList =
            bundle.getParcelableArrayList<ControlsData>("SETTINGS_CONTROLS_MENU_BUNDLE") ?: run {
                finishWithMessage("")
                return
            }

        // Check if bundle is empty
        if (controlsMenuDataList.isEmpty()) {
            logger.logError("Controls data is empty")
            val errMsg = getString(R.string.settings_unable_to_load_default_controls)
            // finishWithMessage returns Unit, and the apply block only serves to return from
            // onCreate after finishing.
            finishWithMessage(errMsg).apply { return }
        }

        // Create the ViewModelFactory and pass in the controls data
        try {
            // Both caught exception types end the activity with the generic message; other
            // exceptions are not caught here.
            val factory = ControlsMenuViewModelProvider(
                this,
                controlsMenuDataList
            )
            controlsMenuViewModel =
                ViewModelProvider(
                    this,
                    factory
                )[ControlsMenuViewModel::class.java]
        } catch (e: IllegalStateException) {
            logger.logError("DataValue not initialized and used in ViewModel.." + e)
            finishWithMessage("")
            return
        } catch (e: IllegalArgumentException) {
            logger.logError("DataValue not initialized and used in ViewModel.. $e")
            finishWithMessage("")
            return
        }

        (DynamicSettingsInitializer.appTunnel as DynamicSettingsTunnel).handleTransform(
            this,
            "controlsMenuWatchFace"
        )
        watchFaceTransform = ControlsMenuWatchFaceTransform(this)

        watchFaceLayout = findViewById(R.id.watch_face_layout)
        watchFace = findViewById(R.id.watch_face)

        // The views must be found before this call because drawWatchFace writes into
        // watchFaceLayout; it draws whatever drawables the view model already holds.
        drawWatchFace()

        controlsMenuList = findViewById(R.id.controls_menu_list)
        controlsAdapter = ControlsMenuDragDropAdapter(controlsMenuViewModel)

        // calling back to our adapter's onMove method
        val callback = ControlsMenuItemMoveCallback(this, controlsAdapter)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(controlsMenuList)

        // setting linear layout manager to organize each cell inside the Recyclerview
        viewManageSelectedList = LinearLayoutManager(this)

        // sending layout manager and adapter to recyclerview
        controlsMenuList.layoutManager = viewManageSelectedList
        controlsMenuList.adapter = controlsAdapter

        // A LiveData observer also fires once on registration when a value is already set, so the
        // ring can be redrawn right after the call above.
        controlsMenuViewModel.controlsLiveData.observe(this) {
            drawWatchFace()
        }

        controlsMenuViewModel.drawablesLiveData.observe(this) {
            drawWatchFace()
        }

        // Loading spinner
        controlsMenuViewModel.isLoadingLiveData.observe(this) { isLoading ->
            if (isLoading == true) {
                // A false or null loading value both fall to showContent.
                showProgressOverlay(true)
            } else {
                showContent()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.dsl_controls_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both branches fall through to the superclass result.
        when (item.itemId) {

            // Remove all controls, except the required ones
            com.google.android.material.R.id.clear_text -> {
                controlsMenuViewModel.controlsLiveData.apply {
                    value?.apply {
                        // If the index is required, then place it first, otherwise mark it unselected
                        var requiredIndex = 0
                        forEach {
                            // Only selected controls are touched: an index below 9630, with null
                            // counted as 9631. The title header and unselected rows keep their
                            // indices.
                            if (getMenuIndex(it) ?: 9631 < 9630) {
                                if (it.required == true) {
                                    // Example: selected A (required), B and C (required), in list
                                    // order, become A=0, B=9631 and C=1.
                                    it.index = requiredIndex++  // Post increment
                                } else {
                                    it.index = 9631
                                }
                            }
                        }

                        // Re-sorting moves the cleared controls into the unselected section, and
                        // the new drawables value triggers the redraw observer.
                        value = controlsMenuViewModel.sortControlsDataList(this)
                        controlsMenuViewModel.drawablesLiveData.value =
                            controlsMenuViewModel.buildDrawableList()
                    }
                }
            }

            R.id.reset_to_default -> {
                // Within this class, the overlay shown here is only hidden by the isLoading
                // observer or by finishWithMessage.
                showProgressOverlay(true)
                controlsMenuViewModel.resetToDefaults(this)
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
