package com.garmin.android.apps.golf.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.databinding.ActivitySplashBinding
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolder
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolderImpl

class SplashFragment : BaseGolfFragment(),
    ViewBindingHolder<ActivitySplashBinding> by ViewBindingHolderImpl() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ActivitySplashBinding.inflate(inflater, container, false)
        // The holder keeps the binding and returns the root view shown by this fragment;
        // requireBinding in onViewCreated reads the stored binding back.
        return initBinding(binding, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()
        binding.titleText.text = getString(R.string.common_copyright, "2019-2026")
    }
}
