/*
 * Full-screen bottom sheet that tags the current shot as good, bad or unmarked and adds a
 * free-text note. onCreateView inflates the layout, resolves colors and thumb drawables, and
 * copies the activity-scoped launch data into launchData. It wires the done, good and bad views to
 * ShotTagBottomSheetClickListener with ids 0, 1 and 2. A text watcher keeps the character counter
 * and its spoken description matched to the note. The keyboard is shown when the dialog is created
 * and hidden on dismiss, where the note, the tag and launchData go to the activity's saveShotTag.
 */
package com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.enums.SolriNoShotTagEnum
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoActivity
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.CurrentShotViewModel
import com.garmin.android.apps.golf.ui.widget.bottomsheets.FullScreenBottomSheet

class SolriNoShotTagBottomSheet : FullScreenBottomSheet() {

    /**
     * This is set from outside the sheet. While it is null, the keyboard toggles and the save on
     * dismiss are skipped.
     */
    internal var activity: SolriNoActivity? = null

    private val currentShotViewModel: CurrentShotViewModel by activityViewModels()
    var launchData: FullLaunchDataDTO? = null
    private var grayTextColor = 0
    private var selectedTextColor = 0
    private lateinit var mContext: Context
    private lateinit var mDrawableThumbsDownGray: Drawable
    private lateinit var mDrawableThumbsUpGray: Drawable
    private lateinit var mDrawableThumbsDownYellow: Drawable
    private lateinit var mDrawableThumbsUpGreen: Drawable
    lateinit var mGoodShot: TextView
    lateinit var mBadShot: TextView
    lateinit var mTagNote: EditText
    private lateinit var mTagCharacterCounter: TextView
    private lateinit var mTagShotBottomSheetHeaderDone: TextView

    /**
     * Swaps the left compound drawable and the text color together: the yellow thumbs-down with
     * the selected color, or the gray one with the gray color. It needs onCreateView to have run,
     * because both the view and the drawables are lateinit.
     */
    fun setBadShotSelected(selected: Boolean) {
        mBadShot.setCompoundDrawablesWithIntrinsicBounds(
            if (selected) {
                mBadShot.setTextColor(selectedTextColor)
                mDrawableThumbsDownYellow
            } else {
                mBadShot.setTextColor(grayTextColor)
                mDrawableThumbsDownGray
            },
            null,
            null,
            null
        )
    }

    /**
     * Works like setBadShotSelected, using the green thumbs-up for the selected case.
     */
    fun setGoodShotSelected(selected: Boolean) {
        mGoodShot.setCompoundDrawablesWithIntrinsicBounds(
            if (selected) {
                mGoodShot.setTextColor(selectedTextColor)
                mDrawableThumbsUpGreen
            } else {
                mGoodShot.setTextColor(grayTextColor)
                mDrawableThumbsUpGray
            },
            null,
            null,
            null
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is kept so the text watcher can read the font scale.
        this.mContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.toggleSoftKeyboard(true)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflate the layout for this fragment
        val root: View = inflater.inflate(R.layout.bottom_sheet_tag_shot, container, false)

        mGoodShot = root.findViewById(R.id.good_shot)
        mBadShot = root.findViewById(R.id.bad_shot)
        mTagNote = root.findViewById(R.id.tag_note)
        mTagCharacterCounter = root.findViewById(R.id.tag_character_counter)
        mTagShotBottomSheetHeaderDone = root.findViewById(R.id.tag_shot_bottom_sheet_header_done)

        grayTextColor = ContextCompat.getColor(requireContext(), R.color.secondary_text)
        selectedTextColor = ContextCompat.getColor(requireContext(), R.color.surface_background_hero_inverted)

        // The colors and drawables are resolved again each time the view is created, and the !!
        // makes creation throw if a drawable resource cannot be loaded.
        mDrawableThumbsDownGray = ContextCompat.getDrawable(requireContext(), R.drawable.thumbs_down_gray)!!
        mDrawableThumbsUpGray = ContextCompat.getDrawable(requireContext(), R.drawable.thumbs_up_gray)!!
        mDrawableThumbsDownYellow =
            ContextCompat.getDrawable(requireContext(), R.drawable.thumbs_down_selected_yellow)!!
        mDrawableThumbsUpGreen = ContextCompat.getDrawable(requireContext(), R.drawable.thumbs_up_selected_green)!!

        // launchData follows the shared view model for as long as the view lives, so the save on
        // dismiss uses the last value delivered.
        currentShotViewModel.launchData.observe(viewLifecycleOwner) { fullLaunchData ->
            launchData = fullLaunchData
        }

        mTagShotBottomSheetHeaderDone.setOnClickListener(ShotTagBottomSheetClickListener(this, 0))
        mGoodShot.setOnClickListener(ShotTagBottomSheetClickListener(this, 1))
        mBadShot.setOnClickListener(ShotTagBottomSheetClickListener(this, 2))

        mTagNote.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // no-op
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // no-op
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // For example, a note of 12 characters builds the counter from 12 and reads out as
                // 12 of 250.
                val stringLength = s?.length

                val portraitMode = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

                // Large fonts in portrait use the split counter format
                val counterString =
                    if (portraitMode && mContext.resources.configuration.fontScale > 1.5f) {
                        String.format(getString(R.string.character_counter_split), stringLength)
                    } else {
                        String.format(getString(R.string.character_counter), stringLength)
                    }

                mTagCharacterCounter.text = counterString

                val contentDescription = getString(
                    R.string.lbl_fraction_readout,
                    stringLength.toString(),
                    "250"
                )

                mTagCharacterCounter.contentDescription = contentDescription
            }
        })

        // Focus goes to the note so typing can start with the keyboard requested in
        // onCreateDialog.
        mTagNote.requestFocus()

        return root
    }

    /**
     * The tag is saved before super.onDismiss runs. This needs onCreateView to have run, because
     * mTagNote and the shot views are lateinit.
     */
    override fun onDismiss(dialog: DialogInterface) {
        activity?.toggleSoftKeyboard(false)

        // Persist shot tag changes
        val tagString = mTagNote.text.toString()
        // Bad wins when both views report selected, and when neither is selected the tag is
        // UNMARKED.
        val tagType = if (mBadShot.isSelected) {
            SolriNoShotTagEnum.BAD
        } else if (mGoodShot.isSelected) {
            SolriNoShotTagEnum.GOOD
        } else {
            SolriNoShotTagEnum.UNMARKED
        }

        // launchData is passed on unchanged and may still be null if the observer has not yet
        // delivered a value.
        activity?.saveShotTag(launchData, tagString, tagType)

        super.onDismiss(dialog)
    }
}
