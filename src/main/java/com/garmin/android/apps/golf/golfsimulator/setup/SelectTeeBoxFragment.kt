/*
 * Shows the tee boxes passed in the fragment arguments as a list and lets the user spread the
 * starting players across them, then hands the result to the host activity. onAttach must run
 * first because it captures the host as the Listener and creates the adapter. onCreate then
 * collapses the tee boxes to one entry per name, picking the one whose type matches the signed-in
 * user's gender, and seats every starting player on the first entry. List taps and the bottom
 * sheet's onPlayersConfirmed callback move players between entries in the adapter, and the
 * continue button reports the adapter's assigned players through the Listener.
 */
package com.garmin.android.apps.golf.golfsimulator.setup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.databinding.FragmentGolfSimSelectTeeBoxBinding
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimPlayerModel
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimViewModel
import com.garmin.android.apps.golf.golfsimulator.model.TeeBoxModel
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolder
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolderImpl
import com.garmin.android.apps.golf.util.debug
import kotlin.comparisons.compareBy
import kotlin.comparisons.thenBy

/**
 * Activities that contain this fragment must implement the
 * [com.garmin.android.apps.golf.golfsimulator.setup.SelectTeeBoxFragment.Listener] interface
 * to handle interaction events.
 */
class SelectTeeBoxFragment : BaseGolfFragment(), ViewBindingHolder<ViewBinding>, TeeBoxBottomSheetDialogFragment.Listener {

    /**
     * Set only in onAttach, from the host context, which must implement Listener.
     */
    internal var listener: Listener? = null
    /**
     * Created in onAttach, so it already exists when onCreate fills its teeBoxes list and when
     * onViewCreated attaches it to the list view.
     */
    internal lateinit var teeBoxAdapter: TeeBoxAdapter
    internal var teeBoxBottomSheet: TeeBoxBottomSheetDialogFragment? = null
    /**
     * Filled from the arguments in onCreate; all of these players start on the first tee box
     * entry.
     */
    internal val startingPlayers = ArrayList<GolfSimPlayerModel>()
    private val bindingHolder = ViewBindingHolderImpl<FragmentGolfSimSelectTeeBoxBinding>()

    /**
     * The cast means any binding other than FragmentGolfSimSelectTeeBoxBinding throws
     * ClassCastException.
     */
    override fun initBinding(binding: ViewBinding, fragment: Fragment, block: ((ViewBinding) -> Unit)?): View {
        // The block argument is not passed on.
        return bindingHolder.initBinding(binding as FragmentGolfSimSelectTeeBoxBinding, fragment, null)
    }

    override fun requireBinding(block: ((ViewBinding) -> Unit)?): ViewBinding {
        return bindingHolder.requireBinding(null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a Listener makes attach fail with IllegalArgumentException, so
        // listener is non-null whenever the fragment is attached.
        if (context is Listener) {
            listener = context
        } else {
            throw IllegalArgumentException("Need to implement Listener")
        }

        teeBoxAdapter = TeeBoxAdapter(context)
        context.resources.getDrawable(R.drawable.ic_default_user_profile_photo, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        val teeBoxes = ArrayList<TeeboxDTO>()
        // With null arguments both lists stay empty and the adapter ends up cleared; when
        // arguments exist, both extras are needed, because the non-null casts throw if either is
        // absent.
        arguments?.run {
            (getParcelableArray("EXTRA_KEY_TEE_BOXES") as Array<*>).map { it as TeeboxDTO }.apply {
                teeBoxes.addAll(this)
            }
            (getParcelableArrayList<GolfSimPlayerModel>("EXTRA_KEY_STARTING_PLAYERS") as ArrayList<GolfSimPlayerModel>).apply {
                startingPlayers.addAll(this)
            }
        }

        // Obtain the association between the ViewModel and the fragment
        activity?.let {
            ViewModelProvider(it).get(GolfSimViewModel::class.java)
        }

        // Example with gender FEMALE and tee boxes [Blue MEN, Blue WOMEN, Red WOMEN]: Blue MEN is
        // a new name at index 0, Blue WOMEN has a different type matching FEMALE and replaces it,
        // Red WOMEN is new, giving [Blue WOMEN, Red WOMEN].
        val assignments = ArrayList<TeeBoxModel>()
        teeBoxes.run {
            if (isNotEmpty()) {
                val teeBoxNames = mutableListOf<String>()
                val gender = UserBizMgr.getSignedInUserGenderFromCache()
                forEach {
                    // A null Name is stored as "", and indexOf(null) never matches "", so every
                    // null-named tee box is treated as a new name.
                    val index = teeBoxNames.indexOf(it.Name)
                    when {
                        index == -1 -> {
                            // new tee box name
                            teeBoxNames.add(it.Name ?: "")
                            assignments.add(TeeBoxModel(it))
                        }
                        // With no gender, every tee box is kept, even a repeated name. Indexes in
                        // teeBoxNames and assignments stop lining up, but this branch is checked
                        // before the index is used, so that never matters.
                        gender == null -> {
                            assignments.add(TeeBoxModel(it))
                        }
                        // A same-name tee box that fails this test, including one with the same
                        // Type, is dropped and the first one seen stays.
                        assignments[index].teeBox.Type != it.Type && // not a duplicate
                                (gender == "MALE" && it.Type == "MEN" || gender == "FEMALE" && it.Type == "WOMEN") // tee box type matches the user's gender
                        -> {
                            // overwrite the assignment with this one
                            assignments[index] = TeeBoxModel(it)
                        }
                    }
                }
                // With a known gender, entries keep the order in which each name first appeared.
                if (gender == null) {
                    // if the user does not have a gender, make a list sorted by name and then rating
                    assignments.sortWith(compareBy<TeeBoxModel> { it.teeBox.Name }.thenBy { it.teeBox.Rating })
                }
                // With no tee boxes, no one is seated and the starting players appear in no entry.
                if (assignments.isNotEmpty()) {
                    // All starting players begin on the first tee box.
                    assignments[0].setPlayers(startingPlayers)
                }
            }

            debug("SelectTeeBoxFragment", "[onCreate] assignment created")
            // The adapter list is replaced rather than appended to, so recreating the fragment
            // does not double the entries.
            teeBoxAdapter.teeBoxes.apply {
                clear()
                addAll(assignments)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_golf_sim_select_tee_box, container, false)
        return initBinding(FragmentGolfSimSelectTeeBoxBinding.bind(view), this, null)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // hide the search icon
        menu.findItem(R.id.action_search)?.apply {
            isVisible = false
        }
    }

    override fun onStop() {
        // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss can throw
        // once state is saved; clearing the reference lets a new sheet be opened later.
        teeBoxBottomSheet?.dismissAllowingStateLoss()
        teeBoxBottomSheet = null

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireBinding(null) as FragmentGolfSimSelectTeeBoxBinding).teeBoxList.apply {
            adapter = teeBoxAdapter
            // A tap puts the only starter on the tee box, or opens the sheet that picks the
            // starters for it and reports them back (onPlayersConfirmed).
            onItemClickListener = SetupItemClickListener(this@SelectTeeBoxFragment, 1)
        }
        (requireBinding(null) as FragmentGolfSimSelectTeeBoxBinding).continueWithTeeBoxes.apply {
            setOnClickListener {
                listener?.onPlayersSelected(teeBoxAdapter.getAssignedPlayers())
            }
            isEnabled = true
        }
    }

    override fun onPlayersConfirmed(teeBoxId: Int, selectedPlayers: ArrayList<GolfSimPlayerModel>) {
        teeBoxAdapter.teeBoxes
            .filter { teeBoxModel -> teeBoxModel.id == teeBoxId }
            .getOrNull(0).run {
            this?.apply {
                // Changes are gathered into lists before any reassignment, so no loop walks a
                // player list while assignPlayerToTeeBox may be changing it.
                val remove = ArrayList<GolfSimPlayerModel>()
                for (player in selectedPlayers) {
                    if (!this.hasPlayer(player)) {
                        // Player is currently not assigned to Tee Box, so let's assign them
                        remove.add(player)
                    }
                }
                remove.forEach {
                    teeBoxAdapter.teeBoxes.find { teeBoxModel -> teeBoxModel.id == teeBoxId }?.run {
                        teeBoxAdapter.assignPlayerToTeeBox(it, this)
                    }
                }
                val unassignPlayerList = ArrayList<GolfSimPlayerModel>()
                // Example: tee box 2 held [A, B] and the sheet confirmed [B, C], so C was assigned
                // above and A is now sent to the first entry.
                for (player in this.players) {
                    if (!selectedPlayers.contains(player)) {
                        // Player is currently assigned to Tee Box, so remove their assignment
                        unassignPlayerList.add(player)
                    }
                }
                unassignPlayerList.forEach {
                    // Move the player to the first tee box
                    teeBoxAdapter.assignPlayerToTeeBox(it, teeBoxAdapter.teeBoxes.get(0))
                }
            }
        }
    }

    interface Listener {
        /**
         * Receives teeBoxAdapter.getAssignedPlayers() when the continue button is tapped.
         */
        fun onPlayersSelected(chainsPlayers: ArrayList<GolfSimPlayerModel>?)
    }
}
