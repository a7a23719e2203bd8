/*
 * Shows the course's hole maps as a grid and returns the hole the user picks. onCreate builds the
 * grid from two intent extras, the hole map URIs and the hole pars, and registers this activity as
 * the HolesGridAdapter click listener. onHoleClick then puts the chosen hole number in the result
 * and closes the screen.
 */
package com.garmin.android.apps.golf.ui.activities.playcourse

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.databinding.GenericRecyclerViewLayoutBinding
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.adapters.courses.HolesGridAdapter

/**
 * activity to show a go to hole grid of the current hole image maps.
 */
class GoToHoleActivity : BaseGolfActivity(), HolesGridAdapter.OnHoleClickListener {

    private lateinit var binding: GenericRecyclerViewLayoutBinding
    private lateinit var holesAdapter: HolesGridAdapter

    private val recyclerView: RecyclerView
        get() = binding.recyclerView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            GenericRecyclerViewLayoutBinding.bind(setContentFrame(R.layout.generic_recycler_view_layout))

        setToolbarTitle(getString(R.string.golf_lbl_go_to_hole))
        setActionBarCloseButton()
        recyclerView.background =
            ColorDrawable(ContextCompat.getColor(this, R.color.lightui_surface_3))

        // 3 column grid, 2 columns when the font scale is x1.5 or more
        val gridLayoutManager =
            GridLayoutManager(this, if (resources.configuration.fontScale >= 1.5) 2 else 3)
        recyclerView.layoutManager = gridLayoutManager

        val holeMapUris = intent.getStringArrayExtra("EXTRA_HOLE_MAP_URIS")
        // A missing URI array becomes an empty one so the adapter always gets a non-null array;
        // the pars array is passed through even when the extra is absent and it is null.
        holesAdapter = HolesGridAdapter(this, holeMapUris ?: emptyArray(), intent.getShortArrayExtra("EXTRA_HOLE_PARS"))
        holesAdapter.setOnItemClickListener(this)
        recyclerView.adapter = holesAdapter
    }

    //
    // HolesGridAdapter.OnHoleClickListener
    //

    override fun onHoleClick(holeNumber: Int)
    {
        // return selected hole index to the calling activity
        val data = Intent()
        // Callers must read this exact key; the value is the hole number the adapter reports,
        // unchanged.
        data.putExtra("extra.hole.index", holeNumber)
        setResult(RESULT_OK, data)
        // In this class only a hole click sets RESULT_OK; leaving any other way keeps Android's
        // default RESULT_CANCELED.
        finish()
    }
}
