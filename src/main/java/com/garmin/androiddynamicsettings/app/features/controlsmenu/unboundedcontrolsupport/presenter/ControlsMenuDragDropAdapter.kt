/*
 * Backs the controls RecyclerView with the view model's controls list and applies drag moves and
 * add and remove clicks to it. Each row renders as a selected control, an unselected control or a
 * title header, depending on the item's index. During a drag, onItemSelected records the start and
 * onItemMove swaps items locally while the target lies below visibleControlsCount. onItemClear
 * then commits the result through updatePositions, while a step past that limit commits what was
 * reached and re-sorts at once. Committed changes go back through sortControlsDataList and
 * buildDrawableList, so the view model's observers refresh.
 */
package com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.presenter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.model.ControlsData
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.presenter.ControlsMenuViewHolders.SectionTitleItemHolder
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.presenter.ControlsMenuViewHolders.SelectedControlsMenuItemHolder
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.presenter.ControlsMenuViewHolders.UnSelectedControlsMenuItemHolder
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.viewmodel.ControlsMenuViewModel
import com.garmin.androiddynamicsettings.app.util.LogUtil

import java.util.Collections

class ControlsMenuDragDropAdapter(
    internal val controlsMenuViewModel: ControlsMenuViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ControlsMenuItemMoveCallback.ItemTouchHelperAdapter {

    private val logger = LogUtil("ControlsMenuDragDropAdapter", "")

    /**
     * The field keeps the list held by controlsLiveData at construction, or an empty list when
     * none is set; it is a val, so later replacements of the LiveData value do not change it.
     */
    internal val controlsList: ArrayList<ControlsData> = controlsMenuViewModel.controlsLiveData.value
        ?: ArrayList()

    /**
     * Drag state for one gesture: where the move not yet committed starts (the pick-up position,
     * or the last committed target after a refused step), the last accepted target, and whether
     * the latest step was refused and already handled.
     */
    private var fromPosition = 0
    private var toPosition = 0
    private var dropRejected = false

    /**
     * Ends a drag by restoring full opacity. Unless onItemMove already handled a refused step, it
     * re-sorts when the target is outside the visible range and otherwise commits fromPosition to
     * toPosition; dropRejected is kept until the next onItemSelected.
     */
    override fun onItemClear(item: SelectedControlsMenuItemHolder) {
        item.itemLayout.alpha = 1f
        if (!dropRejected) {

            // Check for rules
            if (toPosition >= controlsMenuViewModel.visibleControlsCount) {
                // Not a valid position to drop
                controlsMenuViewModel.controlsLiveData.apply {
                    value?.apply {
                        // Sort the list again, so required item stays in order
                        value = controlsMenuViewModel.sortControlsDataList(this)
                        controlsMenuViewModel.drawablesLiveData.value =
                            controlsMenuViewModel.buildDrawableList()
                    }
                }
            } else {
                // Update the index
                controlsMenuViewModel.updatePositions(fromPosition, toPosition)
            }
        }

        fromPosition = 0
        toPosition = 0
    }

    override fun onItemSelected(item: SelectedControlsMenuItemHolder) {
        dropRejected = false
        // toPosition starts equal to the pick-up position, so a drop without movement commits a
        // move from p to p.
        fromPosition = item.adapterPosition
        toPosition = fromPosition
        item.itemLayout.alpha = 0.5f
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {

        // The parameters shadow the drag-state fields, so the drag state is reached only through
        // this.
        if (toPosition < controlsMenuViewModel.visibleControlsCount) {
            val list = controlsList

            if (fromPosition < toPosition) {
                // Moving 1 to 4 swaps (1,2), (2,3) and (3,4): the dragged item ends at 4, and the
                // items that were at 2 to 4 each shift up by one.
                for (i in fromPosition until toPosition) {
                    Collections.swap(list, i, i + 1)
                }
            } else {
                // Moving 4 to 1 swaps (4,3), (3,2) and (2,1), which mirrors the downward case.
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(list, i, i - 1)
                }
            }

            notifyItemMoved(fromPosition, toPosition)
            this.toPosition = toPosition
            dropRejected = false
        } else {
            // A target at or beyond visibleControlsCount is refused: the move up to the last
            // accepted target is committed and the list is re-sorted.
            logger.logError("Not a valid position to drop")
            controlsMenuViewModel.updatePositions(
                this.fromPosition,
                this.toPosition
            )

            controlsMenuViewModel.controlsLiveData.apply {
                value?.apply {
                    // Sort the list again, so required item stays in order
                    value = controlsMenuViewModel.sortControlsDataList(this)
                    controlsMenuViewModel.drawablesLiveData.value =
                        controlsMenuViewModel.buildDrawableList()
                }
            }
            // The committed target becomes the new start, so later accepted steps continue from
            // there, and dropRejected stops onItemClear from committing again.
            this.fromPosition = this.toPosition
            dropRejected = true
        }
    }

    override fun getItemCount(): Int {
        // RecyclerView calls this often, and each call writes a log line.
        return controlsList.size.apply {
            logger.logInfo("Loading controls menu size $this")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null index, or any value other than the two markers, maps to the selected type 0.
        return when (controlsList[position].index?.toInt()) {
            9630 -> 2 // Title header
            9631 -> 1 // Unselected control
            else -> 0 // Selected control
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        when (getItemViewType(position)) {

            1 -> {
                val unSelectedControlsMenuItemHolder =
                    viewHolder as UnSelectedControlsMenuItemHolder
                val drawableImg = controlsList[position].displayDrawable
                // The icon is only set when a drawable exists. A required selected control shows
                // its delete icon at half opacity, and that icon's click is ignored.
                if (drawableImg != null) {
                    unSelectedControlsMenuItemHolder.labelIcon.setImageDrawable(drawableImg)
                }
                unSelectedControlsMenuItemHolder.titleText.text =
                    controlsList[position].displayString
            }

            2 -> {
                val sectionTitleItemHolder = viewHolder as SectionTitleItemHolder
                sectionTitleItemHolder.titleText.text = controlsList[position].displayString
            }

            else -> {
                val selectedControlsMenuItemHolder = viewHolder as SelectedControlsMenuItemHolder
                val drawableImg = controlsList[position].displayDrawable
                if (drawableImg != null) {
                    selectedControlsMenuItemHolder.labelIcon.setImageDrawable(drawableImg)
                }
                if (controlsList[position].required == true) {
                    selectedControlsMenuItemHolder.deleteSelectedIcon.alpha = 0.5f
                } else {
                    selectedControlsMenuItemHolder.deleteSelectedIcon.alpha = 1f
                }
                selectedControlsMenuItemHolder.titleText.text = controlsList[position].displayString
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        when (viewType) {
            0 -> {
                val view =
                    LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.dsl_controls_menu_selected_item, viewGroup, false)
                val selectedControlsMenuItemHolder = SelectedControlsMenuItemHolder(view)

                // Move a selected, non-required control to the unselected section
                selectedControlsMenuItemHolder.deleteSelectedIcon.setOnClickListener {
                    val position = selectedControlsMenuItemHolder.adapterPosition
                    // NO_POSITION covers a click arriving while the holder has no bound position,
                    // and required controls are skipped.
                    if (position != RecyclerView.NO_POSITION && controlsList[position].required != true) {
                        controlsList[position].index = 9631
                        controlsMenuViewModel.controlsLiveData.apply {
                            value?.apply {
                                value = controlsMenuViewModel.sortControlsDataList(this)
                                controlsMenuViewModel.drawablesLiveData.value =
                                    controlsMenuViewModel.buildDrawableList()
                            }
                        }
                    }
                }

                return selectedControlsMenuItemHolder
            }

            1 -> {
                val view =
                    LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.dsl_controls_menu_unselected_item, viewGroup, false)
                val unSelectedControlsMenuItemHolder = UnSelectedControlsMenuItemHolder(view)

                // Append an unselected control to the end of the selected section
                unSelectedControlsMenuItemHolder.addSelectedIcon.setOnClickListener {
                    val position = unSelectedControlsMenuItemHolder.adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        // Example: with selected indices 0, 1 and 2 the count is 3, so the added
                        // control gets index 3 and sorts after them; null indices count as
                        // unselected.
                        controlsList[position].index =
                            controlsList.count { (it.index ?: 9631) < 9630 }
                        controlsMenuViewModel.controlsLiveData.apply {
                            value?.apply {
                                value = controlsMenuViewModel.sortControlsDataList(this)
                                controlsMenuViewModel.drawablesLiveData.value =
                                    controlsMenuViewModel.buildDrawableList()
                            }
                        }
                    }
                }

                return unSelectedControlsMenuItemHolder
            }

            else -> {
                // getItemViewType only yields 2 here, so this branch inflates the section title
                // row.
                val view =
                    LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.dsl_controls_menu_title_text, viewGroup, false)
                return SectionTitleItemHolder(view)
            }
        }
    }

}
