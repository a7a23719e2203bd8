/*
 * Shows a list of countries as single-choice rows in a RecyclerView, with a checkmark only on the
 * row at the checked index. Binding fills each row's name and compares the row's position with
 * mCheckedPosition. A tap goes through the companion onItemClick, which moves that index and asks
 * the adapter to rebind the old and new rows. selectedCountry reads the list at the checked index,
 * so the first country is selected until a row is tapped.
 */
package com.garmin.android.apps.golf.ui.adapters.consent.location

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.gc.consent.CountryDTO

@StabilityInferred(parameters = 0) class CountryAdapter(
    val activity: Activity,
    private val mCountryList: List<CountryDTO>
) :
    RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {

    /**
     * Index into mCountryList of the checked row, starting at 0; selectedCountry needs the list to
     * be non-empty.
     */
    var mCheckedPosition = 0

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        // The list index comes from the holder's adapter position, not from the position argument.
        val currentPosition = holder.adapterPosition

        val country = mCountryList[currentPosition]

        holder.mCountryTextView.text = country.friendlyName
        // INVISIBLE keeps the checkmark's space, so unchecked rows keep the same layout as the
        // checked one.
        holder.mCheckmark.visibility =
            if (currentPosition == mCheckedPosition) View.VISIBLE else View.INVISIBLE
        // Move the checkmark to the tapped row and refresh both rows
        holder.itemView.setOnClickListener { view -> onItemClick(this, holder, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val inflater = activity.layoutInflater
        val currentView = inflater.inflate(R.layout.country_list_item, parent, false)
        return CountryViewHolder(currentView)
    }

    override fun getItemCount(): Int {
        return mCountryList.size
    }

    @StabilityInferred(parameters = 0) class CountryViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        val mCountryTextView: TextView = view.findViewById(R.id.checkable_row_name)
        val mCheckmark: ImageView = view.findViewById(R.id.checkable_row_img)
    }

    val selectedCountry: CountryDTO
        get() = mCountryList[mCheckedPosition]

    companion object {
        @JvmStatic
        fun onItemClick(adapter: CountryAdapter, holder: CountryViewHolder, view: View) {
            // Example: with row 2 checked, tapping row 5 sets the index to 5 and rebinds rows 2
            // and 5. Tapping the already checked row notifies that row twice.
            val oldPosition = adapter.mCheckedPosition
            adapter.mCheckedPosition = holder.adapterPosition
            adapter.notifyItemChanged(oldPosition)
            adapter.notifyItemChanged(adapter.mCheckedPosition)
        }
    }
}
