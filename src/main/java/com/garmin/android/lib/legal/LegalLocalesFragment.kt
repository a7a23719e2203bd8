package com.garmin.android.lib.legal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.R

/**
 * Displays and allows you to select a legal locale.
 */
class LegalLocalesFragment : Fragment() {

    //
    //region member
    //

    private var interactionListener: LegalLocalesFragmentInteractionListener? = null

    //
    //endregion member
    //

    //
    //region onAttach
    //

    override fun onAttach(context: Context) {

        // super
        super.onAttach(context)

        // wire up interactionListener
        if (context is LegalLocalesFragmentInteractionListener) {
            // The listener is set only when the host implements the interface. Otherwise the
            // adapter receives null.
            interactionListener = context
        }
    }

    //endregion onAttach

    //
    //region onCreateView
    //

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // setup view
        val view = inflater.inflate(R.layout.legal_locale_fragment_item_list, container, false)

        // Set the adapter
        if (view is RecyclerView) {
            // The adapter is attached only if the inflated root is a RecyclerView. Any other root
            // is returned without a list.
            with(view) {
                layoutManager = LinearLayoutManager(context)
                // onAttach runs before onCreateView, so the listener passed here is already
                // resolved. The adapter keeps this reference even after onDetach clears the field.
                adapter = LegalLocalesRecyclerViewAdapter(interactionListener!!)
            }
        }

        return view
    }

    //endregion onCreateView


    //
    //region onDetach
    //

    override fun onDetach() {

        // super
        super.onDetach()

        // cleanup
        interactionListener = null
    }

    //endregion onDetach


    //
    //region LegalLocalesFragmentInteractionListener
    //

    /**
     * This interface must be implemented by activities that contain this fragment to allow an
     * interaction in this fragment to be communicated to the activity and potentially other
     * fragments contained in that activity.
     */
    interface LegalLocalesFragmentInteractionListener {
        /**
         * In LegalGatewayActivity this persists a changed locale and re-shows the document in it.
         */
        fun onLocaleSelected(item: LegalLocaleEnum)
    }
    //endregion LegalLocalesFragmentInteractionListener
}
