/*
 * Shows each DeviceFamily as a row whose label comes from a string-array resource, indexed by the
 * family's enum ordinal. setArrayResource must run before any row is drawn, because getView reads
 * the lateinit label array. add keeps the backing list free of repeated families.
 */
package com.garmin.android.apps.golf.ui.adapters.devicesetup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.devicesetup.DeviceFamily

@StabilityInferred(parameters = 0)
class DeviceFamilyAdapter(context: Context,
                          private val mTextViewResourceId: Int,
                          private val mResource: Int,
                          private val mDeviceFamilyList: ArrayList<DeviceFamily>):
    ArrayAdapter<DeviceFamily>(context,mResource,mTextViewResourceId,mDeviceFamilyList){
    /*
     * This is the array that contains all the options we want to display.
     */
    private lateinit var mStringArrayResource: Array<String>

    /**
     * A family already in the backing list is ignored, so calls through this method never store a
     * duplicate.
     */
    override fun add(family: DeviceFamily?) {
        if(!mDeviceFamilyList.contains(family)){
            super.add(family)
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        /*
         * Inflate the resource file passed into this adapter.
         */
        var myConvertView = convertView
        if (myConvertView == null) {
            val inflater: LayoutInflater = getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With a null root, the attachToRoot flag has no effect and the inflated layout itself
            // is returned.
            myConvertView = inflater.inflate(mResource, null,true)
        }

        val mTextView = myConvertView?.findViewById<View>(mTextViewResourceId) as TextView
        /*
         * Getting the string that will be displayed on this view.
         */
        val element = getItem(position)
        val ordinal = element?.ordinal
        // For example, ordinal 2 with a three-entry array shows the third label and hides the
        // image. An ordinal of 3 or more leaves the text and image as they were.
        if (ordinal != null && ordinal < mStringArrayResource.size)  {
            mTextView.text = mStringArrayResource[ordinal]
            // hide the device image
            var imageView = myConvertView.findViewById<View>(
                R.id.device_image)
            imageView.visibility = View.GONE
        }
        return myConvertView
    }

    /**
     * Replaces the labels that later getView calls read.
     */
    fun setArrayResource(resource: Int) {
        mStringArrayResource = context.resources.getStringArray(resource)
    }

}
