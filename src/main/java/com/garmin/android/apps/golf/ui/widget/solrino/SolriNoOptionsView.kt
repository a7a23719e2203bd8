package com.garmin.android.apps.golf.ui.widget.solrino

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.clicks.ViewClickHandler
import app.solrino.SolriNoOptionsClickListener
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.device.golfsimulator.SolriNoStateDTO
import com.garmin.android.apps.golf.ui.adapters.solrino.SolriNoViewPagerAdapter.SolriNoPage
import com.garmin.camat.map.draw.DispatchingFunction1

/**
 * The driving range page picker: one item per page template (map, data fields, ball impact, swing
 * capture) and the big number toggle of the data fields. A picked item or a toggle goes to
 * [optionViewCallback]. [DEFAULT_FLAGS] is a placeholder value, not taken from any device.
 */
class SolriNoOptionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** The items by position, as the layout lists them; DATA_FIELDS stands for both data views. */
    enum class TemplateItem(val page: SolriNoPage, @StringRes val labelRes: Int) {
        MAP(SolriNoPage.UNITY_VIEW, R.string.golf_lbl_template_map),
        DATA_FIELDS(SolriNoPage.FULL_DATA_VIEW, R.string.golf_lbl_template_data_fields),
        BALL_IMPACT(SolriNoPage.BALL_IMPACT_VIEW, R.string.golf_lbl_template_ball_impact),
        SWING_CAPTURE(SolriNoPage.REPLAY_VIEW, R.string.golf_lbl_template_swing_capture)
    }

    var optionViewCallback: OptionViewCallback? = null
    val bigDataViewToggle: CompoundButton
    /** The swing capture item; it is dimmed while the shot has no video. */
    var videoButton: View? = null

    init {
        orientation = VERTICAL
        inflate(context, R.layout.solri_no_options_view, this)
        for (item in TemplateItem.values()) {
            val itemView = itemView(item)
            itemView.findViewById<TextView>(R.id.item_text).setText(item.labelRes)
            itemView.setOnClickListener(SolriNoOptionsClickListener(DispatchingFunction1(7, item, this), 0))
        }
        videoButton = itemView(TemplateItem.SWING_CAPTURE)
        bigDataViewToggle = findViewById(R.id.big_data_view_toggle)
        bigDataViewToggle.setOnClickListener(ViewClickHandler(this, 7))
    }

    private fun itemView(item: TemplateItem): FrameLayout = findViewById(
        when (item) {
            TemplateItem.MAP -> R.id.item_map
            TemplateItem.DATA_FIELDS -> R.id.item_data_fields
            TemplateItem.BALL_IMPACT -> R.id.item_ball_impact
            TemplateItem.SWING_CAPTURE -> R.id.item_swing_capture
        }
    )

    fun setCallback(callback: OptionViewCallback) {
        optionViewCallback = callback
    }

    /** Marks the item of the page on show; the big number toggle shows only on a data page. */
    fun setState(state: SolriNoStateDTO) {
        bigDataViewToggle.isChecked = state.isDataViewBigNumChecked
        bigDataViewToggle.visibility = if (state.currentPage.isDataField()) View.VISIBLE else View.GONE
        for (item in TemplateItem.values()) {
            val isItemSelected = if (item == TemplateItem.DATA_FIELDS) {
                state.currentPage.isDataField()
            } else {
                state.currentPage == item.page
            }
            val itemView = itemView(item)
            itemView.findViewById<ConstraintLayout>(R.id.layout).isSelected = isItemSelected
            itemView.findViewById<ImageButton>(R.id.image_button).isSelected = isItemSelected
            itemView.findViewById<TextView>(R.id.item_text).isSelected = isItemSelected
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
