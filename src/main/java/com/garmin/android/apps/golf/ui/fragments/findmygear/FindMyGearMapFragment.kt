/*
 * Shows trackable gear on a map as custom bubble markers and moves the camera to frame them, along
 * with the user when needed. onMapReady sets up the map by queuing tasks on GoogleMapAdapter,
 * wires the activity's secondImage button and observes the view model's tracked gears. Each time
 * that list changes, it is filtered and passed to setGearMarkers, which builds one composed bitmap
 * marker per located gear, queues it and then zooms to the bounds. zoomToBounds turns the bounds
 * into a diagonal distance in kilometres and passes it to CameraBoundsTask with boundsZoomed,
 * which is reset on create and start. mCallback and viewModel are lateinit and must be assigned
 * before onMapReady runs.
 */
package com.garmin.android.apps.golf.ui.fragments.findmygear

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.view.drawToBitmap
import androidx.lifecycle.Observer
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.map.AbstractMapFragment
import com.garmin.android.apps.golf.map.MapCommandTask
import com.garmin.android.apps.golf.map.CameraBoundsTask
import com.garmin.android.apps.golf.map.GoogleMapAdapter
import com.garmin.android.apps.golf.map.IMap
import com.garmin.android.apps.golf.map.Marker
import com.garmin.android.apps.golf.map.MarkerAddTask
import com.garmin.android.apps.golf.map.MarkerOptions
import com.garmin.android.apps.golf.map.MapResetTask
import com.garmin.android.apps.golf.map.MapTypeTask
import com.garmin.android.apps.golf.ui.activities.BaseLocationDependentActivity
import com.garmin.android.apps.golf.ui.activities.findmygear.FindMyGearActivity
import com.garmin.android.apps.golf.ui.activities.findmygear.FindMyGearViewModel
import com.garmin.android.apps.golf.ui.activities.findmygear.ITrackableGear
import com.garmin.android.apps.golf.ui.widget.ClubImageMaterialButton
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.warn
import com.garmin.glogger.Glogger
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class FindMyGearMapFragment : AbstractMapFragment() {

    private val beaconPreferences = PreferencesCacheHelper.getPreferencesByName("beacon_")

    /**
     * Must be assigned before getCallback or onMapReady is used, otherwise access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mCallback: FindMyGearActivity
    lateinit var viewModel: FindMyGearViewModel
    /**
     * Latest filtered list from the view model; the secondImage click listener reads it to choose
     * between redrawing one gear and framing everything.
     */
    var gears: List<ITrackableGear> = listOf()
    /**
     * False until the first zoomToBounds call after create or start; CameraBoundsTask receives it
     * so the first camera move can be handled differently from later ones.
     */
    private var boundsZoomed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reset so the first zoom of a recreated fragment is treated as a first zoom again.
        boundsZoomed = false
    }

    override fun onStart() {
        super.onStart()

        // Also reset on every start, so returning to the screen makes the next zoom count as the
        // first.
        boundsZoomed = false
    }

    override fun onMapReady(map: IMap) {
        // Returns without setting anything up when the fragment is not attached to a context.
        context?: return

        // Throws ClassCastException if the callback is not a FindMyGearActivity.
        val callback = (getCallback() as FindMyGearActivity)

        (this.map as GoogleMapAdapter).addMapTask(MapTypeTask(callback.mapLayer))
        (map as GoogleMapAdapter).addMapTask(MapResetTask())

        // Defaults are applied first, and then all map UI controls are disabled, so the map is
        // driven only by the tasks queued here.
        val uiSettings = (map as GoogleMapAdapter).uiSettings
        uiSettings.applyDefaults()
        uiSettings.setEnabled(false)

        // With exactly one gear and a map present, this redraws that gear's marker; setGearMarkers
        // then frames it without the user's location. In every other case it frames the user and
        // the pending markers, and only when a last location is known.
        callback.binding.secondImage.setOnClickListener { view ->
            if (gears.size == 1) {
                this@FindMyGearMapFragment.map?.let { map ->
                    setGearMarkers(listOf(gears[0]))
                } ?: run {
                    BaseLocationDependentActivity.lastLocation?.let { centerCameraOnGearAndUser(it) }
                }
            }
            else {
                BaseLocationDependentActivity.lastLocation?.let { centerCameraOnGearAndUser(it) }
            }
        }

        context?.let {
            // A missing LOCATION_MODE setting is logged and treated as location off.
            val mode = try {
                Settings.Secure.getInt(
                    it.contentResolver,
                    Settings.Secure.LOCATION_MODE
                )
            } catch (e: Settings.SettingNotFoundException) {
                Glogger.getLogger("General").error(Glog.formatMessage("GPSUtil", e.toString()))
                Settings.Secure.LOCATION_MODE_OFF
            }

            // An extra reset task is queued only when device location is not off.
            if (mode != Settings.Secure.LOCATION_MODE_OFF) {
                debug("FindMyGearMapFragment", "locations ON")
                this.map?.let { currentMap ->
                    (currentMap as GoogleMapAdapter).addMapTask(MapResetTask())
                }
            }
        }

        // Tied to the fragment's lifecycle, so updates stop when the fragment is no longer active.
        viewModel.trackedGearsLiveData.observe(
            this,
            Observer {
                debug(
                    "FindMyGearMapFragment",
                    "viewModel.trackedGearsLiveData.observe"
                )

                // Keeps only gears that are reachable and have a last-seen timestamp; unreachable
                // or never-seen gears get no marker.
                gears = it.filter { tracker -> tracker.isReachable && tracker.lastSeenTimeStamp != null }

                // An empty list clears the activity's last-seen label by passing an empty string.
                if(gears.isEmpty()) {
                    debug("FindMyGearMapFragment", "setLastSeenTimeLabel - No gears to track")
                    (getCallback() as FindMyGearActivity).setLastSeenTime(
                        "",
                        "FindMyGearMapFragment: onMapReady trackedGearsLiveData.observe - no gears to track"
                    )
                } else {
                    debug(
                        "FindMyGearMapFragment",
                        "On map ready - setting gear markers"
                    )

                    setGearMarkers(gears)
                }
            }
        )

        (map as GoogleMapAdapter).markerClickListener = IMap.OnMarkerClickListener { marker -> onMarkerClick(marker) }
        (map as GoogleMapAdapter).let { adapter ->
            adapter.addMapTask(MapCommandTask(adapter, 0))
        }
    }

    fun getCallback(): FindMyGearListener {
        return mCallback
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Reads the gear stored under the same key that setGearMarkers puts into each marker's
        // extras.
        val gear = marker.extras?.getParcelable<ITrackableGear>("extra_selected_gear")

        gear?.let {
            // The bounds hold one point, so northeast equals southwest and zoomToBounds computes a
            // distance of 0.
            val builder = LatLngBounds.builder()
            builder.include(marker.position)
            val bounds = builder.build()

            zoomToBounds(bounds)

            (getCallback() as FindMyGearActivity).onGearUpdated(it)

            // Returns true to consume the click when the marker carries a gear; markers without
            // one return false.
            return true
        }

        return false
    }

    fun zoomToBounds(bounds: LatLngBounds) {
        // Straight-line distance between the bounds corners in kilometres; for example, corners
        // 1500 m apart give 1.5.
        val distance = Location("").also {
            it.latitude = bounds.northeast.latitude
            it.longitude = bounds.northeast.longitude
        }.distanceTo(Location("").also {
            it.latitude = bounds.southwest.latitude
            it.longitude = bounds.southwest.longitude
        }) / 1000

        (map as? GoogleMapAdapter)?.let { adapter ->
            adapter.addMapTask(CameraBoundsTask(adapter, distance.toDouble(), bounds, boundsZoomed))
        }
        // Set after the task is queued, so only the first call since create or start passes false.
        boundsZoomed = true
    }

    fun centerCameraOnGearAndUser(userLoc: Location) {
        debug(
            "FindMyGearMapFragment",
            "centerCameraOnMarkerAndUserLocation"
        )

        val builder = LatLngBounds.builder()
        builder.include(LatLng(userLoc.latitude, userLoc.longitude))

        (map as? GoogleMapAdapter)?.pendingMarkers?.forEach { markerOptions ->
            builder.include(markerOptions.marker.position)
        }

        // Any exception from building or zooming is logged rather than thrown.
        try {
            val bounds = builder.build()

            zoomToBounds(bounds)
        } catch (e: Exception) {
            debug(
                "FindMyGearMapFragment",
                "centerCameraOnMarkerAndUserLocation: Could not center camera on bounds because the bounds had no included points. Exception: ${e.stackTrace}"
            )
        }
    }

    fun setGearMarkers(gears: List<ITrackableGear>) {
        debug(
            "FindMyGearMapFragment",
            "setGearMarkers"
        )

        (map as GoogleMapAdapter).let { adapter ->
            adapter.addMapTask(MapCommandTask(adapter, 1))
        }

        // Collects the location of each gear that has one, for the final camera bounds.
        val boundsTask = LatLngBounds.builder()

        gears.forEach { gear ->

            gear.lastSeenLocation?.let { loc ->

                val latLng = LatLng(loc.latitude, loc.longitude)

                // The bubble background is decoded once per gear; the !! throws if decoding
                // returns null.
                val imageBitmapBackground = BitmapFactory.decodeResource(resources, R.drawable.device_location_bubble)!!

                val callback = getCallback() as FindMyGearActivity
                val isClub = gear is PlayerClubDTO

                // Club gear gets its image by rendering a ClubImageMaterialButton view offscreen.
                // It is measured at most golf_standard_48 in each dimension and laid out at its
                // measured size, because drawToBitmap needs a laid-out view.
                val clubBitmap = (gear as? PlayerClubDTO)?.run {
                    ClubImageMaterialButton(callback, null, clubTypeId ?: 0).run {

                        val clubImageSize =
                            resources.getDimension(R.dimen.golf_standard_48).toInt()
                        val measuredSpec =
                            View.MeasureSpec.makeMeasureSpec(
                                clubImageSize,
                                View.MeasureSpec.AT_MOST
                            )
                        clubImage.measure(measuredSpec, measuredSpec)
                        clubImage.layout(
                            0,
                            0,
                            clubImage.measuredWidth,
                            clubImage.measuredHeight
                        )

                        clubImage.drawToBitmap()
                    }
                }

                // Fallback order: the rendered club image, then the gear's own bitmap, then the
                // default device icon.
                val imageBitmap = clubBitmap
                    ?: gear.imageBitmap
                    ?: BitmapFactory.decodeResource(
                        callback.resources,
                        R.drawable.gcm3_icon_device_default
                    )

                val bitmapMarker = Bitmap.createBitmap(
                    imageBitmapBackground.width,
                    imageBitmapBackground.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmapMarker)
                // The image is scaled and placed on the bubble. For a 100x120 background, a club
                // becomes 70x70 at (15, 15) and other gear becomes 60x72 at (20, 18), which
                // centres both horizontally.
                val newSizeWidth = (imageBitmapBackground.width * (if (isClub) 0.7 else 0.6)).toInt()
                // Club images are drawn square
                val newSizeHeight = if (isClub) newSizeWidth else (imageBitmapBackground.height * 0.6).toInt()
                val newImageBitmap = Bitmap.createScaledBitmap(imageBitmap, newSizeWidth, newSizeHeight, true)
                val left = (imageBitmapBackground.width * (if (isClub) 0.15 else 0.2)).toFloat()
                val top = (imageBitmapBackground.height * (if (isClub) 0.125 else 0.15)).toFloat()
                canvas.drawBitmap(imageBitmapBackground, 0f, 0f, null)
                canvas.drawBitmap(newImageBitmap, left, top, null)

                // Carries the gear so onMarkerClick can recover it from the clicked marker.
                val extras = Bundle(1).apply {
                    putParcelable("extra_selected_gear", gear)
                }

                val options = MarkerOptions()
                options.marker.extras = extras
                options.marker.mapMarker?.setTag(extras)
                options.marker.position = latLng
                options.marker.mapMarker?.position = latLng
                options.marker.let { marker ->
                    if (marker.icon !== bitmapMarker) {
                        marker.icon = bitmapMarker
                        marker.mapMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmapMarker))
                    }
                }

                map?.let { currentMap ->
                    val adapter = currentMap as GoogleMapAdapter

                    // The map task gets its own copy of the marker
                    val copiedOptions = MarkerOptions(0)
                    val source = options.marker
                    val marker = Marker()
                    marker.geodeticSystem = IMap.GeodeticSystem.WGS84
                    marker.anchorU = 0.5f
                    marker.anchorV = 1.0f
                    marker.visible = true
                    marker.rotation = 0.0f
                    marker.infoWindowAnchorU = 0.5f
                    marker.infoWindowAnchorV = 1.0f
                    marker.mapMarker = source.mapMarker
                    marker.geodeticSystem = source.geodeticSystem
                    marker.extras = source.extras?.clone() as Bundle?
                    marker.position = source.position
                    marker.title = source.title
                    marker.snippet = source.snippet
                    marker.rotation = source.rotation
                    marker.infoWindowAnchorV = source.infoWindowAnchorV
                    marker.icon = source.icon
                    marker.flat = source.flat
                    marker.anchorU = source.anchorU
                    marker.anchorV = source.anchorV
                    marker.infoWindowAnchorU = source.infoWindowAnchorU
                    copiedOptions.marker = marker

                    marker.extras = options.marker.extras
                    marker.mapMarker?.setTag(marker.extras)

                    // One add task is queued per located gear, after the command task queued at
                    // the start of this method.
                    adapter.addMapTask(MarkerAddTask(adapter, copiedOptions))
                }

                // Only gears with a location contribute to the bounds.
                boundsTask.include(latLng)
            } ?: run {
                // A gear without a location gets no marker and is left out of the bounds.
                warn("FindMyGearMapFragment", "setGearMarkers - Location is null. Cannot continue setting gear marker.")
            }
        }

        // For any count other than one, the user's last location is added, so a single gear is
        // framed alone. The count uses the passed list, including gears without a location.
        if (gears.size != 1) {
            getCallback() as FindMyGearActivity
            BaseLocationDependentActivity.lastLocation?.let {
                boundsTask.include(LatLng(it.latitude, it.longitude))
            }
        }

        // build throws when nothing was included, for example a single gear without a location;
        // the exception is logged and the camera is left unchanged.
        try {
            val bounds = boundsTask.build()

            zoomToBounds(bounds)
        } catch (e: Exception) {
            debug(
                "FindMyGearMapFragment",
                "setGearMarkers: Could not center camera on bounds because the bounds had no included points. Exception: ${e.stackTrace}"
            )
        }
    }
}
