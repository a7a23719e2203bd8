/*
 * Lists the device families found in a pairable device array from the fragment arguments, and
 * switches to a flat device list while a search query is typed or submitted. onCreate copies the
 * array into mAllDevices and onViewCreated calls loadAllFamilies. After that, the search view's
 * listener calls filterDevices or loadAllFamilies again, so mAllDevices must be set before the
 * view is built. Clicks go through DeviceFamilyItemClickListener with mode 0 on the family list
 * and mode 1 on the device list. promptGcmDevices shows one of three dialogs, chosen by the two
 * AndroidUtil checks.
 */
package com.garmin.android.apps.golf.ui.activities.devicesetup

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import devicesetup.click.DeviceFamilyItemClickListener
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.databinding.GolfDeviceCategoriesBinding
import com.garmin.android.apps.golf.ui.adapters.devicesetup.DeviceFamilyAdapter
import com.garmin.android.apps.golf.ui.adapters.devicesetup.GolfDeviceListAdapter
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.ui.fragments.dialog.PromptInstallGCMFragment
import com.garmin.android.apps.golf.ui.fragments.dialog.PromptUpgradeGCMFragment
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolder
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolderImpl
import com.garmin.android.apps.golf.ui.widget.image.GolfImageLoader
import com.garmin.android.apps.golf.util.AndroidUtil
import com.garmin.android.apps.golf.util.GolfUtility
import com.garmin.device.pairing.devices.DeviceDTO
import app.dispatch.DelegatingCallback
import java.util.Locale

class DeviceFamilyFragment : BaseGolfFragment(), ViewBindingHolder<GolfDeviceCategoriesBinding> {

    private lateinit var listView: ListView

    /**
     * Set in onAttach only when the host implements DeviceFamilyCallback; otherwise it stays null.
     */
    var callback: DeviceFamilyCallback? = null
    /**
     * Null until onCreateOptionsMenu runs, so until then loadAllFamilies filters with an empty
     * query.
     */
    internal var searchView: SearchView? = null
    /**
     * Assigned only in onCreate, and only when the arguments carry the device array; reading it
     * otherwise throws UninitializedPropertyAccessException.
     */
    internal lateinit var mAllDevices: Array<DeviceDTO>

    private val bindingHolder = ViewBindingHolderImpl<GolfDeviceCategoriesBinding>()

    /**
     * The lambda argument is not forwarded; null is passed instead.
     */
    override fun requireBinding(lambda: ((GolfDeviceCategoriesBinding) -> Unit)?): GolfDeviceCategoriesBinding =
        bindingHolder.requireBinding(null)

    override fun initBinding(
        binding: GolfDeviceCategoriesBinding,
        fragment: Fragment,
        onBound: ((GolfDeviceCategoriesBinding) -> Unit)?
    ): View =
        bindingHolder.initBinding(binding, fragment, null)

    /**
     * Builds a fresh family adapter on each call. A family is added when at least one device's
     * application key passes its isFamilyMember check, and then ALL and NOT_FOUND are always
     * appended. For example, devices matching only families A and B give A, B, ALL, NOT_FOUND. A
     * and B appear in DeviceFamily.values() order because mutableMapOf keeps insertion order.
     */
    private fun loadAllFamilies() {

        listView = requireBinding(null).list
        listView.onItemClickListener = DeviceFamilyItemClickListener(this, 0)

        activity?.let {

            mFamilyAdapter = DeviceFamilyAdapter(
                it, android.R.id.text1, R.layout.golf_devices_list_item_layout, arrayListOf()).apply {
                setArrayResource(R.array.garmin_device_families)
            }

            val length = mAllDevices.size
            val deviceArray: Array<DeviceDTO> = mAllDevices.copyOf()
            val allFamilies = DeviceFamily.values()
            val familyMap = mutableMapOf<DeviceFamily, Int>()

            if (mAllDevices.isNotEmpty()) {

                allFamilies.forEach { family ->

                    for (j in 0 until length) {

                        // A device with a null application key throws here.
                        if (family.isFamilyMember(deviceArray[j].applicationKey!!)) {
                            // The map serves only as a set; a repeated match just writes 1 again.
                            familyMap[family] = 1
                        }
                    }
                }
            }

            familyMap.keys.forEach { mFamilyAdapter.add(it) }
            mFamilyAdapter.add(DeviceFamily.ALL)
            mFamilyAdapter.add(DeviceFamily.NOT_FOUND)
            // Applies the current query in category mode; with an empty query this shows the
            // family adapter and its header.
            filterDevices(searchView?.query?.toString().orEmpty(), true)
        }
    }

    /**
     * Synchronized on the fragment instance. An empty query shows the family list. Otherwise a
     * device matches when the query, lowercased in the default locale, is a substring of the
     * lowercased display name or application key, or of the name with each í replaced by i. For
     * example, query s6 matches a device named Unit S62, and query rio matches the name Río. A
     * null display name or key throws.
     */
    @Synchronized
    internal fun filterDevices(query: String, showCategories: Boolean) {

        if (query.isEmpty()) {

            listView.adapter = mFamilyAdapter
            requireBinding(null).listHeader.visibility = View.VISIBLE

        } else {

            val filteredDeviceDTOs = ArrayList<DeviceDTO>()
            val filter = query.lowercase(Locale.getDefault())
            val length = mAllDevices.size
            for (i in 0 until length) {

                mAllDevices[i].run {
                    val name = productDisplayName!!.lowercase(Locale.getDefault())
                    val key = applicationKey!!.lowercase(Locale.getDefault())
                    if (name.contains(filter) || key.contains(filter)) {
                        filteredDeviceDTOs.add(this)
                    } else {
                        // check with no accents
                        val noAccentName = name.replace('í', 'i')
                        if (noAccentName.contains(filter)) {
                            filteredDeviceDTOs.add(this)
                        }
                    }
                }
            }

            // Sorted by DeviceDTO's own natural ordering.
            filteredDeviceDTOs.sort()

            // The header is hidden for device mode and shown again just below when categories are
            // kept.
            requireBinding(null).listHeader.visibility = View.GONE

            if (showCategories) {

                requireBinding(null).listHeader.visibility = View.VISIBLE
                // In category mode the matches are only stored in filteredDevices, while the
                // family list stays on screen.
                filteredDevices = filteredDeviceDTOs
                listView.adapter = mFamilyAdapter
                listView.onItemClickListener = DeviceFamilyItemClickListener(this, 0)

            } else {

                // Reached with or without matches; with none only the placeholder is listed.
                val notListed = activity?.getString(R.string.device_cat_notlisted)
                // The placeholder's display name equals the not-listed string, which getView uses
                // to hide its image.
                filteredDeviceDTOs.add(DeviceDTO.createPlaceholder(notListed, notListed))

                val launchedFromDevicelist = arguments?.getBoolean("arg_launched_from_device_list", false)

                GolfDeviceListAdapter(
                    activity,
                    filteredDeviceDTOs,
                    launchedFromDevicelist == true,
                    mAdapterListener
                )

                // If the fragment has no context, the list is left with a null adapter.
                listView.adapter = context?.let {
                    DevicePairingAdapter(
                        it,
                        filteredDeviceDTOs.toTypedArray()
                    )
                }
                listView.onItemClickListener = DeviceFamilyItemClickListener(this, 1)
            }
        }
    }

    /**
     * If the app is installed and compatible, the do-not-show-again leave dialog is shown. If it
     * is installed but not compatible, an upgrade is offered, and if it is not installed, the
     * install prompt is shown. Nothing happens without an activity.
     */
    internal fun promptGcmDevices() {

        activity?.let {

            if (AndroidUtil.isConnectMobileInstalled(it)) {

                if (AndroidUtil.isConnectMobileCompatible(it)) {
                    GolfUtility.showDoNotShowAgainDialog(
                        R.string.leave_golf_app_alert_subtitle,
                        it.supportFragmentManager,
                        DelegatingCallback(it, 10)
                    )

                } else {

                    // prompt if user wants to upgrade
                    PromptUpgradeGCMFragment().apply {
                        show(it.supportFragmentManager, "PromptUpgradeGCMFrag")
                    }
                }
            } else {

                // prompt if user wants to download GCM
                PromptInstallGCMFragment().apply {
                    show(it.supportFragmentManager, "PromptInstallGCMFragment")
                }
            }
        }
    }

    var filteredDevices: ArrayList<DeviceDTO> = arrayListOf()
    private lateinit var mFamilyAdapter: DeviceFamilyAdapter

    /**
     * Its loadGCMDevices routes to promptGcmDevices.
     */
    private val mAdapterListener = object : GolfDeviceListAdapter.Callback {
        override fun loadDontSeeDevicePage() {
        }

        override fun loadGCMDevices() {
            promptGcmDevices()
        }
    }

    /**
     * Base for the device row adapters. It holds the shared row layout, an inflater obtained from
     * the context, and a ViewHolder that caches a row's name text and image views.
     */
    private abstract inner class DeviceArrayAdapter(context: Context,
                                                    adapterItems: Array<DeviceDTO>)
        : ArrayAdapter<DeviceDTO>(context, R.layout.golf_devices_list_item_layout, adapterItems) {

        protected val layoutResId = R.layout.golf_devices_list_item_layout
        protected val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        protected inner class ViewHolder {
            var nameText: TextView? = null
            var deviceImage: ImageView? = null
        }
    }

    private inner class DevicePairingAdapter(context: Context, adapterItems: Array<DeviceDTO>) : DeviceArrayAdapter(context, adapterItems) {

        /**
         * Reuses convertView and its tagged ViewHolder when one is given; otherwise it inflates a
         * row and tags it. The row image is hidden for the not-listed placeholder, which is
         * matched by a case-sensitive name comparison. Other rows load imageUrl with the default
         * icon as placeholder, or show the default icon directly when the URL is null or empty.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            val view: View
            val holder: ViewHolder

            if (convertView != null) {
                holder = convertView.tag as ViewHolder
                view = convertView
            } else {

                view = inflater.inflate(layoutResId, null)
                holder = ViewHolder().apply {
                    nameText = view.findViewById<View>(android.R.id.text1) as TextView
                    deviceImage = view.findViewById<View>(R.id.device_image) as ImageView
                }
                view.tag = holder
            }

            getItem(position)?.run {

                holder.nameText!!.text = productDisplayName

                holder.deviceImage?.let { imageView ->

                    if (productDisplayName.equals(activity?.getString(R.string.device_cat_notlisted), false)) {
                        imageView.visibility = View.GONE
                    } else {

                        imageView.visibility = View.VISIBLE

                        if (!TextUtils.isEmpty(imageUrl)) {

                            val loader = GolfImageLoader(this@DeviceFamilyFragment).apply {
                                setModel(imageUrl)
                                setPlaceholder(R.drawable.gcm3_icon_device_default)
                            }
                            loader.loadIntoImageView(imageView)
                        } else {
                            imageView.setImageResource(R.drawable.gcm3_icon_device_default)
                        }
                    }
                }
            }

            return view
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DeviceFamilyCallback) {
            callback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each element is cast to DeviceDTO; if the arguments or the array are missing,
        // mAllDevices stays unset.
        arguments?.getParcelableArray("arg_pairable_devices")?.let { devices ->
            mAllDevices = Array(devices.size) { i -> devices[i] as DeviceDTO }
        }
    }

    @Suppress("OverridingDeprecatedMember")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu.findItem(R.id.action_search)
        // The menu item's action view must be a SearchView, or this cast throws.
        searchView = searchItem.actionView as SearchView

        searchView?.apply {

            queryHint = getString(R.string.lbl_search_for_device)
            // Integer.MAX_VALUE removes the width cap, so the expanded search view can take the
            // full toolbar width.
            maxWidth = Integer.MAX_VALUE
            minimumHeight = Integer.MAX_VALUE

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                override fun onQueryTextSubmit(query: String): Boolean {
                    filterDevices(query, false)
                    searchView?.clearFocus()
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Clearing the query rebuilds the family list, but only once the view binding
                    // exists, because loadAllFamilies reads the list from it.
                    if (newText.isEmpty()) {
                        if (bindingHolder.binding != null) {
                            loadAllFamilies()
                        }
                    } else {
                        filterDevices(newText, false)
                    }
                    return true
                }
            })
        }

        // A null activity makes this cast throw.
        val searchManager =
            activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView?.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val views = GolfDeviceCategoriesBinding.inflate(inflater, container, false)
        return initBinding(views, this, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The search menu is offered only when the fragment is hosted by DeviceFamilyActivity.
        if (activity != null && activity is DeviceFamilyActivity) {
            setHasOptionsMenu(true)
        }

        // Builds the family list now that onCreateView has set the binding.
        loadAllFamilies()
    }
}
