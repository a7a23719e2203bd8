package com.garmin.android.apps.golf.ui.widget.dialogs

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import com.garmin.android.apps.golf.databinding.DialogWeatherLocationBinding
import com.garmin.android.apps.golf.ui.activities.HomePageActivity
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolder
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolderImpl
import util.helpers.MiscHelpers

class WeatherLocationDialog(@JvmField internal val mActivity: HomePageActivity) : DialogFragment(),
    ViewBindingHolder<DialogWeatherLocationBinding> by ViewBindingHolderImpl() {

    fun binding(): DialogWeatherLocationBinding {
        return requireBinding() as DialogWeatherLocationBinding
    }
    /**
     * This is registered in a property initializer because registerForActivityResult must run
     * before the fragment is created. The grant result is passed to MiscHelpers, then the dialog closes.
     */
    @JvmField internal val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            MiscHelpers.onActivityResult(granted)
            dismiss()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DialogWeatherLocationBinding.inflate(inflater, container, false)

        return initBinding(binding, this) {
            actionBtnClick()

            secondaryActionBtnClick()
        }
    }

    private fun actionBtnClick() = binding().weatherLocationPositiveButton.setOnClickListener {
        // The dialog is dismissed once the permission result has been passed to the
        // MiscHelpers callback.
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun secondaryActionBtnClick() = binding().weatherLocationToggleButton.setOnClickListener {
        dismiss()
    }

}
