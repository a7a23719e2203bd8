/*
 * Hosts the device Wi-Fi setup flow: it shows a waiting message and device image, then hands
 * navigation to a view model shared across the activity. On view creation it loads stored
 * networks, seeds the first screen action and attaches observers for screen actions, setup
 * actions, title commands and the device connection status. All observers are bound to the view
 * lifecycle, so they detach when the view is destroyed and are attached again on the next
 * onViewCreated.
 */
package com.garmin.android.devicewifisettings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.garmin.android.apps.golf.R
import com.garmin.android.devicewifisettings.WifiSettingManager
import com.garmin.android.devicewifisettings.data.DeviceConnectionStatus

class WifiSetupHostFragment: Fragment() {

    private val cachedItems = LinkedHashMap<Any, Any>()
    lateinit var wiFiNetworksViewModel: WiFiNetworksViewModel
    lateinit var hostContainer: FragmentContainerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the activity rather than this fragment, so other fragments that get the model
        // from the same activity share its state.
        wiFiNetworksViewModel = ViewModelProvider(requireActivity(), WiFiNetworkViewModelFactory()).get(WiFiNetworksViewModel::class.java)

        return inflater.inflate(R.layout.fragment_wifi_setup_host, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cachedItems.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The stored networks are requested before any observer is attached; the results arrive
        // through the view model's LiveData.
        wiFiNetworksViewModel.retrieveStoredNetworks()

        // A layout without this view skips the message without failing; the product name fills the
        // string's placeholder.
        view.findViewById<TextView>(R.id.waiting_message)?.let {
            it.text = getString(
                R.string.wifi_waiting_on_device,
                WifiSettingManager.deviceInfo.productDisplayName
            )
        }
        view.findViewById<ImageView>(R.id.device_img)?.let {
            // The image is loaded only when the device info has a URL; otherwise the view keeps
            // whatever the layout gives it.
            WifiSettingManager.deviceInfo.deviceImgUrl?.let { deviceImageUrl ->
                Glide.with(requireContext())
                    .load(deviceImageUrl)
                    .into(it)
            }
        }
        hostContainer = view.findViewById(R.id.host_container)
        // The value is set before observing, so the observer receives NavigateToStoredWifi as the
        // latest value as soon as it becomes active.
        wiFiNetworksViewModel.screenActions.value = ScreenAction.NavigateToStoredWifi
        wiFiNetworksViewModel.screenActions.observe(viewLifecycleOwner, screenActionObserver)
        wiFiNetworksViewModel.setupActions.observe(viewLifecycleOwner, eventObserver)
        // The only command handled here is SetTitle, which writes straight to the action bar owned
        // by the registered activity callback.
        wiFiNetworksViewModel.commands.observe(viewLifecycleOwner) { command ->
            when (command) {
                is ClientSetupCommand.SetTitle -> {
                    WifiSettingManager.activityCallback.supportActionBar?.title =
                        command.title
                }
            }
        }

        //observe device connection status
        WifiSettingManager.connectionStatus.observe(viewLifecycleOwner, connectionObserver)
    }

    /**
     * These property initialisers run at construction, so all three observers exist before
     * onViewCreated uses them; they differ only in the integer passed.
     */
    private val eventObserver = HostFragmentObserver(this, 0)
    private val screenActionObserver = HostFragmentObserver(this, 1)

    //events related to connectionStatus
    private val connectionObserver = HostFragmentObserver(this, 2)
}
