/*
 * Shows selectable chips for one kind of shot data, tracking the current and previous selected
 * positions. A click in onItemClick reports the chip's identifier through AdapterCallBack, or null
 * on a repeat tap when the adapter type allows deselecting. It then shifts selectedPos into
 * preSelectedPos and rebinds every row. onBindViewHolder colors each chip from those two positions
 * and the item's disabled flag, and clears both positions once a deselect has been drawn.
 * setSelectedItem sets the selection from an identifier without calling the callback.
 */
package com.garmin.android.apps.golf.ui.adapters

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.R

class ShotDataAdapter(val context: Context, private val adapterType: AdapterType) : RecyclerView.Adapter<ShotDataAdapter.ShotDataViewHolder>() {

    inner class ShotDataViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var shotDataImage: ImageView = view.findViewById(R.id.shot_data_image_view)
        var shotDataText: TextView = view.findViewById(R.id.shot_data_text)
    }

    // whether to deselect the chip when user clicks on it
    enum class AdapterType(val enableChipDeSelect: Boolean) {
        LIE(true),
        CLUB(false),
        END_RESULT(false)
    }

    /**
     * A 1 dp stroke in pixels, used for every chip border.
     */
    private val strokeWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 1f,
        context.resources.displayMetrics
    ).toInt()

    /**
     * This holds the selection before the last click. It equals selectedPos right after the
     * already selected chip is tapped, which is how bind detects a deselect.
     */
    private var preSelectedPos: Int? = null
    var selectedPos: Int? = null
    private val whiteColorRes = ContextCompat.getColor(context, R.color.surface_background_hero)
    private val blackColorRes = ContextCompat.getColor(context, R.color.black)
    private val orangeColorRes = ContextCompat.getColor(context, R.color.orange_80)
    private val grayColorRes = ContextCompat.getColor(context, R.color.secondary_text)

    var shotDataModelList: List<ShotDataItem> = emptyList()
    private var dataChipClickListener: AdapterCallBack? = null

    interface AdapterCallBack {
       fun onDataChipClick (apiIdentifier: String?, adapterType: AdapterType)
    }

    fun setAdapterCallback(adapterCallBack: AdapterCallBack?) {
        dataChipClickListener = adapterCallBack
    }

    override fun onBindViewHolder(holder: ShotDataViewHolder, position: Int) {
        val shotDataModel = shotDataModelList[position]

        // Mutating the background keeps color changes on this chip only. The layout background
        // must be a GradientDrawable, or the cast throws.
        val gradientDrawable = holder.view.background.mutate() as GradientDrawable
        val shotDataText = holder.shotDataText
        val shotDataUndiImage = holder.shotDataImage

        holder.shotDataImage.setImageResource(shotDataModel.shotDataImageSource)
        holder.shotDataText.text = shotDataModel.shotDataText
        holder.shotDataText.contentDescription = shotDataModel.shotDataContentDescription

        // chip is selected and has not chnaged to new chip.
        if (selectedPos != null && holder.adapterPosition == selectedPos && !(
                    selectedPos == preSelectedPos && (selectedPos != preSelectedPos || adapterType.enableChipDeSelect) && !shotDataModel.itemDisabled)) {
            // Orange is used when this is the selected position, unless the excluded case holds;
            // that case reduces to selectedPos equal to preSelectedPos, enableChipDeSelect set,
            // and the item enabled. For example, tapping LIE chip 2 twice draws it white, while a
            // selected disabled chip is still drawn orange.
            gradientDrawable.setColor(orangeColorRes)
            gradientDrawable.setStroke(strokeWidth, orangeColorRes)
            shotDataText.setTextColor(whiteColorRes)
        } else {
            // Disabled chips get gray text and, when one is given, the disabled image.
            if (shotDataModel.itemDisabled) {
                gradientDrawable.setColor(whiteColorRes)
                shotDataText.setTextColor(grayColorRes)
                shotDataModel.shotDataDisabledImageSource?.let { shotDataUndiImage.setImageResource(it) }

                // has not selected/chnaged selected chip
                if (holder.adapterPosition != selectedPos) {
                    gradientDrawable.setStroke(strokeWidth, grayColorRes)
                } else {
                    // chip is selected
                    gradientDrawable.setStroke(strokeWidth, orangeColorRes)

                }
            } else {
                // chip is not selected
                gradientDrawable.setColor(whiteColorRes)
                gradientDrawable.setStroke(strokeWidth, blackColorRes)
                shotDataText.setTextColor(blackColorRes)
            }
        }

        //reset preselectposition
        if(selectedPos == preSelectedPos && adapterType.enableChipDeSelect && !shotDataModel.itemDisabled) {
            // This runs for every bound item, so the first enabled chip bound after a deselecting
            // tap clears both positions and nothing stays selected. When both are already null,
            // the condition also holds and nothing changes.
            selectedPos = null
            preSelectedPos = null
        }

       // The listener is rebound on each bind so it captures the current item and holder.
       holder.view.setOnClickListener { onItemClick(shotDataModel, holder, this, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShotDataViewHolder {
       return ShotDataViewHolder(LayoutInflater.from(context).inflate(R.layout.shot_data_item_layout, parent, false))
    }

    override fun getItemCount(): Int = shotDataModelList.size

    /**
     * Clearing preSelectedPos prevents the next bind from treating this as a deselect. An unknown
     * identifier makes indexOf return -1, which matches no position, so no chip is highlighted;
     * null leaves nothing selected.
     */
    fun setSelectedItem(apiIdentifier: String?) {
        preSelectedPos = null
        selectedPos = null
        if (apiIdentifier != null) {
            selectedPos = shotDataModelList.map { it.shotDataIdentifier }.indexOf(apiIdentifier)
        }
        notifyDataSetChanged()
    }

    companion object {
        /** A chip's click: reports the picked (or, on a deselectable repeat tap, cleared) value. */
        @JvmStatic
        fun onItemClick(shotDataModel: ShotDataItem, holder: ShotDataViewHolder, adapter: ShotDataAdapter, view: View) {
           // Disabled chips ignore clicks, with no report and no selection change.
           if (!shotDataModel.itemDisabled) {
               // For example, tapping the already selected LIE chip at 2 reports null, while
               // tapping a selected CLUB chip again reports its identifier again.
               val shotDataId = if (holder.adapterPosition == adapter.selectedPos && adapter.adapterType.enableChipDeSelect) {
                   null
               } else {
                   shotDataModel.shotDataIdentifier
               }
               adapter.dataChipClickListener?.onDataChipClick(shotDataId, adapter.adapterType)
               // The callback runs before the positions update and before the rebind.
               adapter.preSelectedPos = adapter.selectedPos
               adapter.selectedPos = holder.adapterPosition
               adapter.notifyDataSetChanged()
           }
        }
    }
}
