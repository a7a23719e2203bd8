/*
 * Fetches the selectable countries in the background each time the fragment resumes, lists them in
 * a vertical RecyclerView with the current country checked, and hands the checked country back to
 * the target fragment. The starting code comes from the "country_code" argument, while a reload
 * prefers the adapter's existing selection so the user's pick survives. operationId ties the
 * request to the lifecycle: it is set when loading starts and reset to -1 on completion, and
 * onStop either cancels a running load or sends the result.
 */
package com.garmin.android.apps.golf.ui.fragments.consent.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ConsentLocationBizMgr
import com.garmin.android.apps.golf.dto.gc.consent.CountryDTO
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.adapters.consent.location.CountryAdapter
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import java.util.Locale

/**
 *
 * Display list of selectable countries
 *
 */
class CountryListFragment: BaseGolfFragment() {
	/**
	 * Filled from the arguments in onCreate, with a missing string turned into an empty code that
	 * onResults still compares against.
	 */
	private lateinit var countryCode: String
	private val locationBizMgr = ConsentLocationBizMgr()
	private lateinit var context: Context
	private var recyclerView: RecyclerView? = null
	private var adapter: CountryAdapter? = null
	/**
	 * -1 means no load is in flight; onStop only cancels when the id is positive.
	 */
	private var operationId: Long = -1
	private val countryListListener: BizOperation.BizOperationResultListener<List<CountryDTO>> =
			object : BizOperation.BizOperationResultListener<List<CountryDTO>> {
				override fun onComplete(operationId: Long, operationStatus: BizOperation.OperationStatus) {
					hideLoadingIndicator(0)
					// Cleared before the status check so a later onStop sends the result rather
					// than cancelling a load that already finished.
					this@CountryListFragment.operationId = -1
					// On failure a non-cancelable dialog offers only Close, which pops this
					// fragment off the back stack.
					if (operationStatus != BizOperation.OperationStatus.SUCCESS) {
						//display alert dialog box if country list failed to download
						val alertDialog = AlertDialogADABuilder(context, 0)
										  .setCancelable(false)
										  .setMessage(R.string.location_selection_error_alert_message)
										  .setNeutralButton(R.string.lbl_close) { _, _ ->
											  activity?.supportFragmentManager?.popBackStack()
										  }
										  .create()
						alertDialog.show()
					}
				}

				override fun onResults(operationId: Long, resultFrom: BizOperation.ResultSource, countryList: List<CountryDTO>) {
					// A new adapter is built on every load, so the old one's selection is read
					// first: if the argument was "US" but the user had checked "FR" before
					// leaving, the reload keeps "FR".
					val selectedCode = adapter?.selectedCountry?.twoCharacterCode ?: countryCode
					adapter = CountryAdapter(activity as Activity, countryList)
					//select the current country when the list is displayed
					val countrySelectedPosition = countryList.indexOfFirst {
						// Case-insensitive match in the default locale, so "us" equals "US"; a
						// country with a null code never matches.
						TextUtils.equals(it.twoCharacterCode?.uppercase(Locale.getDefault()), selectedCode.uppercase(Locale.getDefault()))
					}
					// indexOfFirst gives -1 when nothing matches, so the first row is checked
					// instead.
					adapter?.mCheckedPosition = if (countrySelectedPosition >= 0) countrySelectedPosition else 0

					recyclerView?.adapter = adapter
					recyclerView?.scrollToPosition(countrySelectedPosition)
				}
			}
	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Kept for the failure dialog built in the result listener.
		this.context = context
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.let {
			countryCode = it.getString("country_code") ?: ""
		}
		setHasOptionsMenu(true)
	}

	override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
		val layoutInflater = activity?.layoutInflater
		return layoutInflater!!.inflate(R.layout.generic_recycler_view_layout, parent, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		recyclerView = view.findViewById(R.id.recycler_view)
		recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
	}

	override fun onResume() {
		super.onResume()
		showLoadingIndicator(0)
		operationId = locationBizMgr.getListOfCountries(activity as Activity, countryListListener)
		(activity as BaseGolfActivity).setTitle(getString(R.string.lbl_country_region))
	}

	override fun onStop() {
		super.onStop()
		if (operationId > 0) {
			locationBizMgr.cancel(operationId)
			operationId = -1
		} else {
			// With no load running the list is settled, so stopping reports the current selection.
			sendResultToTarget()
		}
	}

	fun sendResultToTarget() {
		//returns back country name and two character country code to the targetFragment if one exists
		val returnIntent =
				Intent()
				.putExtra("country_name", adapter?.selectedCountry?.friendlyName)
				.putExtra("country_code", adapter?.selectedCountry?.twoCharacterCode)
		// Request code 100 matches the one CountrySelectionEntryPointFragment passes to
		// setTargetFragment; with no adapter both extras are null.
		targetFragment?.onActivityResult(100, Activity.RESULT_OK, returnIntent)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			android.R.id.home -> {
				sendResultToTarget()
				activity?.supportFragmentManager?.popBackStack()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}
}
