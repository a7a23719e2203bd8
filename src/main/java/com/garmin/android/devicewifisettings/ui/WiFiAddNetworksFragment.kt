package com.garmin.android.devicewifisettings.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.R
import com.garmin.android.devicewifisettings.ui.adapters.AddNetworksAdapter
import com.garmin.android.devicewifisettings.ui.view.WiFiSettingsScreenView
import com.garmin.proto.generated.WifiSetup

/**
 * The Fragment implementation for Add Networks on the Device
 */
class WiFiAddNetworksFragment : Fragment() {
    /**
     * The WifiNetworksViewModel Delegate to do the operations
     */
    internal lateinit var wifiNetworksViewModel: WiFiNetworksViewModel

    /**
     * The recycler view to display the list
     *
     */
    private lateinit var networksRecyclerView: RecyclerView

    /**
     * The adapter for the recycler view
     */
    internal lateinit var networksListAdapter: AddNetworksAdapter

    /**
     * Callback that handles adding a wifi network click.
     */
    private val onAddNetwork: (WifiSetup.ScannedAccessPoint) -> Unit = {
        if (it.securityType != WifiSetup.SecurityType.OPEN) {
            // we need password as well
            WifiPasswordDialog.newInstance(
                it.ssid,
                it.securityType
            ).show(childFragmentManager, null)
            // The listener is tied to the view lifecycle, and registering again for the same key
            // replaces the earlier listener, so the last tapped network receives the password.
            childFragmentManager.setFragmentResultListener(
                "REQUEST_KEY_SUBMIT_PASSWORD",
                viewLifecycleOwner,
                PasswordResultListener(this, it.ssid, it.securityType, 1)
            )
        } else {
            // Open networks need no password, so null is passed.
            wifiNetworksViewModel.addNetwork(it.ssid, it.securityType, null)
        }
    }

    /**
     * Callback that handles manual wifi network add click.
     */
    private val onManuallyAddNetwork: () -> Unit = {
        // ask for the ssid of the network to add manually.
        WifiSsidDialog().show(childFragmentManager, null)
        childFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_SUBMIT_SSID",
            viewLifecycleOwner,
            WifiAddNetworksResultListener(this)
        )
    }

    /**
     * Cache cleared together with the view of this fragment
     */
    private val pendingResults: MutableMap<String, Any> = mutableMapOf()

    /**
     * Registering with this fragment as lifecycle owner keeps the back callback active only while
     * the fragment is started, and removes it when the fragment is destroyed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val backPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // postValue is delivered later on the main thread, while the screen action
                    // below is set immediately, so observers see the navigation before the list
                    // retrieval action.
                    wifiNetworksViewModel.setupActions.postValue(
                        WifiSetupAction.RetrieveWifiListAction(wifiNetworksViewModel.retrievedNetworks)
                    )
                    // The back callback runs on the main thread, so setting the value directly is
                    // allowed.
                    wifiNetworksViewModel.screenActions.value = ScreenAction.NavigateToStoredWifi
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * overwrite the default method to create the view of the Fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to the activity, so this screen shares one instance with the
        // other fragments of the same activity.
        wifiNetworksViewModel = ViewModelProvider(
            requireActivity(),
            WiFiNetworkViewModelFactory()
        ).get(WiFiNetworksViewModel::class.java)

        // Observing with the view lifecycle detaches the observer when the view is destroyed, so a
        // recreated view never adds a second observer.
        wifiNetworksViewModel.setupActions.observe(viewLifecycleOwner, wifiListObserver)

        return inflater.inflate(R.layout.wifi_settings_screen, container, false)
    }

    /**
     * The Observer for wifiFragment
     *
     */
    private val wifiListObserver = Observer<WifiSetupAction?> { action ->
        when (action) {
            is WifiSetupAction.AddWifiAction -> {
                // Observers run on the main thread, so a direct value assignment is permitted.
                wifiNetworksViewModel.screenActions.value = ScreenAction.NavigateToStoredWifi
            }
            else -> Unit
        }
    }

    /**
     * The overwrite implementation for Fragment
     *
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Cached entries never outlive the view they belong to.
        pendingResults.clear()
    }

    /**
     * The overwrite implementation for Fragment
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is built for each view because it holds the screen view found in that
        // view.
        networksListAdapter = AddNetworksAdapter(
            wifiSettingsScreenView = view.findViewById<WiFiSettingsScreenView>(R.id.wifi_settings_screen_view),
            onAddNetwork = onAddNetwork,
            onManuallyAddNetwork = onManuallyAddNetwork
        )

        // set proper layout manager and adapter for recycler view.
        networksRecyclerView = view.findViewById(R.id.networks_list)
        networksRecyclerView.layoutManager = LinearLayoutManager(context)
        networksRecyclerView.adapter = networksListAdapter

        // set view texts.
        view.findViewById<TextView?>(R.id.networks_list_title)?.apply {
            text = getString(R.string.wifi_choose_a_network)
        }

        view.findViewById<TextView?>(R.id.networks_list_footer)?.apply {
            // The footer and add button are hidden because this screen adds networks through the
            // list items.
            isVisible = false
        }

        view.findViewById<TextView?>(R.id.add_network_button)?.apply {
            isVisible = false
        }
    }
}
