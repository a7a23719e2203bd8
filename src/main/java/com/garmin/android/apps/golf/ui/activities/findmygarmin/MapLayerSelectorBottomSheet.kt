/*
 * Shows a bottom sheet for picking one of three map layers, keeps the chosen type in mapType and
 * reports every pick to callback. onCreate takes the starting type from the arguments.
 * onCreateView binds the views, hides the hybrid option unless mapProvider is GOOGLE, then applies
 * the type through updateSelection. callback and mapProvider are plain properties, so the caller
 * must set them before the view is created for them to count on first display.
 */
package com.garmin.android.apps.golf.ui.activities.findmygarmin

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.map.IMap
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.imageview.ShapeableImageView
import ui.sheet.listeners.BottomSheetShowListener

class MapLayerSelectorBottomSheet : BottomSheetDialogFragment() {

    // Map types: 1 = standard, 2 = satellite, 4 = hybrid
    private var mapType: Int = 2
    var callback: MapLayerBTSheetCallback? = null
    var mapProvider: IMap.MapProvider? = null


    private lateinit var satelliteButton: ShapeableImageView
    private lateinit var satelliteButtonText: TextView
    private lateinit var satelliteButtonRegion: View
    private lateinit var hybridButton: ShapeableImageView
    private lateinit var hybridButtonText: TextView
    private lateinit var hybridButtonRegion: View
    private lateinit var standardButton: ShapeableImageView
    private lateinit var standardButtonText: TextView
    private lateinit var standardButtonRegion: View
    private lateinit var closeButton: ImageView

    /**
     * Marks the image and label of the matching option as selected and clears the rest, then
     * stores the type and notifies callback even when it did not change. A value other than 1, 2
     * or 4 leaves nothing selected but is still stored and passed on. It reads the lateinit views,
     * so calling it before onCreateView throws.
     */
    @JvmName("updateSelection")
    internal fun updateSelection(mapType: Int) {
        satelliteButton.isSelected = mapType == 2
        satelliteButtonText.isSelected = mapType == 2
        hybridButton.isSelected = mapType == 4
        hybridButtonText.isSelected = mapType == 4
        standardButton.isSelected = mapType == 1
        standardButtonText.isSelected = mapType == 1

        this.mapType = mapType

        callback?.onMapTypeSelected(mapType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key keeps the default 2, while a value that is not an Int makes the cast
            // below throw.
            val currentMapType = it["EXTRA_CURRENT_MAP_TYPE"]
            if (currentMapType != null) {
                mapType = currentMapType as Int
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(BottomSheetShowListener(this, dialog))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_map_layer_selector, container, false)

        satelliteButton = view.findViewById(R.id.satellite_button)
        satelliteButtonText = view.findViewById(R.id.satellite_button_text)
        satelliteButtonRegion = view.findViewById(R.id.satellite_button_region)
        hybridButton = view.findViewById(R.id.hybrid_button)
        hybridButtonText = view.findViewById(R.id.hybrid_button_text)
        hybridButtonRegion = view.findViewById(R.id.hybrid_button_region)
        standardButton = view.findViewById(R.id.standard_button)
        standardButtonText = view.findViewById(R.id.standard_button_text)
        standardButtonRegion = view.findViewById(R.id.standard_button_region)
        closeButton = view.findViewById(R.id.close_button)

        // A null provider also lands here, so hybrid shows only for GOOGLE; for example, mapType 4
        // with no provider becomes 2 and is reported as 2 by the call below.
        if (mapProvider != IMap.MapProvider.GOOGLE) {
            hybridButton.visibility = View.GONE
            hybridButtonText.visibility = View.GONE
            hybridButtonRegion.visibility = View.GONE

            // If hybrid was selected previously, default to satellite
            if (mapType == 4) {
                mapType = 2
            }
        }

        // Runs only after all views are bound, and since it calls onMapTypeSelected, the host
        // hears the starting type each time the view is created, without any tap.
        updateSelection(mapType)

        satelliteButtonRegion.setOnClickListener {
            updateSelection(2)
        }

        hybridButtonRegion.setOnClickListener {
            updateSelection(4)
        }

        standardButtonRegion.setOnClickListener {
            updateSelection(1)
        }

        // Only notifies the host; nothing in this class dismisses the sheet.
        closeButton.setOnClickListener {
            callback?.onClose()
        }


        return view
    }

    interface MapLayerBTSheetCallback {
        fun onMapTypeSelected(mapType: Int)
        fun onClose()
    }
}
