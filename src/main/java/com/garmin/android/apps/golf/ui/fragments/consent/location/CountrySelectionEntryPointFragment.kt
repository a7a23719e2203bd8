package com.garmin.android.apps.golf.ui.fragments.consent.location

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.databinding.GdprCountrySelectionLayoutBinding
import com.garmin.android.apps.golf.dto.gc.consent.UserLocationDTO
import com.garmin.android.apps.golf.dto.gc.consent.UserLocationDTODecorator
import com.garmin.android.apps.golf.ui.activities.consent.location.LocationVerificationActivity
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolder
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolderImpl
import com.garmin.android.apps.golf.util.error

/**
 *
 *
 * Fragment associated with activity that is used to prompt user to confirm their current location.
 *
 * From this fragment the user can choose to confirm their country, or choose a different country,
 * navigating to a CountryListFragment from which they can make a choice.
 *
 *
 *
 */
class CountrySelectionEntryPointFragment :
	BaseGolfFragment(),
		ViewBindingHolder<GdprCountrySelectionLayoutBinding> by ViewBindingHolderImpl() {

	private var userLocation: UserLocationDTO? = null
	/**
	 * onResume replaces this by casting the activity. A host activity that does not implement the
	 * interface throws a ClassCastException there.
	 */
	private var confirmedListener : CountrySelectionConfirmedListener =
			object: CountrySelectionConfirmedListener { /* dummy listener that gets overwritten on resume */ }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.let {
			userLocation = it.getParcelable<UserLocationDTO>("user_location")
		}
		setHasOptionsMenu(true)
	}

	override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?)
		= initBinding(GdprCountrySelectionLayoutBinding.inflate(inflater, parent, false), this)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		userLocation?.let {ul: UserLocationDTO ->
			val dto = UserLocationDTODecorator(requireActivity(), ul)
			val countryName = dto.countryName

			//show the current country on the button
			requireBinding().countryButton.text = countryName

			//let the user pick a different country from the country list
			requireBinding().countryButton.setOnClickListener {
				val countryListFragment = CountryListFragment()
				countryListFragment.arguments = Bundle().apply { putString("country_code", ul.countryCode) }
				countryListFragment.setTargetFragment(this, 100)
				// id is the container this fragment sits in, so the list takes its place. The back
				// stack entry brings this fragment back.
				parentFragmentManager.beginTransaction()
						.replace(id, countryListFragment)
						.addToBackStack(null)
						.commit()
			}

			//confirm the location and hand it back to the activity
			requireBinding().confirmButton.setOnClickListener {
				// ul is the same object as userLocation. A country code set in onActivityResult is
				// therefore included in the result.
				activity?.setResult(Activity.RESULT_OK, Intent().putExtra("user_location", ul))
				activity?.finish()
			}
		} ?: run { error("CountrySelEntryPtFrag", "No User Location could be obtained! Cannot continue! Investigate.") }
	}

	override fun onResume() {
		super.onResume()
		confirmedListener = activity as CountrySelectionConfirmedListener
		(activity as LocationVerificationActivity).setTitle(getString(R.string.verify_location_alert_title))
		// Confirm is enabled only for a non-blank country code. The check runs on every resume, so
		// it reflects a code returned from the list.
		requireBinding().confirmButton.isEnabled = userLocation?.countryCode?.isNotBlank() ?: false
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			android.R.id.home -> {
				activity?.finish()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		//pass the selected country code from the country selection fragment to the gdpr_country_selection fragment
		val countryCode: String = data?.getStringExtra("country_code") ?: return
		userLocation?.countryCode = countryCode
	}

	interface CountrySelectionConfirmedListener
}
