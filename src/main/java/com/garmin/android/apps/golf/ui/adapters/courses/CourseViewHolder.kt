/*
 * Holds the views of one course row and switches its right-hand area between four modes: an edit
 * checkbox, a status icon, an indeterminate loading bar and a download progress bar. The init
 * block binds every view and drawable field through ButterKnife, so the fields are usable as soon
 * as the holder is built. Each force method sets the visibility of the same five views, so that
 * exactly one of the checkbox, status image, loading bar or progress layout is shown. The three
 * status drawables are loaded here but not set on any view by this class.
 */
package com.garmin.android.apps.golf.ui.adapters.courses

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.garmin.android.apps.golf.R

@StabilityInferred(parameters = 0) class CourseViewHolder(listView: View) :
    RecyclerView.ViewHolder(listView) {
    /**
     * Every lateinit field stays unset until ButterKnife.bind runs, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.select_checkbox)
    lateinit var editCourseCheckbox: CheckBox
    @BindView(R.id.name)
    lateinit var name: TextView
    @BindView(R.id.subtitle)
    lateinit var subtitle: TextView
    @BindView(R.id.name_subtitle)
    lateinit var nameSubTitle: TextView
    @BindView(R.id.status_image)
    lateinit var statusImg: ImageView
    @BindView(R.id.right_view_switcher)
    lateinit var rightViewSwitcher: ViewSwitcher
    @BindView(R.id.right_layout)
    lateinit var rightLayout: ConstraintLayout
    @BindView(R.id.parent_view_switcher)
    lateinit var parentViewSwitcher: ViewSwitcher
    @BindView(R.id.loading_bar)
    lateinit var loadingBar: ProgressBar

    @BindView(R.id.progress_bar_layout) lateinit var progressBarLayout: ConstraintLayout

    @BindView(R.id.distance_from_origin) lateinit var distanceFromOrigin: TextView

    /**
     * Drawable fields are loaded from resources during binding rather than looked up in the row
     * layout.
     */
    @BindDrawable(R.drawable.ic_updated)
    lateinit var downloadedIcon: Drawable

    @BindView(R.id.status_bar) lateinit var statusBar: ProgressBar

    @BindDrawable(R.drawable.ic_update_available)
    lateinit var outOfDateIcon: Drawable

    @BindDrawable(R.drawable.ic_download)
    lateinit var notDownloadedIcon: Drawable

    init {
        // Binding must come first, because each force method reads these fields.
        ButterKnife.bind(this, listView)
    }

    fun forceCheckbox() {
        // Edit mode hides the whole right switcher along with the status icon and both progress
        // views.
        rightViewSwitcher.visibility = View.INVISIBLE
        editCourseCheckbox.visibility = View.VISIBLE
        statusImg.visibility = View.INVISIBLE
        loadingBar.visibility = View.INVISIBLE
        progressBarLayout.visibility = View.INVISIBLE
    }

    fun forceIcon() {
        // Icon mode and loading mode both show the right switcher and differ only in whether
        // statusImg or loadingBar is visible.
        rightViewSwitcher.visibility = View.VISIBLE
        editCourseCheckbox.visibility = View.INVISIBLE
        statusImg.visibility = View.VISIBLE
        loadingBar.visibility = View.INVISIBLE
        progressBarLayout.visibility = View.INVISIBLE
    }

    fun forceLoadingBar() {
        rightViewSwitcher.visibility = View.VISIBLE
        editCourseCheckbox.visibility = View.INVISIBLE
        statusImg.visibility = View.INVISIBLE
        loadingBar.visibility = View.VISIBLE
        progressBarLayout.visibility = View.INVISIBLE
    }

    fun forceStatusBar(currentBytesDownloaded: Int) {
        rightViewSwitcher.visibility = View.INVISIBLE
        editCourseCheckbox.visibility = View.INVISIBLE
        statusImg.visibility = View.INVISIBLE
        loadingBar.visibility = View.INVISIBLE
        progressBarLayout.visibility = View.VISIBLE
        // The byte count goes straight into secondaryProgress, so the bar shows it against its
        // max. For example, with a max of 1000, a value of 250 fills a quarter. Primary progress
        // is left unchanged.
        statusBar.secondaryProgress = currentBytesDownloaded
    }
}
